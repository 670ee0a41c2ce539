/*
 * Checked exception for a value that is not a HashMap, keeping its message in its own field.
 */
package com.main.android.exception;

/**
 * 不是HashMap的异常
 */
public class NotHashMapException extends Exception{

	private String message;

	public NotHashMapException(String message)
	{
		this.message = message;
	}

	@Override
	public void printStackTrace()
	{
		// The message never reaches Exception, so getMessage returns null and it is printed here
		// instead.
		System.out.println("错误提示："+message);
		super.printStackTrace();
	}
}
