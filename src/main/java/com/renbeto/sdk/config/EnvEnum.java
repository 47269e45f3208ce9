package com.renbeto.sdk.config;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 环境枚举
 */
@Getter
@AllArgsConstructor
public enum EnvEnum {

    /** 测试环境 (placeholder: the real address is not known here) */
    TEST("https://test-api.example.com");

    /**
     * Request paths are appended by plain concatenation, so they start with "/".
     */
    private final String baseUrl;
}
