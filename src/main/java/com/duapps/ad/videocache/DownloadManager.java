/*
 * Downloads video files over HTTP into a disk cache keyed by the MD5 hex of the URL, and looks up
 * cached entries. A shared singleton holds the cache and base directory, which must be set before
 * use. download checks them, then on a single worker thread either reports an existing cached file
 * or streams the response through a cache editor in downloadToCache, reporting progress,
 * completion or error to a DownloadListener. getCachedKey and getCachedFile read the same cache by
 * key.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    public static final String TAG = "co";
    private static DownloadManager instance = new DownloadManager();
    private static String userAgent;
    public Context context;
    public DiskCache cache;
    /**
     * One thread, so downloads started through download run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    public String baseDir;
    /**
     * Notifies each source registered in SourceManager, by its key, with "download", while holding
     * the sources lock.
     */
    public ResumeCallback resumeCallback = new ResumeCallback() {
        @Override
        public final void resume() {
            SourceManager manager = SourceManager.getInstance();
            int size = manager.sources.size();
            synchronized (manager.sources) {
                for (int i = 0; i < size; i++) {
                    manager.notifySource(manager.sources.keyAt(i), "download");
                }
            }
        }
    };

    static {
        // The platform's http.agent property is sent as User-Agent when set; otherwise the fixed
        // string below is used.
        String defaultUA = System.getProperty("http.agent");
        if (TextUtils.isEmpty(defaultUA)) {
            userAgent = "exampleosbs/3.2 (Linux; Android; Tapas OTA) Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.18) Gecko/20110628 Ubuntu/10.04 (lucid) Firefox/3.6.18";
        } else {
            userAgent = defaultUA;
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the key's bytes in the platform default
     * charset; if MD5 is unavailable it falls back to the decimal String.hashCode, so keys then
     * have a different form.
     */
    static String md5(String key) {
        String cacheKey;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // byte 0x0A becomes "10a" then "0a", keeping the leading zero.
                sb.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * Fails at once through onError when baseDir or cache is unset; otherwise all work, including
     * the cache lookup, runs on the executor, so listener callbacks arrive on that worker thread.
     * Any exception, including the RuntimeException wrapper from downloadToCache, is passed to
     * onError as the object itself.
     */
    public final void download(final String downloadUrl, final DownloadListener listener) {
        if (isUnavailable()) {
            listener.onError("base dir empty");
            return;
        }
        this.executor.execute(new Runnable() {
            public final void run() {
                try {
                    String cachedKey = getCachedKey(downloadUrl);
                    if (!TextUtils.isEmpty(cachedKey)) {
                        File cachedFile = getCachedFile(cachedKey);
                        if (cachedFile.exists()) {
                            // Cache hit: size is the file length cast to int, cached is true, and
                            // no network request is made.
                            listener.onComplete(cachedKey, (int) cachedFile.length(), true);
                            String tag = TAG;
                            new StringBuilder().append(downloadUrl).append("-> already downloaded, onCompletion invoked, key is ").append(cachedKey);
                            return;
                        }
                    }
                    // A malformed URL throws here and is reported through onError.
                    URL url = new URL(downloadUrl);
                    String md5 = md5(url.toString());
                    downloadToCache(url, md5, listener, "video");
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
        });
    }

    // Downloads into a cache entry, following redirects and resuming with a Range request after protocol interruptions.
    private void downloadToCache(URL url, String key, DownloadListener listener, String mimeType) {
        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        DiskCache.CacheEditor editor = null;
        try {
            editor = this.cache.edit(key);
            if (editor == null) {
                listener.onError("editor open fail, key is " + String.valueOf(key));
                return;
            }
            os = editor.newOutputStream();
            // State kept across connection attempts: redirect count, interruption count, bytes
            // already written (localLen) and total length once known, which let a retry resume
            // instead of restart.
            int go302times = 0;
            int interruptionTimes = 0;
            boolean finished = false;
            int lastReportedLen = 0;
            int localLen = 0;
            int totalLen = 0;
            // url2 follows redirects; later attempts, including resumes, use the last redirect
            // target.
            URL url2 = url;
            connectLoop:
            while (!finished) {
                conn = (HttpURLConnection) url2.openConnection();
                conn.setDoInput(true);
                // Read timeout is 10 minutes, connect timeout 1 minute.
                conn.setReadTimeout(600000);
                conn.setConnectTimeout(60000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("User-Agent", userAgent);
                conn.setRequestProperty("Connection", "keep-alive");
                conn.setRequestProperty("Pragma", "no-cache");
                // totalLen is set only after a 200 or 206 response, so the Range header appears
                // only on retries after an interruption; e.g. 120000 of 300000 bytes written gives
                // "bytes=120000-300000".
                if (totalLen > 0) {
                    String config = "bytes=" + localLen + "-" + totalLen;
                    String retryLog = "retryDownload :" + url2 + ", range config: " + config;
                    conn.setRequestProperty("Range", config);
                }
                int code = conn.getResponseCode();
                String contentType = conn.getHeaderField("Content-Type");
                boolean redirect = code == 307 || code == 302 || code == 301 || code == 303;
                // For non-redirect responses, a missing Content-Type, or any text or json type, is
                // rejected as not a file. Otherwise the lowercased type must contain mimeType,
                // unless mimeType is empty or the response is a redirect.
                if (!redirect && (TextUtils.isEmpty(contentType) || contentType.contains("text") || contentType.contains("json"))) {
                    throw new RuntimeException("contentType is :" + contentType + ", obviously not a file, url is " + url2);
                } else if (redirect || TextUtils.isEmpty(mimeType) || contentType.toLowerCase().contains(mimeType)) {
                    // Both a full 200 and a partial 206 are streamed; the length from the first
                    // such response is kept for the whole download.
                    if (code == 200 || code == 206) {
                        try {
                            if (totalLen <= 0) {
                                totalLen = conn.getContentLength();
                            }
                            // The body must be from 50000 to 52428800 bytes (50 MiB); an unknown
                            // length of -1 fails the small check.
                            if (((long) totalLen) > 52428800) {
                                throw new RuntimeException("file too large, size is :" + totalLen + ", url is " + url2);
                            } else if (50000 > totalLen) {
                                throw new RuntimeException("file too small, size is :" + totalLen + ", url is " + url2);
                            }
                            is = conn.getInputStream();
                            byte[] buffer = new byte[4096];
                            // progress starts at localLen so resumed bytes count toward the
                            // percentage; os is the same stream across attempts, so resumed data
                            // is appended.
                            int progress = localLen;
                            while (true) {
                                int length;
                                try {
                                    length = is.read(buffer);
                                    if (length > 0) {
                                        os.write(buffer, 0, length);
                                        progress += length;
                                    }
                                } catch (ProtocolException e) {
                                    // On a ProtocolException the connection is dropped, bytes so
                                    // far are recorded, and the outer loop reconnects with a Range
                                    // request; the fourth interruption aborts the download.
                                    String interruptLog = "download is interrupted by ProtocolException msg is :" + e.getMessage();
                                    conn.disconnect();
                                    closeQuietly(is);
                                    localLen = progress;
                                    interruptionTimes++;
                                    if (interruptionTimes >= 4) {
                                        throw new RuntimeException("too many interruption, to many retries!");
                                    }
                                    continue connectLoop;
                                }
                                // read returns -1 at end of stream; any length of zero or less
                                // ends the loop.
                                if (length <= 0) {
                                    break;
                                }
                                // Long arithmetic keeps progress * 100 from overflowing int; e.g.
                                // 150000 of 300000 bytes gives 50. onProgress fires only when the
                                // percentage rises, so 0 is never reported.
                                int p = (int) ((progress * 100L) / totalLen);
                                if (p - lastReportedLen > 0) {
                                    if (listener != null) {
                                        listener.onProgress(p);
                                        if (p % 10 == 0) {
                                            String progressLog = "file download progress:" + p + ",url:--->" + url2.toString();
                                        }
                                    }
                                    lastReportedLen = p;
                                }
                            }
                            os.flush();
                            // A created entry is committed with false and then an eviction runs
                            // with its size; otherwise it is committed with true. committed is
                            // then set so the outer catch will not abort it.
                            if (editor.created) {
                                editor.owner.commitEntry(editor, false);
                                editor.owner.evict(editor.entry.size);
                            } else {
                                editor.owner.commitEntry(editor, true);
                            }
                            editor.committed = true;
                            this.cache.flush();
                            String completeLog = "complete for " + url2 + "\n key--->" + key;
                            if (listener != null) {
                                // A fresh download reports totalLen, the first response's
                                // Content-Length, with cached false.
                                listener.onComplete(key, totalLen, false);
                            }
                            finished = true;
                        } catch (Exception e) {
                            // Aborts the entry and clears editor so the outer catch does not abort
                            // it a second time.
                            if (editor != null) {
                                editor.abort();
                                editor = null;
                            }
                            throw e;
                        }
                    } else if (code == 307 || code == 302 || code == 301 || code == 303) {
                        // A redirect swaps the target URL and loops; a missing Location makes new
                        // URL throw, and the tenth redirect aborts.
                        String loc = conn.getHeaderField("Location");
                        url2 = new URL(loc);
                        go302times++;
                        if (go302times >= 10) {
                            throw new RuntimeException("too many http jumps! " + String.valueOf(url2));
                        }
                    } else {
                        throw new RuntimeException("connect error, response code is " + String.valueOf(code));
                    }
                } else {
                    throw new RuntimeException("contentType is :" + contentType + ", didn't include " + mimeType + ", url is " + url2);
                }
            }
        } catch (Exception e) {
            // Any failure aborts an uncommitted editor and is rethrown wrapped, with the original
            // as cause.
            if (editor != null && !editor.committed) {
                try {
                    editor.abort();
                } catch (Exception ignored) {
                }
            }
            throw new RuntimeException("error in downloading :" + e.getClass().getName(), e);
        } finally {
            // Runs on every exit, closing the last connection and both streams.
            if (conn != null) {
                conn.disconnect();
            }
            closeQuietly(is, os);
        }
    }

    /**
     * True when no base directory or no cache is set; each public entry point checks it first.
     */
    private boolean isUnavailable() {
        return TextUtils.isEmpty(this.baseDir) || this.cache == null;
    }

    /**
     * Closes each non-null argument in order; an exception ends the loop and is swallowed.
     */
    private static void closeQuietly(Closeable... closeables) {
        try {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the MD5 key only if the cache currently has an entry for it; null when unavailable,
     * absent or on error.
     */
    public final String getCachedKey(String url) {
        if (isUnavailable()) {
            return null;
        }
        try {
            String key = md5(url);
            if (this.cache.get(key) != null) {
                return key;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first file of the entry's snapshot, or null for an empty key, a missing entry,
     * an unset cache or an error.
     */
    public final File getCachedFile(String key) {
        if (isUnavailable()) {
            return null;
        }
        try {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            DiskCache.CacheSnapshot snapshot = this.cache.get(key);
            if (snapshot != null) {
                return snapshot.files[0];
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Callbacks come from the download worker thread; onError receives either a message string or
     * the exception.
     */
    public interface DownloadListener {
        void onComplete(String key, int size, boolean cached);

        void onError(Object error);

        void onProgress(int percent);
    }
}
