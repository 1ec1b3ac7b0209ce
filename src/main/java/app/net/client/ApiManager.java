/*
 * Configures and holds one app-wide Retrofit service and its OkHttp client. initialize builds the
 * client with a FormParamInterceptor that adds fixed query parameters, then JsonErrorInterceptor,
 * then a logging interceptor. It hands the client to setupRetrofit, which picks the main or
 * alternate host, records the matching WebSocket address and creates the ApiService through
 * bindRetrofit. getApi, getHttpClient and getWsUrl return useful values only after initialize has
 * run on the instance from getInstance. The public string constants are response codes and
 * parameter names shared with other classes, such as JsonErrorInterceptor's checks against CODE_OK
 * and CODE_BUSINESS_ERROR.
 */
package app.net.client;

import android.content.Context;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.net.client.converter.JsonConverterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManager {

    // 响应200操作成功
    public static final String CODE_OK = "200";

    public static final String CODE_2001 = "2001";

    public static final String CODE_2003 = "2003";
    public static final String CODE_2004 = "2004";
    public static final String CODE_2005 = "2005";

    // 业务失败
    public static final String CODE_BUSINESS_ERROR = "1008611";


    public static final String PARAM_PAGE_NO = "pageNo";
    public static final String PARAM_PAGE_SIZE = "pageSize";
    public static final String PARAM_USER_ID = "userid";

    public static final String PARAM_TYPE = "type";
    public static final String PARAM_PROJECT_ID= "projid";
    public static final String DEFAULT_PAGE_SIZE = "10";
    public static final String PARAM_CODE = "code";
    public static final String PARAM_PHONE_ID = "phoneid";

    public static final  int STATUS_ONE = 1;

    /** 错误码 */
    public static final int ERROR_CODE_10001 = 10001;
    public static final int ERROR_CODE_10002 = 10002;
    public static final int ERROR_CODE_10003 = 10003;
    public static final int ERROR_CODE_10004 = 10004;
    public static final int ERROR_CODE_10005 = 10005;
    public static final int ERROR_CODE_10006 = 10006;
    public static final int ERROR_CODE_10007 = 10007;

    public static final int CODE_201 = 201;






    private static final String HTTP_SCHEME = "http://";

    public static final String API_HOST = "api.service.example";
    public static final String API_HOST_ALT = "api.service.example";

    /**
     * Scheme plus host with no path; setupRetrofit uses it as the Retrofit base URL unless the
     * api.base.url system property is set.
     */
    public static final String BASE_URL = HTTP_SCHEME + API_HOST;

    public static final String BASE_URL_ALT = HTTP_SCHEME + API_HOST_ALT;

    /**
     * KEY_BAG_CODE through KEY_VERSION_CODE are the header names and values written by
     * CommonParamInterceptor.
     */
    private static final String KEY_BAG_CODE = "bagCode";
    public static final String VALUE_BAG_CODE = "smds";
    private static final String KEY_DEVICE = "device";
    private static final String VALUE_ANDROID = "android";
    private static final String KEY_VERSION = "version";

    /**
     * CommonParamInterceptor sends this key with buildDate as its value, not with a numeric
     * version code.
     */
    private static final String KEY_VERSION_CODE = "versionCode";
    /**
     * KEY_OS_NAME through VALUE_API_PKG are the query parameters that initialize registers on
     * FormParamInterceptor, so every request through the built client carries them.
     */
    private static final String KEY_OS_NAME = "osName";

    private static final String VALUE_OS_ANDROID = "android";
    private static final String KEY_CHANNEL = "channel";
    private static final String VALUE_CHANNEL = "feishu_az";
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String VALUE_API_VERSION = "1";

    private static final String KEY_API_PKG = "apipkg";
    private static final String VALUE_API_PKG = "live_az";



    /**
     * Set by bindRetrofit and null until initialize has run; getApi returns this field as it is.
     */
    private ApiService api;
    /**
     * Static, though initialize writes it through the instance; CommonParamInterceptor reads it as
     * the version header value, and OkHttp rejects a null header value, so it must be set first.
     */
    private static String appVersion;

    public static final int TYPE_DEFAULT = 1;

    /**
     * Computed once when the class loads, as eight digits for year, month and day; it stays fixed
     * for the life of the process even if the day changes.
     */
    private static String buildDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());

    /**
     * Created lazily by getInstance; getApi reads it directly, so getInstance must have been
     * called before getApi.
     */
    private static ApiManager instance;
    private OkHttpClient okHttpClient;

    /**
     * Returns the service created in bindRetrofit; it needs a prior initialize call on the shared
     * instance.
     */
    public static ApiService getApi() {
        return instance.api;
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Forwards the request unchanged and adds nothing to the chain.
     */
    private static class PassThroughInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    }

    /**
     * Copies the request's headers and appends four fixed ones, including the static appVersion
     * and buildDate; add() keeps any existing header of the same name instead of replacing it.
     */
    private static class CommonParamInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            Headers.Builder headerBuilder = request.headers().newBuilder();
            headerBuilder.add(KEY_BAG_CODE, VALUE_BAG_CODE);
            headerBuilder.add(KEY_DEVICE, VALUE_ANDROID);
            headerBuilder.add(KEY_VERSION, appVersion);
            headerBuilder.add(KEY_VERSION_CODE, buildDate);
            builder.headers(headerBuilder.build());
            return chain.proceed(builder.build());
        }
    }


    void setupRetrofit(Context ctx, OkHttpClient okHttpClient, boolean isUseUrl2) {
        String url;

        StringBuilder wsUrlBuilder = new StringBuilder();
        wsUrlBuilder.append("ws://");

        if (isUseUrl2) {
            url = BASE_URL_ALT;
            wsUrlBuilder.append(API_HOST_ALT);
        } else {
            url = BASE_URL;
            wsUrlBuilder.append(API_HOST);
        }
        wsUrlBuilder.append("/websocket");
        wsUrl = wsUrlBuilder.toString();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .baseUrl(System.getProperty("api.base.url", url))
                .build();

        // Runs last because bindRetrofit reads the client back from the finished Retrofit object.
        bindRetrofit(ctx, retrofit);
    }

    public OkHttpClient getHttpClient() {
        return okHttpClient;
    }

    void bindRetrofit(Context ctx, Retrofit retrofit) {

        // When called from setupRetrofit the cast holds, because the OkHttpClient passed to
        // client() is what Retrofit uses as its call factory.
        okHttpClient = (OkHttpClient) retrofit.callFactory();
        api = retrofit.create(ApiService.class);
    }

    /**
     * Must run before the getters return anything useful. Application interceptors run in the
     * order they are added, so the common query parameters are applied before JsonErrorInterceptor
     * and the logger see the request.
     */
    public void initialize(Context ctx, boolean isUseAlt, String version) {

        this.appVersion = version;

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        FormParamInterceptor commonParamInterceptor = new FormParamInterceptor.Builder()
                .addQueryParam(KEY_OS_NAME, VALUE_OS_ANDROID)
                .addQueryParam(KEY_CHANNEL, VALUE_CHANNEL)
                .addQueryParam(KEY_APP_VERSION, VALUE_API_VERSION)
                .addQueryParam(KEY_API_PKG, VALUE_API_PKG)
                .build();
        okHttpBuilder.addInterceptor(commonParamInterceptor);

        okHttpBuilder.addInterceptor(new JsonErrorInterceptor());

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor passes traffic through without writing anything.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        okHttpBuilder.addInterceptor(logging);
        setupRetrofit(ctx, okHttpBuilder.build(), isUseAlt);
    }



    /**
     * Set by setupRetrofit and null until then.
     */
    private String wsUrl;

    public String getWsUrl() {
        return wsUrl;
    }
}
