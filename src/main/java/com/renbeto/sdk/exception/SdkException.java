/*
 * Unchecked base exception that adds an integer status code; the constructors without one store
 * -1.
 */
package com.renbeto.sdk.exception;

/**
 * SDK基础异常
 */
public class SdkException extends RuntimeException {
    
    private final int statusCode;
    
    public SdkException(String message) {
        super(message);
        // -1 marks that no status code was supplied, so callers can tell it apart from a real
        // code.
        this.statusCode = -1;
    }
    
    public SdkException(String message, Throwable cause) {
        super(message, cause);
        this.statusCode = -1;
    }
    
    public SdkException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }
    
    public SdkException(String message, Throwable cause, int statusCode) {
        super(message, cause);
        this.statusCode = statusCode;
    }
    
    public int getStatusCode() {
        return statusCode;
    }
}
