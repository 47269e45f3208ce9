/*
 * Immutable SDK settings built with the Lombok builder; unset fields stay null.
 */
package com.renbeto.sdk.config;

import lombok.Builder;
import lombok.Getter;

/**
 * SDK配置
 */
@Getter
@Builder
public class SdkConfig {

    private final EnvEnum env;

    private final String accessKey;

    private final String secretKey;
}
