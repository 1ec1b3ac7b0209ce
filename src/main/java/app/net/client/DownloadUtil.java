/*
 * Starts a download whose response body reports progress to the given listener. It derives a new
 * client from the one passed in, keeping that client's settings, and adds a network interceptor
 * that wraps each response body in ProgressResponseBody. It returns the Call without running it;
 * the caller must execute or enqueue it, and progress fires only as the body is read.
 */
package app.net.client;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class DownloadUtil {
  public static Call download(OkHttpClient okHttpClient, String url, final ProgressListener progressListener) throws IOException {
        okHttpClient = okHttpClient.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), progressListener))
                        .build();
            }
        }).build();
        return okHttpClient.newCall(new Request.Builder().url(url).build());
    }
}
