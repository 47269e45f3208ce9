/*
 * Runs three example calls against the SDK and prints each response's status code and body: a POST
 * with no parameters, a paged POST, and a GET. Each block makes its own client, either from
 * createTestSdk or from an SdkConfig built for the test environment with an access and secret key.
 * Each block closes its client in a finally block, so close runs even when the request throws.
 */
package com.renbeto.sdk.example;

import com.renbeto.sdk.ZjicSdk;
import com.renbeto.sdk.config.EnvEnum;
import com.renbeto.sdk.config.SdkConfig;
import com.renbeto.sdk.model.HttpResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK使用示例
 */
public class SdkExample {

    public static void main(String[] args) {
        // 示例1: 使用测试环境的POST请求
        ZjicSdk testSdk = ZjicSdk.createTestSdk();
        try {
            Map<String, Object> params = new HashMap<>();
            // post takes a path and a parameter map; here the map is empty.
            HttpResponse response = testSdk.post("/apis/sso/v1/org/listOrgTreeByRole", params);
            
            System.out.println("POST响应状态码: " + response.getStatusCode());
            System.out.println("POST响应体: " + response.getBody());
        } finally {
            testSdk.close();
        }

        // 示例2: 使用自定义配置的POST请求
        SdkConfig config = SdkConfig.builder()
                .env(EnvEnum.TEST)
                .accessKey("YOUR_ACCESS_KEY")  // 请替换为实际的accessKey
                .secretKey("YOUR_SECRET_KEY")    // 请替换为实际的secretKey
                .build();
        
        // This client is built from the config above rather than from the factory method.
        ZjicSdk configSdk = new ZjicSdk(config);
        try {
            Map<String, Object> params = new HashMap<>();
            // Values go in as boxed Integers because the map holds Object values.
            params.put("pageNumber", 1);
            params.put("pageSize", 10);
            params.put("portalId", 11);

            HttpResponse response = configSdk.post("/apis/control-zjic/account/getAccountByPage", params);
            
            System.out.println("POST响应状态码: " + response.getStatusCode());
            System.out.println("POST响应体: " + response.getBody());
        } finally {
            configSdk.close();
        }

        // 示例3: GET请求
        ZjicSdk getSdk = ZjicSdk.createTestSdk();
        try {
            // get takes only a path, with no parameter map.
            HttpResponse response = getSdk.get("/apis/sso/v1/org/orgTree");
            
            System.out.println("GET响应状态码: " + response.getStatusCode());
            System.out.println("GET响应体: " + response.getBody());
        } finally {
            getSdk.close();
        }
    }
}
