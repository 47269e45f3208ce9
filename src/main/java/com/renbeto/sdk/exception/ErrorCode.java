package com.renbeto.sdk.exception;

/**
 * 错误码, 由调用方实现
 */
public interface ErrorCode {

	/** 错误信息模板, 可含{0}等占位符 */
	String getMsg();
}
