/*
 * Static helpers around java.io: the two save methods create missing parent folders before
 * writing, and clearDir works down into subfolders.
 */
package com.main.android.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: save text or a stream to a file (creating its folders), delete a file, empty a
 * folder.
 */
public class FileUtil {

	/**
	 * 保存字符串到文件(UTF-8)
	 * */
	public static void saveStreamAsFile(String data, String path) {
		OutputStream out = null;
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			// Errors are printed and swallowed, and the stream is closed in every case.
			out.write(data.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * 保存流到文件
	 * */
	public static void saveStreamAsFile(InputStream in, File file) throws IOException {
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[4 * 1024];
			int len;
			// Copies in 4 KB chunks until read returns -1. Both streams are closed afterwards,
			// even if a write fails, and the error then reaches the caller.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			close(out);
			in.close();
		}
	}

	public static void deleteFile(File file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	/**
	 * 清空目录下的文件
	 * */
	public static void clearDir(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subfolders are emptied first because File.delete fails on a non-empty folder;
				// dir itself is kept.
				clearDir(file);
			}
			file.delete();
		}
	}

	private static void close(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
