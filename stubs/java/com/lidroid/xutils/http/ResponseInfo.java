/*
 * Small replacement for xUtils 2 (the library can't be had here): the response body.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
