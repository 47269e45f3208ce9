/*
 * Unchecked exception built from an ErrorCode whose message is used as a MessageFormat template,
 * filled from args each time getMessage is called.
 */
package com.renbeto.sdk.exception;

import java.text.MessageFormat;
import java.util.Objects;

import lombok.Getter;

/**   
 * @Description 
 *          异常
 */
public class ZjicException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	@Getter
	private ErrorCode errorCode;

	/** 参数 */
	private Object[] args;
	
	public ZjicException(ErrorCode errorCode) {
		// The raw template goes to super; the override below formats it on every call.
		super(errorCode.getMsg(),null);
		this.errorCode = errorCode;
	}
	
	public ZjicException(ErrorCode errorCode, Object... args) {
		super(errorCode.getMsg(),null);
		this.errorCode = errorCode;
		this.args = args;
	}
	
	/**
	* @Description 获取格式化后异常信息
	*/
	@Override
	public String getMessage() {
		String msg = errorCode.getMsg();
		// With args null the template is returned as is; for example, "{0} missing" with args
		// ["name"] becomes "name missing".
		if(Objects.nonNull(args)) {
			msg = MessageFormat.format(msg, args);
		}
		return msg;
	}
	
}
