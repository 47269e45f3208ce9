/*
 * Starts a local HTTP server process that expects access key AK and secret SK. The tests point
 * every ZjicSdk at it through the zjic.baseUrl system property. They check the JSON body,
 * signature acceptance and 401 mapping, GET without a body, requests after close, and
 * ZjicException message formatting.
 */
package com.renbeto.sdk;

import com.renbeto.sdk.config.EnvEnum;
import com.renbeto.sdk.config.SdkConfig;
import com.renbeto.sdk.exception.ErrorCode;
import com.renbeto.sdk.exception.HttpException;
import com.renbeto.sdk.exception.ZjicException;
import com.renbeto.sdk.model.HttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Runs against the stand-in server in stubs/, started here.
 */
class ZjicSdkTest {

    private static Process stub;

    @BeforeAll
    static void startStub() throws Exception {
        // Port 0 lets the system choose a free port, and stderr is merged into the output that is
        // read next.
        stub = new ProcessBuilder("java", "stubs/ZjicStubServer.java", "0", "AK", "SK")
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        System.setProperty("zjic.baseUrl", line.substring(line.indexOf("http")));
    }

    @AfterAll
    static void stopStub() {
        stub.destroy();
    }

    private static ZjicSdk sdk(String secretKey) {
        return new ZjicSdk(SdkConfig.builder().env(EnvEnum.TEST).accessKey("AK").secretKey(secretKey).build());
    }

    @Test
    void postSendsParamsAsJson() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 10);
        // The test SDK has no access key, so no headers are sent and the server accepts the
        // request without checking a signature.
        HttpResponse response = ZjicSdk.createTestSdk().post("/apis/page", params);
        assertEquals(200, response.getStatusCode());
        assertEquals("{\"method\":\"POST\",\"path\":\"/apis/page\",\"body\":{\"pageSize\":10}}", response.getBody());
    }

    @Test
    void signedRequestPassesAndWrongSecretIsRefused() {
        assertEquals(200, sdk("SK").post("/apis/page", new HashMap<>()).getStatusCode());
        // A different secret gives a different HMAC, so the server answers 401, which execute
        // turns into HttpException.
        HttpException e = assertThrows(HttpException.class, () -> sdk("wrong").post("/apis/page", new HashMap<>()));
        assertEquals(401, e.getStatusCode());
        assertTrue(e.getResponseBody().contains("error"));
    }

    @Test
    void getSendsNoBodyAndClosedSdkSendsNothing() {
        ZjicSdk sdk = sdk("SK");
        assertEquals("{\"method\":\"GET\",\"path\":\"/apis/tree\",\"body\":null}", sdk.get("/apis/tree").getBody());
        sdk.close();
        // The client is shut down, so the request is expected to fail with a runtime exception.
        assertThrows(RuntimeException.class, () -> sdk.get("/apis/tree"));
    }

    @Test
    void zjicExceptionFormatsOnlyWithArgs() {
        ErrorCode code = () -> "参数{0}错误";
        // Without arguments the {0} placeholder stays in the message; with one argument it is
        // filled in.
        assertEquals("参数{0}错误", new ZjicException(code).getMessage());
        assertEquals("参数pageSize错误", new ZjicException(code, "pageSize").getMessage());
    }
}
