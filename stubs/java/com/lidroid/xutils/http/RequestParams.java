/*
 * Small replacement for xUtils 2 (the library can't be had here): request headers and the file
 * parts of a multipart body.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;

public class RequestParams {

	public final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
	public final LinkedHashMap<String, File> files = new LinkedHashMap<String, File>();

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public void addBodyParameter(String name, File file) {
		files.put(name, file);
	}
}
