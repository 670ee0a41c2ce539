/*
 * Checked exception for network errors whose toString puts a fixed network-error label before the
 * stored description.
 */
package com.main.android.exception;

/**
 * 网络错误的异常类
 */
public class NetworkException extends Exception{
	
	private static final long serialVersionUID = -6044090561865142332L;
	/**
	 * Stays empty with the no-argument constructor, so toString then shows only the label and
	 * tabs.
	 */
	private String description  = "";
	
	public NetworkException() {
		super();
	}

	public NetworkException(String description) {
		super(description);
		this.description = description;
	}
	
	public String toString() {
		return "网络异常"+"\t\t"+description;
	}
	
}
