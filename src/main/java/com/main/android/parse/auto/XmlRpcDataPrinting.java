/*
 * Writes a readable dump of decoded data into a StringBuffer, recursing through nested maps and
 * arrays. Strings and Booleans are written as their text, and any other object is written as its
 * class name.
 */
package com.main.android.parse.auto;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Prints decoded data (Map, array, String, Boolean) into a StringBuffer
 *
 */
public final class XmlRpcDataPrinting {

	
	@SuppressWarnings("unchecked")
	public static void decompile(StringBuffer buff, Object result,String fname) {
		if (result instanceof String) {
			buff.append((String) result);
		} else if (result instanceof Map) {
			// The header shows the key this map was stored under, except at the top level or when
			// no name is given.
			if(fname != null && !"".equals(fname))
				buff.append("[" + fname + " ]== "+"Data is Map:[").append("\n");
			else
				buff.append("Data is Map:[").append("\n");
			Map<?, ?> mResult = (HashMap<?, ?>) result;
			Set<?> it = mResult.entrySet();
			for (Iterator<?> i = it.iterator(); i.hasNext();) {
				Map.Entry<String, Object> entry = (Map.Entry<String, Object>) i
						.next();
				// Every map key is also printed to standard output while the buffer is built.
				System.out.println("key: " + entry.getKey());
				if (entry.getValue() instanceof Map
						|| entry.getValue() instanceof Object[]) {
					decompile(buff, entry.getValue(),entry.getKey().toString());
				} else
					buff.append("[").append(entry.getKey()).append("]")
							.append(" == ").append(entry.getValue())
							.append("\n");
			}
			buff.append("]").append("\n");
		} else if (result instanceof Boolean) {
			buff.append(result.toString());
		} else if (result instanceof Object[]) {
			// fname is used here even when it is null, which gives "[null ]== ".
			buff.append("[" + fname + " ]== "+"Data is Array:\n{").append("\n");
			Object[] list = (Object[]) result;
			for (int i = 0; i < list.length; i++) {
				buff.append(i + " == ");
				Object obj = list[i];
				// Elements reuse the array's name, so a nested map is labelled with the array's
				// key, not with its index.
				decompile(buff, obj,fname);
				buff.append(",\n");
			}
			buff.append("}\n");
		} else {
			// Other types, such as Integer, show only their class name; a null result throws
			// NullPointerException.
			buff.append(result.getClass().getName());
		}
	}
}
