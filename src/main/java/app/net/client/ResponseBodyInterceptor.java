/*
 * Base class for interceptors that need the response body as text without consuming it. intercept
 * sends the request, buffers the whole body and, when the response says gzip, decompresses a copy.
 * It decodes the text with the declared charset or UTF-8 and passes it to parseResponse, whose
 * returned response replaces the original.
 */
package app.net.client;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public abstract class ResponseBodyInterceptor implements Interceptor {

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String reqUrl = request.url().toString();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        long contentLength;
        if (body != null) {
            contentLength = body.contentLength();
            BufferedSource source = body.source();
            
            // Pulls the entire body into the source's buffer; reading only clones of that buffer
            // leaves the body intact for later readers.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            
            if ("gzip".equals(response.headers().get("Content-Encoding"))) {
                // The clone is decompressed, so the original compressed bytes stay in the body
                // buffer.
                GzipSource gzippedResponseBody = new GzipSource(buffer.clone());
                buffer = new Buffer();
                buffer.writeAll(gzippedResponseBody);
            }
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null && contentType.charset(StandardCharsets.UTF_8) != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            // Skipped when contentLength is 0; an unknown length of -1 is still parsed.
            if (charset != null && contentLength != 0) {
               response = parseResponse(response, reqUrl, buffer.clone().readString(charset));
            }
        }
        return response;
    }

    /**
     * 解析响应文本
     *
     * @param response 原响应
     * @param url      请求地址
     * @param jsonText json文本
     */
    abstract Response parseResponse(@NonNull Response response, String url, String jsonText);
}
