/*
 * Failure exception that adds the response body, when one is supplied, to the status code kept by
 * SdkException.
 */
package com.renbeto.sdk.exception;

/**
 * HTTP调用异常
 */
public class HttpException extends SdkException {
    
    private final String responseBody;
    
    public HttpException(String message, int statusCode) {
        super(message, statusCode);
        // The body is null here, so callers of getResponseBody must handle null.
        this.responseBody = null;
    }
    
    public HttpException(String message, int statusCode, String responseBody) {
        super(message, statusCode);
        this.responseBody = responseBody;
    }
    
    public HttpException(String message, int statusCode, String responseBody, Throwable cause) {
        // The parent's constructor takes the cause before the status code.
        super(message, cause, statusCode);
        this.responseBody = responseBody;
    }
    
    public String getResponseBody() {
        return responseBody;
    }
}
