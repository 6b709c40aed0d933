/*
 * Recommendations tab: a list of native ads with a banner header and a load-more footer, filled by
 * an OfferwallAdController that reports back through the AdLoadListener2 callbacks. Loading starts
 * the first time the tab becomes visible, and each batch is offered to the header first, with the
 * rest going to the list adapter. Scrolling to the end while idle requests the next request type
 * unless the footer shows option 3. firstRequest lets only one first-load stats report go out
 * across onAdsReady, onLoadResult and onReportAds.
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

public final class RecommendFragment extends BaseFragment implements
		View.OnClickListener, AdLoadListener2 {
	ListView listView;
	private HeaderLayout headerLayout;
	public LoadingView loadingView;
	PullUpForMore pullUpFooter;
	OfferwallAdController pageLoader;
	NativeAdAdapter adapter;
	AdClickHandler clickTracker;
	private ArrayList<NativeAd> nativeAds = new ArrayList<NativeAd>();
	int lastVisibleItem = 0;
	int itemCount = 0;
	private boolean firstLoad = true;
	public boolean firstRequest = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = inflater.inflate(
				R.layout.duapps_ad_offer_wall_recommend_layout, container,
				false);

		listView = (ListView) result.findViewById(R.id.duapps_ad_offer_wall_lv);
		loadingView = (LoadingView) result
				.findViewById(R.id.duapps_ad_offer_wall_loading);

		headerLayout = (HeaderLayout) inflater.inflate(
				R.layout.duapps_ad_offer_wall_fragment_header_container,
				listView, false);
		pullUpFooter = (PullUpForMore) inflater.inflate(
				R.layout.duapps_ad_offer_wall_load_more_footer, listView, false);
		adapter = new NativeAdAdapter(appContext, nativeAds, pid);
		adapter.positionOffset = 11;

		listView.addHeaderView(headerLayout);
		listView.addFooterView(pullUpFooter);
		listView.setAdapter(adapter);
		Handler handler = new Handler();
		// Runs after onCreateView has returned, then focuses the list and moves it to the top.
		handler.post(new Runnable() {
			@Override
			public void run() {
				listView.requestFocusFromTouch();
				listView.setSelection(0);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header rows are ignored and the position is shifted by the header count; footer
				// rows land past adapter.getCount() and are ignored too. Only NativeAdItem entries
				// produce a click, with the handler created on first use.
				if (position < listView.getHeaderViewsCount()) {
					return;
				}
				int index = position - listView.getHeaderViewsCount();
				if (index >= adapter.getCount()) {
					return;
				}
				NativeAd item = adapter.getAd(index);
				if (item instanceof NativeAdItem) {
					if (null == clickTracker) {
						clickTracker = new AdClickHandler(appContext);
					}
					clickTracker.handleClick(new AdClick(
							((NativeAdItem) item).adInfo, "offerwall"));
				}
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Both counts leave out header and footer rows, so equality means the last ad row
				// is on screen: 1 header, 1 footer, first visible 15 and 7 visible give 15 + 7 - 2
				// = 20, matching 20 ads.
				if (lastVisibleItem == itemCount
						&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// it's last item
					if (pullUpFooter.getFooterViewOptions() == 3) {
						return;
					}
					pageLoader.requestAds(pageLoader.requestType + 1);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// rows reached so far, without the header and footer rows
				lastVisibleItem = firstVisibleItem + visibleItemCount
						- (listView.getHeaderViewsCount() + listView
								.getFooterViewsCount());
			}
		});
		loadingView.setOnClickListener(this);
		// Slot id is pid * 1000 + 1, e.g. pid 5 gives 5001; the stats reports use the same id.
		pageLoader = new OfferwallAdController(pid * 1000 + 1, pid, this,
				appContext);
		return result;
	}

	@Override
	public void onLoadingChanged(boolean fresh) {
		// Fresh loads, and retries after a failed first load (state 2), use the full-page loading
		// view; later pages use footer option 2.
		if (fresh || loadingView.getState() == 2) {
			loadingView.setLoadingState(1);
		} else {
			pullUpFooter.setFooterViewOptions(2);
		}
	}

	@Override
	public void onAdsReady(boolean first, long time) {
		if (first) {
			pageLoader.isFirstRequest = false;
			listView.setVisibility(View.VISIBLE);
			loadingView.setLoadingState(0);
			if (firstRequest) {
				firstRequest = false;
				AdStatsReporter.reportFirstLoad(appContext, pid * 1000 + 1,
						time);
			}
		}
		pullUpFooter.setFooterViewOptions(0);
	}

	@Override
	public void onNoMoreAds() {
		pullUpFooter.setFooterViewOptions(3);
	}

	@Override
	public void onLoadResult(boolean fresh, int reason, long time) {
		// A failed fresh load sets state 2, which onClick allows to retry; a failed later load
		// sets footer option 3, which blocks further load-more requests.
		if (fresh) {
			pageLoader.isFirstRequest = false;
			loadingView.setLoadingState(2);
			if (firstRequest) {
				firstRequest = false;
				AdStatsReporter.reportLoadResult(appContext, pid * 1000 + 1,
						time, reason);
			}
		} else {
			pullUpFooter.setFooterViewOptions(3);
		}
	}

	@Override
	public void onReportAds(int count, long time) {
		if (firstRequest) {
			firstRequest = false;
			AdStatsReporter.reportLoadResult(appContext, pid * 1000 + 1, time,
					count);
		}
		listView.setVisibility(View.VISIBLE);
		loadingView.setLoadingState(0);
		pullUpFooter.setFooterViewOptions(3);
	}

	@Override
	public void onAdsLoaded(List<NativeAd> ads) {
		// A header awaiting rebuild fills from the batch, and a header with no ads left filters
		// some out; only the returned remainder reaches the list. itemCount then feeds the
		// end-of-scroll check.
		if (headerLayout.needsRebuild) {
			ads = headerLayout.fillAds(0, ads);
		} else if (!headerLayout.hasMore()) {
			ads = headerLayout.filterAds(ads);
		}
		adapter.addAds(ads);
		itemCount = adapter.getCount();
	}

	@Override
	public void onAdsAppended(List<NativeAd> ads) {
		// A header marked for rebuild is reset to type 0 and given a new banner from these ads, if
		// any. Otherwise a type 0 header prepends them to its first banner, or puts a new banner
		// in front when its first view is something else.
		if (headerLayout.needsRebuild) {
			headerLayout.setType(0);
			headerLayout.headerViews.clear();
			if (headerLayout.type == 0 && ads.size() > 0) {
				BannerView bannerView = new BannerView(headerLayout.context);
				bannerView.setNativeData(ads);
				bannerView.copy();
				headerLayout.headerViews.add(bannerView);
				headerLayout.addView(bannerView);
			}
			headerLayout.needsRebuild = false;
			return;
		}
		if (headerLayout.type == 0) {
			if (headerLayout.headerViews.size() > 0) {
				BaseOfferWallView firstView = headerLayout.headerViews.get(0);
				if (firstView instanceof BannerView) {
					((BannerView) firstView).prependAds(ads);
					firstView.refresh();
					return;
				}
				BannerView bannerView = new BannerView(headerLayout.context);
				bannerView.setNativeData(ads);
				bannerView.copy();
				headerLayout.headerViews.add(0, bannerView);
				headerLayout.addView(bannerView, 0);
				return;
			}
			LogHelper.logError("HeaderLayout", "addNativeData currentSize error.");
		}
	}

	@Override
	public void setUserVisible(boolean userVisible) {
		// Repeated values are ignored; the first time the tab is shown starts loading, and later
		// changes go to the header through onVisible and onDetach.
		if (this.userVisible == userVisible) {
			return;
		}
		this.userVisible = userVisible;
		if (userVisible) {
			if (firstLoad) {
				firstLoad = false;
				pageLoader.loadOfferwall();
			} else {
				headerLayout.onVisible();
			}
		} else {
			headerLayout.onDetach();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		pageLoader.destroy();
		adapter.clearAds();
		headerLayout.onDestroy();
		CommonUtils.releaseActivity(getActivity());
	}

	@Override
	public void onClick(View v) {
		// Only state 2, set after a failed fresh load, reloads on tap.
		if (v == loadingView
				&& loadingView.getState() == 2) {
			pageLoader.loadOfferwall();
		}
	}
}
