package com.pelroza.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search keywords, newest first, without duplicates, at most MAX_COUNT, kept as a JSON array in
 * SharedPreferences.
 */
public class SearchHistoryHelper {
    private static final String PREFS_NAME = "search_history";
    private static final String KEY_KEYWORDS = "keywords";
    private static final int MAX_COUNT = 10;

    public static List<String> getHistory(Context context) {
        List<String> keywords = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(KEY_KEYWORDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                keywords.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keywords;
    }

    public static void saveKeyword(Context context, String keyword) {
        List<String> keywords = getHistory(context);
        keywords.remove(keyword);
        keywords.add(0, keyword);
        while (keywords.size() > MAX_COUNT) {
            keywords.remove(keywords.size() - 1);
        }
        prefs(context).edit().putString(KEY_KEYWORDS, new JSONArray(keywords).toString()).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY_KEYWORDS).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
