/*
 * Checks each JSON response body after ResponseBodyInterceptor has read it, and always returns the
 * response unchanged. hasError treats a body as failed only when it has a message field, its
 * status is not _0000 and its code is not CODE_OK. On a failure, or on text that is not a JSON
 * object, it prints a stack trace and lets the response continue.
 */
package app.net.client;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonErrorInterceptor extends ResponseBodyInterceptor {

    @Override
    Response parseResponse(@NonNull Response response, String url, String jsonText) {
        JSONObject result = null;
        try {
            result = new JSONObject(jsonText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (result != null && hasError(result)) {
            try {
                throw new ErrorMessageException(result.optString("message"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return response;
    }

    /**
     * For example, {message:x, code:200} gives false, {message:x, code:500} gives true, and a body
     * with no message field gives false whatever its code. CODE_BUSINESS_ERROR also returns true,
     * after printing a stack trace.
     */
    private boolean hasError(JSONObject response) {
        if (!response.has("message")) {
            return false;
        }
        // status 为 _0000 时视为成功
        if (response.has("status") && TextUtils.equals("_0000",response.optString("status"))) {
            return false;
        }
       String code = response.optString("code");
        switch (code) {
            case ApiManager.CODE_OK :
                return false;
            //1008611业务上面失败
            case ApiManager.CODE_BUSINESS_ERROR :try {
                throw new BusinessException(response.optString("message"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
