package app.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormParamInterceptorTest {

    private Request send(FormParamInterceptor interceptor, Request request) throws Exception {
        AtomicReference<Request> seen = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    seen.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
                }).build();
        client.newCall(request).execute().close();
        return seen.get();
    }

    @Test
    public void addsQueryParamsHeadersAndFormParamsToFormPosts() throws Exception {
        FormParamInterceptor interceptor = new FormParamInterceptor.Builder()
                .addQueryParam("osName", "android")
                .addHeader("X-App", "live")
                .addFormParam("channel", "feishu_az")
                .build();
        Request sent = send(interceptor, new Request.Builder().url("http://127.0.0.1/login")
                .post(new FormBody.Builder().add("mobileNo", "13812345678").build()).build());

        assertEquals("android", sent.url().queryParameter("osName"));
        assertEquals("live", sent.header("X-App"));
        Buffer body = new Buffer();
        sent.body().writeTo(body);
        assertEquals("mobileNo=13812345678&channel=feishu_az", body.readUtf8());
    }

    @Test
    public void leavesGetBodiesAloneAndRejectsBadRawHeaders() throws Exception {
        FormParamInterceptor interceptor = new FormParamInterceptor.Builder()
                .addFormParam("channel", "feishu_az").addRawHeader("X-Raw: 1").build();
        Request sent = send(interceptor, new Request.Builder().url("http://127.0.0.1/tabs").build());
        assertEquals(null, sent.body());
        assertEquals("1", sent.header("X-Raw"));
        try {
            new FormParamInterceptor.Builder().addRawHeader("no colon");
            throw new AssertionError("accepted a header without a colon");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("no colon"));
        }
    }
}
