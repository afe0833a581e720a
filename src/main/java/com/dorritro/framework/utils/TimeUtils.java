/*
 * Formats a count of seconds as a clock-style duration, with ASCII digits whatever the device
 * locale.
 */
package com.dorritro.framework.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * Seconds as "mm:ss", with the hours in front when there are any or alwaysShowHours is set.
     */
    public static String formatDuration(int seconds, boolean alwaysShowHours) {
        int hours = seconds / 3600;
        if (hours > 0 || alwaysShowHours) {
            // 3725 gives "1:02:05"; with no hours, 125 gives "02:05".
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
