package com.duapps.ad.videocache;

/** Stand-in for the DU video SDK's LogFormatter (not in the repository): a log line of a title and a message. */
public class LogFormatter {
    public static String format(String title, String message) {
        return title + ": " + message;
    }
}
