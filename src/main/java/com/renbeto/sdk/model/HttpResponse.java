/*
 * Holds the status code and the UTF-8 body text, which may be null.
 */
package com.renbeto.sdk.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * HTTP响应
 */
@Getter
@AllArgsConstructor
public class HttpResponse {

    private final int statusCode;

    private final String body;
}
