/*
 * Fragment that shows third-party ads as an offer-wall list. onCreateView builds a ListView with a
 * header, a "load more" footer and a NativeAdAdapter, then creates an OfferwallAdController that
 * reports back to this fragment as its AdLoadListener2. The first time the fragment becomes
 * user-visible it starts loading. The controller's callbacks then switch the loading view and
 * footer states, pass ads through the header into the adapter, and report the outcome of the first
 * load once. onCreateView must run before setUserVisible or any callback, because they use the
 * views and loader it creates.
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

public final class GamesFragment extends BaseFragment implements View.OnClickListener, AdLoadListener2 {
    NativeAdAdapter adapter;//得到的广告生成的ListView（OfferWall）的Adapter。
    ListView listView;//生成的ListView。

    PullUpForMore footerView;//底部“加载更多”的View。
    OfferwallAdController adLoader;//专门负责ListView的第三方广告的获取。

    /**
     * Only onAdsLoaded updates this value. The scroll listener compares it with lastVisible to
     * detect that the end of the list is reached.
     */
    int itemCount = 0;//Adapter中的Item总数。
    int lastVisible = 0;//ListView中最后一项可见Item的位置（这一项可能只有一半高，但仍然可见）。

    AdClickHandler clickHandler;//广告的点击事件的处理。

    private ArrayList<NativeAd> ads = new ArrayList<NativeAd>();//第三方广告列表。
    private LoadingView loadingView;
    private HeaderLayout headerLayout;
    private boolean firstLoad = true;//表示是否首次load第三方广告。默认为true。
    /**
     * Both onAdsReady and onLoadResult clear this flag. So only the first fresh outcome, success
     * or error, reaches AdStatsReporter.
     */
    private boolean reportPending = true;//表示是否需要对第三方广告的加载结果进行上报。默认为true。

    public GamesFragment() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.duapps_ad_offer_wall_games_layout, container, false);
        listView = (ListView) v.findViewById(R.id.duapps_ad_offer_wall_lv); // 列表视图。
        loadingView = (LoadingView) v.findViewById(R.id.duapps_ad_offer_wall_loading);//LoadingView。
        headerLayout = (HeaderLayout) inflater.inflate(R.layout.duapps_ad_offer_wall_fragment_header_container, listView, false);//OfferWall的HeaderLayout。
        footerView = (PullUpForMore) inflater.inflate(R.layout.duapps_ad_offer_wall_load_more_footer, listView, false);//OfferWall的FooterView。

        adapter = new NativeAdAdapter(appContext, ads, pid);
        // Added to each row position for impression reports and the stored ad index, so the ad at
        // adapter position 0 is reported as 10.
        adapter.positionOffset = 10;//广告位置的偏移量为10。

        listView.addHeaderView(headerLayout);//ListView的Header是headerLayout。
        listView.addFooterView(footerView);// ListView的Footer是footerView。

        // The selection is posted to the main-thread queue, so it runs after onCreateView returns
        // and the list has its adapter.
        listView.setAdapter(adapter);
        //滚动到列表顶部。
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                listView.requestFocusFromTouch();
                listView.setSelection(0);
            }
        });

        //点击列表项时处理广告点击。
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting the header count maps the list position to an adapter index: with
                // one header, a click at position 1 becomes index 0. A click on the header, or on
                // the footer (index equal to the adapter count), is dropped by these checks.
                if (position < listView.getHeaderViewsCount())//点在了HeaderView上。
                    return;
                position -= listView.getHeaderViewsCount();//此时的Position是从0开始的ListView的listItem的位置。
                if (position >= adapter.getCount())
                    return;
                NativeAd ad = adapter.getAd(position);
                if (ad instanceof NativeAdItem) {
                    if (clickHandler == null) {
                        clickHandler = new AdClickHandler(appContext);
                    }
                    AdClick click = new AdClick(((NativeAdItem) ad).adInfo, "offerwall");
                    clickHandler.handleClick(click);
                }
            }
        });

        //监听OfferWall的上拉拉至底端的触发事件。
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动停止且已到列表底部时，若还有更多数据则加载更多。
                if ((lastVisible == itemCount) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Footer option 3 is set by onNoMoreAds and by failed page loads. Otherwise
                    // the next page is requested as the controller's current requestType plus one.
                    if (footerView.getFooterViewOptions() == 3) {
                        // 没有更多 不加载。
                        return;
                    }
                    // 将当前的请求加1。
                    adLoader.requestAds(adLoader.requestType + 1);
                }
            }

            // The count of header and footer views is subtracted, so the value equals itemCount
            // only when the last ad row is on screen. For example, with 20 ads, firstVisibleItem
            // 12 and 10 visible views, 22 minus 2 gives 20.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 由于添加了一个headerView，可见的item，需要减去headerView和footerView.
                lastVisible = firstVisibleItem + visibleItemCount - (listView.getHeaderViewsCount() + listView.getFooterViewsCount());
            }
        });


        // 加载失败时点击loadingView重新加载。
        loadingView.setOnClickListener(this);
        // The controller id is pid*1000+2, the same id used in the stats reports; pid 5 gives
        // 5002.
        adLoader = new OfferwallAdController(pid * 1000 + 2, this, appContext);

        return v;
    }

    @Override
    public final void setUserVisible(boolean isUserVisible) {
        // Repeated calls with the same visibility do nothing. The first time the fragment becomes
        // visible, loadOfferwall runs exactly once; later showings only show the header, and
        // hiding hides it.
        if (userVisible == isUserVisible) {
            return;
        }

        userVisible = isUserVisible;
        if (userVisible) {
            if (firstLoad) {
                firstLoad = false;
                adLoader.loadOfferwall();
            } else {
                headerLayout.show();
            }
        } else {
            headerLayout.hide();
        }
    }

    @Override
    public final void onLoadingChanged(boolean fresh) {
        // A fresh load, or any load while the loading view is in failed state 2, shows the full
        // loading state 1. A page load only switches the footer to option 2.
        if (fresh || loadingView.getState() == 2) {
            loadingView.setLoadingState(1);
        } else {
            footerView.setFooterViewOptions(2);
        }
    }

    @Override
    public final void onAdsLoaded(List<NativeAd> list) {
        // Whichever header call applies, its returned list replaces the incoming one before
        // reaching the adapter. When the header is full, it is collapsed and the list goes in
        // unchanged.
        if (headerLayout.headerVisible) {
            list = headerLayout.buildAds(1, list);
        } else if (!headerLayout.isFull()) {
            list = headerLayout.limitAds(list);
        } else
            headerLayout.collapse();
        adapter.addAds(list);
        itemCount = adapter.getCount();
    }

    @Override
    public final void onAdsAppended(List<NativeAd> list) {
        // ignore
    }

    @Override
    public final void onAdsReady(boolean fresh, long costTime) {
        // A fresh success ends the controller's first-request phase, reveals the list and hides
        // the loading view. Every ready call, fresh or not, resets the footer to option 0.
        if (fresh) {
            adLoader.isFirstRequest = false;
            listView.setVisibility(View.VISIBLE);
            loadingView.setLoadingState(0);
            if (reportPending) {
                reportPending = false;
                // report success
                AdStatsReporter.reportLoad(appContext, pid * 1000 + 2, costTime);
            }
        }
        footerView.setFooterViewOptions(0);
    }

    @Override
    public final void onNoMoreAds() {
        footerView.setFooterViewOptions(3);
    }

    @Override
    public final void onReportAds(int position, long adTs) {

    }

    @Override
    public final void onLoadResult(boolean fresh, int errorCode, long costTime) {
        // A failed page load sets footer option 3, which stops further end-of-list requests. A
        // fresh failure sets loading state 2, which is the state onClick accepts as a retry.
        if (!fresh) {
            footerView.setFooterViewOptions(3);
        } else {
            adLoader.isFirstRequest = false;
            loadingView.setLoadingState(2);
            if (reportPending) {
                reportPending = false;
                AdStatsReporter.reportLoadError(appContext, pid * 1000 + 2, costTime, errorCode);
            }
        }
    }


    /**
     * Destroys the loader first, so no further callbacks reach views that are being released.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        adLoader.destroy();
        adapter.clearAds();
        headerLayout.release();
        CommonUtils.releaseActivity(getActivity());
    }

    @Override
    public final void onClick(View v) {
        // Taps retry only after a fresh failure (state 2); taps while loading or after success do
        // nothing.
        if (v == loadingView && loadingView.getState() == 2) {
            adLoader.loadOfferwall();
        }
    }
}
