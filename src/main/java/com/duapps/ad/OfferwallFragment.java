/*
 * Shows the offerwall as a list fed by an OfferwallAdController and acts as that controller's
 * AdLoadListener2. onCreateView builds the controller with placement id pid * 1000 + 3, and the
 * first time the fragment becomes visible the controller starts loading. Its callbacks switch
 * between a full-screen LoadingView for the first request and a PullUpForMore footer for later
 * pages. Scrolling to the end of the list while idle asks for the next page, a failed first load
 * can be retried by tapping the loading view, and a click on a listed ad goes to an
 * AdClickHandler.
 */
package com.duapps.ad;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.offerwall.ui.HeaderLayout;
import com.duapps.ad.offerwall.ui.LoadingView;
import com.duapps.ad.offerwall.ui.PullUpForMore;

import java.util.ArrayList;
import java.util.List;

public final class OfferwallFragment extends BaseFragment implements View.OnClickListener, AdLoadListener2 {
    private HeaderLayout headerLayout;
    private LoadingView loadingView;
    AdClickHandler clickHandler;
    NativeAdAdapter adapter;
    PullUpForMore footerView;
    ListView listView;
    OfferwallAdController offerwallController;
    private ArrayList<NativeAd> ads = new ArrayList<>();
    /**
     * Index just past the last visible ad, header and footer rows excluded; compared with
     * adapterCount to detect the end of the list.
     */
    int lastVisibleItem = 0;
    /**
     * Adapter size after the last page was added.
     */
    int adapterCount = 0;
    /**
     * Makes only the first time the fragment becomes visible start a load.
     */
    private boolean firstLoad = true;
    /**
     * Limits load statistics to one success or failure report per fragment, even across retries.
     */
    private boolean needsReport = true;

    @Override
    public final void onAdsAppended(List<NativeAd> list) {
    }

    @Override
    public final void onReportAds(int type, long elapsed) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.duapps_ad_offer_wall_apps_layout, viewGroup, false);
        this.listView = (ListView) view.findViewById(R.id.duapps_ad_offer_wall_lv);
        this.loadingView = (LoadingView) view.findViewById(R.id.duapps_ad_offer_wall_loading);
        this.headerLayout = (HeaderLayout) layoutInflater.inflate(R.layout.duapps_ad_offer_wall_fragment_header_container, this.listView, false);
        this.footerView = (PullUpForMore) layoutInflater.inflate(R.layout.duapps_ad_offer_wall_load_more_footer, this.listView, false);
        this.adapter = new NativeAdAdapter(this.appContext, this.ads, this.pid);
        this.adapter.positionOffset = 10;
        // Header and footer are added before setAdapter, which ListView requires on older Android
        // versions.
        this.listView.addHeaderView(this.headerLayout);
        this.listView.addFooterView(this.footerView);
        this.listView.setAdapter(this.adapter);
        // Posted so that focus and the jump to the first row happen after this creation pass has
        // finished.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                OfferwallFragment.this.listView.requestFocusFromTouch();
                OfferwallFragment.this.listView.setSelection(0);
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // Positions count header rows; with one header, position 3 maps to adapter index
                // 2.
                if (position >= OfferwallFragment.this.listView.getHeaderViewsCount()) {
                    int index = position - OfferwallFragment.this.listView.getHeaderViewsCount();
                    if (index < OfferwallFragment.this.adapter.getCount()) {
                        NativeAd ad = OfferwallFragment.this.adapter.getAd(index);
                        if (ad instanceof NativeAdItem) {
                            if (OfferwallFragment.this.clickHandler == null) {
                                OfferwallFragment.this.clickHandler = new AdClickHandler(OfferwallFragment.this.appContext);
                            }
                            OfferwallFragment.this.clickHandler.handleClick(new AdClick(((NativeAdItem) ad).adInfo, "offerwall"));
                        }
                    }
                }
            }
        });
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first 10, visible 8, one header and one footer give 18 - 2 = 16.
                OfferwallFragment.this.lastVisibleItem = (firstVisibleItem + visibleItemCount) - (OfferwallFragment.this.listView.getHeaderViewsCount() + OfferwallFragment.this.listView.getFooterViewsCount());
            }

            @Override
            public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Scroll state 0 is SCROLL_STATE_IDLE, so the next page is requested only when
                // scrolling stops with the last ad visible, and footer state 3 (no more ads, or a
                // later page failed) blocks the request.
                if (OfferwallFragment.this.lastVisibleItem == OfferwallFragment.this.adapterCount && scrollState == 0) {
                    if (OfferwallFragment.this.footerView.getFooterViewOptions() == 3) {
                        return;
                    }
                    OfferwallFragment.this.offerwallController.requestAds(OfferwallFragment.this.offerwallController.requestType + 1);
                }
            }
        });
        this.loadingView.setOnClickListener(this);
        // Example: pid 5 gives placement id 5003, the same id used for the success and failure
        // statistics.
        this.offerwallController = new OfferwallAdController((this.pid * 1000) + 3, this, this.appContext);
        return view;
    }

    @Override
    public final void onLoadingChanged(boolean isFirstRequest) {
        // State 2 is the failure state set by onLoadResult, so a retry from there shows the
        // full-screen loading view again; later pages show footer state 2 instead.
        if (isFirstRequest || this.loadingView.getState() == 2) {
            this.loadingView.setLoadingState(1);
        } else {
            this.footerView.setFooterViewOptions(2);
        }
    }

    @Override
    public final void onAdsReady(boolean isFirstRequest, long elapsed) {
        if (isFirstRequest) {
            // Clearing the controller's flag sends later loading and result callbacks down the
            // footer path.
            this.offerwallController.isFirstRequest = false;
            this.listView.setVisibility(View.VISIBLE);
            this.loadingView.setLoadingState(0);
            if (this.needsReport) {
                this.needsReport = false;
                AdStatsReporter.reportSuccess(this.appContext, (this.pid * 1000) + 3, elapsed);
            }
        }
        this.footerView.setFooterViewOptions(0);
    }

    @Override
    public final void onNoMoreAds() {
        this.footerView.setFooterViewOptions(3);
    }

    @Override
    public final void onLoadResult(boolean isFirstRequest, int reason, long elapsed) {
        // A first-load failure shows loading state 2, which onClick treats as tap-to-retry; a
        // later-page failure puts the footer in state 3, which also stops scroll paging.
        if (isFirstRequest) {
            this.offerwallController.isFirstRequest = false;
            this.loadingView.setLoadingState(2);
            if (this.needsReport) {
                this.needsReport = false;
                AdStatsReporter.reportFailure(this.appContext, (this.pid * 1000) + 3, elapsed, reason);
                return;
            }
            return;
        }
        this.footerView.setFooterViewOptions(3);
    }

    @Override
    public final void onAdsLoaded(List<NativeAd> list) {
        // The header can reshape the new page: with an insert pending, the list returned by
        // insertAt(1, list) is used; otherwise, if the header holds items, filterItems may change
        // it; and with an empty header its empty state is shown.
        if (this.headerLayout.pendingInsert) {
            list = this.headerLayout.insertAt(1, list);
        } else if (!this.headerLayout.hasNoItems()) {
            list = this.headerLayout.filterItems(list);
        } else {
            this.headerLayout.showEmptyState();
        }
        this.adapter.addAds(list);
        // Kept in step with the adapter so the scroll listener knows where the list now ends.
        this.adapterCount = this.adapter.getCount();
    }

    @Override
    public final void setUserVisible(boolean visible) {
        // Acts only on a change of visibility; after the first load, showing and hiding are passed
        // to the header.
        if (this.userVisible != visible) {
            this.userVisible = visible;
            if (this.userVisible) {
                if (this.firstLoad) {
                    this.firstLoad = false;
                    this.offerwallController.loadOfferwall();
                    return;
                }
                this.headerLayout.onShown();
                return;
            }
            this.headerLayout.onHidden();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops the controller before the adapter is cleared, so late results are not delivered to
        // the list.
        this.offerwallController.destroy();
        this.adapter.clearAds();
        this.headerLayout.onDestroy();
        CommonUtils.releaseActivity(getActivity());
    }

    @Override
    public final void onClick(View view) {
        // Retries only from the failure state; taps in other states are ignored.
        if (view == this.loadingView && this.loadingView.getState() == 2) {
            this.offerwallController.loadOfferwall();
        }
    }
}
