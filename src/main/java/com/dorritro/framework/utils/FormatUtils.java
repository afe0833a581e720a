/*
 * Non-positive inputs give an empty text, and sizes are divided by 1024 for each unit step.
 */
package com.dorritro.framework.utils;

import java.text.DecimalFormat;

/**
 * Texts of a video's size and resolution; an unknown value gives an empty text.
 */
public class FormatUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    public static String formatSize(long size) {
        if (size <= 0) {
            return "";
        }
        int unit = 0;
        double value = size;
        // 1536 gives 1.5 KB and 3072 gives 3 KB, as "0.#" drops a zero fraction; even
        // Long.MAX_VALUE stops at about 8 EB, inside UNITS.
        while (value >= 1024) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.#").format(value) + " " + UNITS[unit];
    }

    public static String formatResolution(int width, int height) {
        return width > 0 && height > 0 ? width + "x" + height : "";
    }
}
