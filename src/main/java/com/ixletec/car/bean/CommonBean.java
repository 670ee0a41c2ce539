/*
 * Base class that gives its subclasses a Result flag plus error and message strings.
 */
package com.ixletec.car.bean;

public class CommonBean {
	public boolean Result;
	public String ErrMessage;
	public String ErrSysMessage;
	public String InputAndOutPut;
	public String ErrSysTrackMessage;
	public String Message;
}
