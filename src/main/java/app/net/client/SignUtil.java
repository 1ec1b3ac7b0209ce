package app.net.client;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名排序后拼成 key=value&...，再做加盐md5
 */
class SignUtil {

    static String sign(String[] signParam) {
        Map<String, String> sorted = new TreeMap<>();
        for (int i = 0; i + 1 < signParam.length; i += 2) {
            sorted.put(signParam[i], signParam[i + 1]);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> pair : sorted.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(pair.getKey()).append('=').append(pair.getValue());
        }
        return Md5Util.md5WithSalt(text.toString());
    }
}
