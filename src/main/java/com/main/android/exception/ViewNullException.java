/*
 * Checked exception for a missing view whose toString returns only the description, without the
 * class name.
 */
package com.main.android.exception;

/**
 * 视图为空的异常
 */
public class ViewNullException extends Exception{
	
	private static final long serialVersionUID = -7555450257469919371L;
	
	private String description  = "";
	
	public ViewNullException() {
		super();
	}

	public ViewNullException(String description) {
		super(description);
		this.description = description;
	}
	
	/**
	 * Gives an empty string after the no-argument constructor, and null if a null description was
	 * passed.
	 */
	public String toString() {
		return description;
	}
}
