// Stand-in for JPush (cn.jpush.android.api.JPushInterface). The push service can't be had: this keeps the alias, tags
// and push hours it is given and answers an alias request with success (code 0); init and resumePush have no service
// to start.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static Set<String> tags;
    private static Set<Integer> pushDays;
    private static int pushStartHour;
    private static int pushEndHour;

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    /** days null means every day; an empty set means none. */
    public static void setPushTime(Context context, Set<Integer> days, int startHour, int endHour) {
        pushDays = days;
        pushStartHour = startHour;
        pushEndHour = endHour;
    }
}
