/*
 * Resolves an ad click URL by following HTTP redirects by hand on the ParseExecutor pool,
 * reporting each hop and a final outcome to a ParseListener through the inherited dispatch
 * helpers. resolve filters out empty and store URLs and any URL already running or queued, then
 * submits a ResolveTask. The task records its URL in pendingUrls for the length of the run and
 * rewrites URLs through ExgUrlManager. It reports step and exception events through
 * AdEventReporter. It stops at a store URL, a non-redirect response, ten hops or an error.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;

public class RedirectResolver extends ResultDispatcher {
    static final String TAG = "bf";
    /**
     * URLs of tasks currently running, guarded by locking the set itself; filled at the start of
     * run and cleared at its end.
     */
    public HashSet<String> pendingUrls;
    /**
     * Connect timeout in ms; 0 selects the 30,000 ms default used in run.
     */
    private int timeoutMillis;
    private Context context;

    public RedirectResolver(Context context) {
        pendingUrls = new HashSet<String>();
        this.context = context;
    }

    public final boolean resolve(AdIdGenerator request, String originalUrl, ParseListener listener) {
        if (request == null || TextUtils.isEmpty(originalUrl)) {
            return false;
        }

        // Store links are not resolved here; this check is on the request's own originalUrl, not
        // on the url argument.
        if (AdClickHandler2.isPlayStoreUrl(request.originalUrl)) {
            return false;
        }

        synchronized (pendingUrls) {
            if (pendingUrls.contains(originalUrl)) {
                return false;
            }
        }

        ResolveTask task = new ResolveTask(request, originalUrl, listener);

        // contains uses ResolveTask.equals, which compares only the URL, so a second request for a
        // URL still waiting in the queue is dropped; running URLs are caught by pendingUrls above.
        if (!ParseExecutor.getInstance().workQueue.contains(task)) {
            ParseExecutor.getInstance().executor.execute(task);
            return true;
        }
        return false;
    }

    final class ResolveTask implements Comparable, Runnable {
        private AdIdGenerator request;
        private String url;
        private ParseListener listener;
        private long startTime;

        @Override
        public final int compareTo(Object other) {
            // Higher request priority is taken first. Example: with this priority 1 and the other
            // 5 the result is 4, so this task comes after the other.
            return ((ResolveTask) other).request.priority - request.priority;
        }

        public ResolveTask(AdIdGenerator request, String originalUrl, ParseListener listener) {
            this.request = request;
            this.url = originalUrl;
            this.listener = listener;
        }

        @Override
        public final void run() {
            // Background priority keeps the network work from competing with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            synchronized (pendingUrls) {
                pendingUrls.add(url);
            }
            AdIdGenerator request = this.request;
            // Step reports are sent only for a non-zero action type, and only when the click marks
            // itself clicked.
            boolean needReport = request.actionType != 0;
            AdClick click = new AdClick(request);
            HttpURLConnection conn = null;
            int redirectCount = 0;
            String lastUrl = null;
            try {
                String originalUrl = request.originalUrl;
                // The start URL may be rewritten per placement. An empty rewrite keeps the
                // original, and a different one is reported once before any hop.
                String fixedUrl = ExgUrlManager.getInstance(context).getExgUrl(originalUrl, request.placement);
                if (TextUtils.isEmpty(fixedUrl)) {
                    fixedUrl = originalUrl;
                } else if (!originalUrl.equals(fixedUrl)) {
                    AdEventReporter.reportResolvedUrl(context, click, fixedUrl);
                }
                // Elapsed time for every result is measured from here on the monotonic clock, so
                // the URL rewrite above is excluded.
                startTime = SystemClock.elapsedRealtime();
                boolean dispatched = false;
                // redirects are followed by hand, at most 10 hops
                while (!TextUtils.isEmpty(fixedUrl) && redirectCount < 10) {
                    String currentUrl = fixedUrl;
                    lastUrl = currentUrl;
                    conn = (HttpURLConnection) new URL(currentUrl).openConnection();
                    // Redirects are not followed automatically, so each hop's status and Location
                    // can be checked for a store link and counted.
                    conn.setInstanceFollowRedirects(false);
                    conn.setRequestProperty("User-Agent", userAgent);
                    conn.setRequestProperty("Pragma", "no-cache");
                    conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
                    conn.setConnectTimeout(timeoutMillis == 0 ? 30000 : (int) timeoutMillis);
                    int responseCode = conn.getResponseCode();
                    // Counted only after a response arrives, so a hop that throws while connecting
                    // is not included in redirectCount.
                    redirectCount++;
                    // On 301, 302, 303 or 307, the Location target is rewritten if ExgUrlManager
                    // has a replacement, then sent to the listener as an interim error with type
                    // 2. Example: A 302 to B, then 302 to a store URL, ends here with
                    // redirectCount 2 and type 1 if the URL is allowed for the source key, else 4.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307 || responseCode == 303) {
                        fixedUrl = conn.getHeaderField("Location");
                        String exgUrl = ExgUrlManager.getInstance(context).getExgUrl(fixedUrl, request.placement);
                        if (!TextUtils.isEmpty(exgUrl)) {
                            fixedUrl = exgUrl;
                        }
                        dispatchError(listener, request, fixedUrl, redirectCount);
                        if (AdClickHandler2.isPlayStoreUrl(fixedUrl)) {
                            if (needReport && click.clicked) {
                                AdEventReporter.reportStepWithReason(context, click, request.actionType > 0 ? 2L : 1L, responseCode, "tctp");
                            }
                            int resultType = CommonUtils.isAllowedUrl(fixedUrl, request.sourceKey) ? 1 : 4;
                            dispatchResult(listener, request, resultType, fixedUrl, redirectCount, SystemClock.elapsedRealtime() - startTime);
                            dispatched = true;
                            if (conn != null) {
                                conn.disconnect();
                                conn = null;
                            }
                            break;
                        } else {
                            if (needReport && click.clicked) {
                                AdEventReporter.reportStep(context, click, request.actionType > 0 ? 2L : 1L, responseCode);
                            }
                            if (conn != null) {
                                conn.disconnect();
                                conn = null;
                            }
                        }
                    } else {
                        // Any other status ends the chain: the URL just requested becomes the
                        // result with type 2, preceded by an interim error for the same URL.
                        if (needReport && click.clicked) {
                            AdEventReporter.reportStep(context, click, request.actionType > 0 ? 2L : 1L, responseCode);
                        }
                        dispatchError(listener, request, currentUrl, redirectCount);
                        dispatchResult(listener, request, 2, currentUrl, redirectCount,
                                SystemClock.elapsedRealtime() - startTime);
                        dispatched = true;
                        break;
                    }
                }

                // Reached without a result when ten hops pass or a redirect has no Location,
                // giving type 3 with a null URL.
                if (!dispatched) {
                    dispatchResult(listener, request, 3, null, redirectCount, SystemClock.elapsedRealtime() - startTime);
                }

                if (conn != null) {
                    conn.disconnect();
                    conn = null;
                }
            } catch (Exception e) {
                boolean processed = false;
                // java.net.URL rejects an unknown scheme as malformed. When the message names
                // market and the URL being opened is a store link, the outcome is handled like a
                // redirect to it and reported with status 200.
                if (e instanceof MalformedURLException) {
                    String errorMessage = e.getMessage();
                    if (errorMessage != null && errorMessage.contains("market")) {
                        String redirectUrl = lastUrl;
                        if (AdClickHandler2.isPlayStoreUrl(redirectUrl)) {
                            if (needReport && click.clicked) {
                                AdEventReporter.reportStepWithReason(context, click, request.actionType > 0 ? 2L : 1L, 200, "tctp");
                            }
                            int resultType = CommonUtils.isAllowedUrl(redirectUrl, request.sourceKey) ? 1 : 4;
                            dispatchResult(listener, request, resultType, redirectUrl, redirectCount, SystemClock.elapsedRealtime() - startTime);
                            processed = true;
                        }
                    }
                }

                if (!processed) {
                    if (needReport && click.clicked) {
                        AdEventReporter.reportStepWithReason(context, click, click.adType > 0 ? 2L : 1L, 0,
                                e.getClass().getSimpleName());
                    }
                    // Any other failure is reported with its message and every stack frame joined
                    // by commas, then ends with type 3 and a null URL.
                    StringBuilder str = new StringBuilder();
                    str.append(e.getMessage());
                    for (StackTraceElement element : e.getStackTrace()) {
                        str.append(",");
                        str.append(element);
                    }
                    AdEventReporter.reportException(context, click, str.toString());
                    dispatchResult(listener, request, 3, null, redirectCount, SystemClock.elapsedRealtime() - startTime);
                }
                if (conn != null) {
                    conn.disconnect();
                    conn = null;
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                    conn = null;
                }
            }

            // Removing the URL lets a later resolve call for it be accepted again.
            synchronized (pendingUrls) {
                pendingUrls.remove(url);
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            String selfUrl = url;
            String objUrl = ((ResolveTask) obj).url;
            if (selfUrl == null && objUrl != null) {
                return false;
            }
            return selfUrl.equals(objUrl);
        }
    }
}
