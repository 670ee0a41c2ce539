/*
 * Checked exception for JSON parsing failures; both constructors forward straight to Exception
 * with an optional message.
 */
package com.main.android.exception;

/**
 * 解析JSON异常
 */
public class ParseJsonException extends Exception
{

    private static final long serialVersionUID = 1L;

    public ParseJsonException()
    {
        super();
    }

    public ParseJsonException(String msg)
    {
        super(msg);
    }

}
