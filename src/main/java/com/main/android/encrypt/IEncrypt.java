/*
 * Declares a single operation that turns a plain content string into its encrypted string.
 */
package com.main.android.encrypt;

/**
 * 加密的接口
 */
public interface IEncrypt {

	public String encrypt(String content);
}
