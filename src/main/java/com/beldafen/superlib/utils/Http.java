/*
 * Performs a blocking GET, or a POST with an empty body, and returns the whole response as a UTF-8
 * string. Both go through request, which gives each connection 7-second connect and read timeouts
 * and always disconnects it. Because it blocks, Android requires it to run off the main thread.
 */
package com.beldafen.superlib.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Http {

    public static String httpGet(String url) throws IOException {
        return request(url, "GET");
    }

    public static String httpPost(String url) throws IOException {
        return request(url, "POST");
    }

    /**
     * 返回响应内容；连接失败或非 200 响应抛出异常，由调用方处理
     */
    private static String request(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            // Each timeout is in milliseconds, so a dead host fails after about 7 seconds instead
            // of hanging.
            connection.setConnectTimeout(7000);
            connection.setReadTimeout(7000);
            if ("POST".equals(method)) {
                // Opening and at once closing the output stream sends an empty body, so any
                // parameters must travel in the URL.
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            // Any status other than 200, including other 2xx codes such as 201 or 204, becomes an
            // IOException carrying the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http code error: " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decodes as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs on every path, including the thrown status error.
            connection.disconnect();
        }
    }
}
