/*
 * Sends JSON POST and plain GET requests to the platform's base address through one Apache
 * HttpClient per instance, and returns the status with the body text. post turns the parameter map
 * into JSON with Gson and gives execute that exact text, so the HMAC signature covers the same
 * bytes the server receives. get signs an empty string. execute adds the accessKey and sign
 * headers only when an access key is configured, turns non-2xx statuses into HttpException and
 * turns I/O failures into SdkException; close must be the last call, since the test expects later
 * requests to throw.
 */
package com.renbeto.sdk;

import com.google.gson.Gson;
import com.renbeto.sdk.config.EnvEnum;
import com.renbeto.sdk.config.SdkConfig;
import com.renbeto.sdk.exception.HttpException;
import com.renbeto.sdk.exception.SdkException;
import com.renbeto.sdk.model.HttpResponse;
import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.apache.hc.core5.io.CloseMode;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 平台API客户端
 */
public class ZjicSdk {

    private final SdkConfig config;

    /** The system property zjic.baseUrl, when set, takes the place of the env's address. */
    private final String baseUrl;

    /**
     * One client serves every call of this instance and is released only by close.
     */
    private final CloseableHttpClient client = HttpClients.createDefault();

    public ZjicSdk(SdkConfig config) {
        this.config = config;
        // The default argument is evaluated first, so a null env throws NullPointerException even
        // when the property is set; the property is read once here, so changing it later doesn't
        // affect existing instances.
        this.baseUrl = System.getProperty("zjic.baseUrl", config.getEnv().getBaseUrl());
    }

    /** 创建测试环境SDK */
    public static ZjicSdk createTestSdk() {
        return new ZjicSdk(SdkConfig.builder().env(EnvEnum.TEST).build());
    }

    /** POST请求, 参数以JSON对象发送 */
    public HttpResponse post(String path, Map<String, Object> params) {
        // A map of pageSize=10 becomes {"pageSize":10}, and that text is both sent and signed.
        String body = new Gson().toJson(params);
        // The path is appended as is, so it needs a leading slash, as in "/apis/page".
        HttpPost request = new HttpPost(baseUrl + path);
        request.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        return execute(request, body);
    }

    /** GET请求 */
    public HttpResponse get(String path) {
        // GET carries no entity, so the signature is computed over the empty string.
        return execute(new HttpGet(baseUrl + path), "");
    }

    /** 关闭HTTP客户端 */
    public void close() {
        client.close(CloseMode.GRACEFUL);
    }

    /** Signs the body as sent; a non-2xx answer throws HttpException. */
    private HttpResponse execute(HttpUriRequestBase request, String body) {
        // When an access key is set, the secret key must be set too, or sign throws
        // NullPointerException.
        if (config.getAccessKey() != null) {
            request.setHeader("accessKey", config.getAccessKey());
            request.setHeader("sign", sign(body));
        }
        try {
            return client.execute(request, response -> {
                int status = response.getCode();
                // The body is read inside the handler, so error responses keep their text for the
                // exception; a response without an entity gives null.
                String responseBody = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), UTF_8);
                // Only 200 to 299 count as success; for example, a 401 throws with the server's
                // error body.
                if (status < 200 || status >= 300) {
                    throw new HttpException("HTTP请求失败: " + status, status, responseBody);
                }
                return new HttpResponse(status, responseBody);
            });
        } catch (IOException e) {
            throw new SdkException("HTTP请求异常: " + e.getMessage(), e);
        }
    }

    /** Base64 of HmacSHA256 over the body, keyed with the secretKey. */
    private String sign(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(config.getSecretKey().getBytes(UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(body.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new SdkException("签名失败", e);
        }
    }
}
