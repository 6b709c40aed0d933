package com.duapps.ad;

import org.json.JSONObject;

import java.net.URL;

/**
 * Stand-in for the DU Ad Platform SDK's HttpClient (not in the repository): called members only.
 * There is no DU server to ask, so every request fails at once.
 */
public class HttpClient {
    public interface HttpCallback {
        void onSuccess(int resultCode, Object response);

        void onFailure(int resultCode, String message);
    }

    public static class HttpResponse {
        public String eTag;
        public JSONObject json;
    }

    public static void get(URL url, HttpCallback callback, String eTag) {
        callback.onFailure(-1, "no ad server");
    }
}
