/*
 * Adds fixed headers, query parameters and form fields, set up once through its Builder, to every
 * request that passes through. intercept appends the stored headers and raw header lines and
 * rewrites the URL with the query parameters. For form-encoded POST requests it also rebuilds the
 * body as the old body text joined to the new fields. The Builder hands out the same instance it
 * has been filling, so Builder calls made after build still change that interceptor.
 */
package app.net.client;

import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

public class FormParamInterceptor implements Interceptor {

    /**
     * Keyed maps, so adding a key twice keeps only the last value; HashMap iteration order is not
     * fixed, so parameter order in the URL or body may vary.
     */
    Map<String, String> queryParams = new HashMap<>();
    Map<String, String> formParams = new HashMap<>();
    Map<String, String> headers = new HashMap<>();
    /**
     * Whole header lines in the form name: value; the Builder checks each one for a colon.
     */
    List<String> rawHeaders = new ArrayList<>();


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        // Stored headers are appended to the request's own, so a name already present is sent
        // twice rather than replaced.
        Headers.Builder headerBuilder = request.headers().newBuilder();
        if (headers.size() > 0) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerBuilder.add(header.getKey(), header.getValue());
            }
        }
        if (rawHeaders.size() > 0) {
            for (String headerLine : rawHeaders) {
                headerBuilder.add(headerLine);
            }
        }
        builder.headers(headerBuilder.build());

        if (queryParams.size() > 0) {
            // addQueryParams also sets the new URL on builder, so the request finally sent keeps
            // the parameters. request is reassigned so the form check below sees the rebuilt
            // request. The null return happens only for an empty map, which the size check rules
            // out.
            request = addQueryParams(request.url().newBuilder(), builder, queryParams);
        }


        // Only POST bodies with a form-urlencoded content type are extended; other bodies, such as
        // JSON, pass through unchanged.
        if (formParams.size() > 0 && isFormUrlEncoded(request)) {
            FormBody.Builder formBuilder = new FormBody.Builder();

            for (Map.Entry<String, String> param : formParams.entrySet()) {
                formBuilder.add(param.getKey(), param.getValue());
            }
            FormBody formBody = formBuilder.build();

            String postBodyString = bodyToString(request.body());
            // The existing body is read back as encoded text and the new fields are joined after
            // an ampersand, so a=1 plus b=2 becomes a=1&b=2; an empty body gets no leading
            // ampersand.
            postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
            // The joined text replaces the original body on builder as a POST with an explicit
            // UTF-8 form content type.
            builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
        }

        return chain.proceed(builder.build());
    }


    /**
     * True only for a non-null POST request whose body declares the x-www-form-urlencoded subtype;
     * the main type and the charset are not checked.
     */
    private boolean isFormUrlEncoded(Request request) {
        if (request == null) return false;

        if (!TextUtils.equals(request.method(), "POST")) return false;

        RequestBody body = request.body();
        if (body == null) return false;

        MediaType type = body.contentType();
        if (type == null) return false;

        if (TextUtils.equals(type.subtype(), "x-www-form-urlencoded")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Appends each pair with addQueryParameter, which encodes it and keeps parameters already in
     * the URL, even ones with the same name.
     */
    private Request addQueryParams(HttpUrl.Builder urlBuilder, Request.Builder builder, Map<String, String> queryParams) {
        if (queryParams.size() > 0) {
            for (Map.Entry<String, String> param : queryParams.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build());
            return builder.build();
        }
        return null;
    }

    /**
     * Private, so instances come only from the Builder.
     */
    private FormParamInterceptor() {
    }

    public static class Builder {

        FormParamInterceptor interceptor;

        public Builder() {
            interceptor = new FormParamInterceptor();
        }

        public Builder addHeader(String key, String value) {
            interceptor.headers.put(key, value);
            return this;
        }

        public Builder addFormParam(String key, String value) {
            interceptor.formParams.put(key, value);
            return this;
        }

        public Builder addQueryParam(String key, String value) {
            interceptor.queryParams.put(key, value);
            return this;
        }


        public Builder addHeaders(Map<String, String> headers) {
            interceptor.headers.putAll(headers);
            return this;
        }

        public Builder addFormParams(Map<String, String> formParams) {
            interceptor.formParams.putAll(formParams);
            return this;
        }

        public Builder addQueryParams(Map<String, String> queryParams) {
            interceptor.queryParams.putAll(queryParams);
            return this;
        }

        /**
         * Rejects a line with no colon before storing it; Headers.Builder.add parses the line
         * itself later in intercept.
         */
        public Builder addRawHeader(String header) {
            int index = header.indexOf(":");
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: " + header);
            } else {
                interceptor.rawHeaders.add(header);
            }
            return this;
        }


        /**
         * Checks each line in turn; if one lacks a colon, the exception is thrown after the
         * earlier lines have already been added.
         */
        public Builder addRawHeaders(List<String> rawHeaders) {
            for (String line : rawHeaders) {
                int index = line.indexOf(":");
                if (index == -1) {
                    throw new IllegalArgumentException("Unexpected header: " + line);
                } else {
                    interceptor.rawHeaders.add(line);
                }
            }

            return this;
        }

        /**
         * Returns the instance being filled, not a copy.
         */
        public FormParamInterceptor build() {
            return interceptor;
        }
    }

    /**
     * Writes the body into a buffer and reads it back as UTF-8; a null body gives an empty string.
     */
    private static String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            return "did not work";
        }
    }
}
