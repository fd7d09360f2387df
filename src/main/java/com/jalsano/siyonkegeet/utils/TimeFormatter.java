/*
 * Formats milliseconds as minutes:seconds: 125000 gives 2:05, and minutes are not capped at 60.
 */
package com.jalsano.siyonkegeet.utils;

public class TimeFormatter {
    public static String formatDuration(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 1000) / 60;
        return String.format("%d:%02d", minutes, seconds);
    }
}
