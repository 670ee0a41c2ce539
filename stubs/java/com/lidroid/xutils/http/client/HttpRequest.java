/*
 * Small replacement for xUtils 2 (the library can't be had here): the request method.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	/**
	 * Only POST here; the xUtils enum also has GET, PUT, DELETE and others.
	 */
	public enum HttpMethod {
		POST
	}
}
