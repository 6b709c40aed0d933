package com.duapps.ad;

/** Stand-in for the DU Ad Platform SDK's HttpConfig (not in the repository): called members only; the platform's user agent. */
public class HttpConfig {
    public static String userAgent = System.getProperty("http.agent");
}
