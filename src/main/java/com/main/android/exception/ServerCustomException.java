/*
 * Checked exception for a server-defined error, carrying an optional detail message through the
 * standard Exception constructors.
 */
package com.main.android.exception;

/**
 * 自定义服务器错误
 */
public class ServerCustomException extends Exception {

	private static final long serialVersionUID = -8681227563474212910L;

	public ServerCustomException() {
		super();
	}

	public ServerCustomException(String detailMessage) {
		super(detailMessage);
	}

}
