/*
 * Flattens possibly-null text into one trimmed line for display.
 */
package com.dorritro.framework.utils;

public class StringUtils {

    /**
     * The text on one line, as a single-line view shows it; null gives an empty text.
     */
    public static String toDisplayText(String text) {
        // Newlines become spaces before trimming, so a, newline, b, newline gives "a b".
        return text == null ? "" : text.replace('\n', ' ').trim();
    }
}
