/*
 * Unchecked exception naming a parameter that was null, plus an optional description; toString
 * formats them as parameter=null, tabs, then the description.
 */
package com.main.android.exception;

public class ParameterNullException extends RuntimeException{

	private static final long serialVersionUID = 3794727306415861331L;
	
	private String description  = "";
	private String parameter = "";
	
	public ParameterNullException() {
	}
	
	/**
	 * No constructor passes text to RuntimeException, so getMessage stays null and the details
	 * show only through toString.
	 */
	public ParameterNullException(String parameter) {
		this.parameter = parameter;
	}
	
	public ParameterNullException(String parameter, String description) {
		this.parameter = parameter;
		this.description = description;
	}
	
	@Override
	public String toString() {
		// A null description is swapped for empty text so the output ends with nothing rather than
		// the word null.
		if(description == null){
			description = "";
		}
		return "参数："+parameter+"="+"null"+"\t\t"+description;
	}

}
