/*
 * Unchecked parsing error holding a parameter name and description; unlike ParameterNullException,
 * the description is also passed up as the exception message.
 */
package com.main.android.exception;

/**
 * 解析异常
 */
public class ParseException extends RuntimeException{

	private static final long serialVersionUID = 3173367395747162768L;
	
	private String description  = "";
	private String parameter = "";
	
	public ParseException() {
	}
	
	public ParseException(String description) {
		super(description);
		this.description = description;
	}
	
	public ParseException(String parameter, String description) {
		super(description);
		this.parameter = parameter;
		this.description = description;
	}
	
	@Override
	public String toString() {
		// With the no-argument or one-argument constructor the parameter stays empty, so the
		// output shows an empty name before =null.
		return "参数："+parameter+"="+"null"+"\t\t"+description;
	}
}
