/*
 * Checked exception signalling that the network cannot be used; both constructors only pass an
 * optional message to Exception.
 */
package com.main.android.exception;

/**
 * 网络不可用异常
 */
public class NetworkUnavailableException extends Exception
{

    private static final long serialVersionUID = 885467034530465002L;

    public NetworkUnavailableException()
    {
        super();
    }

    public NetworkUnavailableException(String detailMessage)
    {
        super(detailMessage);
    }

}
