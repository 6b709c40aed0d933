/*
 * Loads one ad into an MRAID web view and reports the outcome to a preload observer. The
 * constructor attaches a client adapter, and setObserver starts the load. A finished page marks
 * the step ready, tracks a loaded event and registers the preloaded ad. A gone web view is
 * destroyed and reported as terminated, and a load error is reported as failed.
 */
package io.presage.mraid.preload.steps;

import android.webkit.WebView;

import io.presage.common.network.models.Ad;
import io.presage.mraid.preload.AdPreloader;
import io.presage.mraid.preload.PreloadTarget;
import io.presage.mraid.preload.PreloadedAd;
import io.presage.mraid.web.MraidWebView;
import io.presage.mraid.web.WebViewClientAdapter;

import java.lang.ref.WeakReference;

public final class WebViewPreloadStep implements PreloadStep {
    private final PreloadTarget nextStep;
    private final AdPreloader parentLoader;
    private final MraidWebView webContainer;
    private final Ad adModel;
    private boolean loaded;
    private StepObserver listener;

    public WebViewPreloadStep(MraidWebView webContainer, Ad adModel, AdPreloader parentLoader, PreloadTarget nextStep) {
        this.webContainer = webContainer;
        this.adModel = adModel;
        this.parentLoader = parentLoader;
        this.nextStep = nextStep;
        attachClient();
    }

    private static void clearAndReport(android.webkit.WebView webview, Ad adModel) {
        io.presage.common.webview.WebViewUtils.destroy(webview);
        io.presage.common.tracking.EventTracker.track(new io.presage.common.tracking.AdEvent("loaded_error", adModel));
    }

    private void attachClient() {
        webContainer.setClientAdapter(new WebViewClientAdapter() {
            @Override
            public final void onWebViewGone() {
                // The dead web view is destroyed and logged as a load error before the step
                // reports terminated.
                clearAndReport((android.webkit.WebView) webContainer, adModel);
                onPageReady();
            }

            @Override
            public final void onPageLoaded(android.webkit.WebView webview, String s) {
                // Set before onLoaded so the step is already ready when the observer is told.
                loaded = true;
                onLoaded();
            }

            @Override
            public final void onLoadError() {
                WebViewPreloadStep.this.onLoadError();
            }

        });
    }

    private void onPageReady() {
        // The null checks cover events that arrive before setObserver or after release, since the
        // adapter is attached in the constructor.
        if (listener != null) {
            listener.onStepTerminated();
        }
        detachClient();
    }

    private void onLoadError() {
        io.presage.common.tracking.EventTracker.track(new io.presage.common.tracking.AdEvent("loaded_error", adModel));
        if (listener != null) {
            listener.onStepFailed();
        }
        detachClient();
    }

    private void detachClient() {
        webContainer.setClientAdapter(null);
    }

    private void onLoaded() {
        io.presage.common.tracking.EventTracker.track(new io.presage.common.tracking.AdEvent("loaded", adModel));
        // The target is held weakly, so the registered entry does not keep it reachable.
        AdPreloader.register(new PreloadedAd(new WeakReference<>(nextStep), webContainer, adModel));
        if (listener != null) {
            listener.onStepLoaded();
        }
    }

    @Override
    public final void setObserver(StepObserver observer) {
        listener = observer;
        // Loading begins only after the observer is stored, so a report from the load has an
        // observer to reach.
        io.presage.mraid.web.MraidAdLoader.load(webContainer, adModel);
    }

    @Override
    public final boolean isReady() {
        return loaded;
    }

    @Override
    public final void release() {
        // Dropping the observer means no later event reaches the coordinator.
        listener = null;
        detachClient();
        io.presage.common.webview.WebViewUtils.destroy((WebView) webContainer);
    }
}
