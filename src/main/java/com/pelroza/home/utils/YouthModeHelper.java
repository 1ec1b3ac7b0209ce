package com.pelroza.home.utils;

import java.util.Calendar;

/**
 * Youth-mode hours are 22:00 to 06:00 local time; HomeActivity lets the app run for 40 minutes
 * when started within them.
 */
public class YouthModeHelper {
    private static final int YOUTH_MODE_START_HOUR = 22;
    private static final int YOUTH_MODE_END_HOUR = 6;

    public static boolean isNotYouthModeTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= YOUTH_MODE_END_HOUR && hour < YOUTH_MODE_START_HOUR;
    }
}
