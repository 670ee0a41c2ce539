/*
 * Checked exception raised when a command word is not defined, holding only an optional detail
 * message.
 */
package com.main.android.exception;

/**
 * 未定义的命令字异常
 */
public class UndefinedCommandException extends Exception {

	public UndefinedCommandException() {
		super();
	}

	public UndefinedCommandException(String detailMessage) {
		super(detailMessage);
	}

	private static final long serialVersionUID = -5142686435698867998L;

}
