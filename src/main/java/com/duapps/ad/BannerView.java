/*
 * Shows native ads as a swipeable, auto-advancing banner in the offer wall header. filterAds,
 * processAds, setNativeData and prependAds move ads out of a caller's list into the shared ads
 * list and set enabled. copy inflates the layout and wires the pager, and refresh rebuilds one
 * page view per ad, but only while enabled is set. The inner adapter turns a few ads into 2000
 * virtual pages so swiping wraps around, while the handler moves forward a page every 5 seconds
 * unless touch input has paused it. currentPosition is shared by the adapter, the page listener
 * and the click handler.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;
import com.facebook.ads.AdChoicesView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BannerView extends BaseOfferWallView {
	/**
	 * Raw virtual pager position of the selected page, set by onPageSelected; while it is still 0,
	 * notifyDataSetChanged jumps to the middle of the virtual range instead.
	 */
	int currentPosition = 0;
	private LinearLayout indicatorLayout;
	private ViewPager bannerPager;
	private BannerPagerAdapter adapter;
	/**
	 * autoScroll and touching are both set by dispatchTouchEvent; the handler queues the next
	 * advance only when autoScroll is on and no finger is down.
	 */
	private boolean autoScroll = true;
	private boolean touching = false;
	/**
	 * Running index stamped into each ad taken by filterAds or processAds and sent with its
	 * impression report; it starts at the setPosOffset value and grows by one per ad.
	 */
	private int dataIndex = 0;
	/**
	 * Message 0 moves one page forward and queues the next 0 after 5 seconds; message 1 only
	 * queues that 0, restarting the cycle without moving.
	 */
	private Handler autoScrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Drops other queued messages of the same kind so repeated scheduling never stacks
			// several advances.
			removeMessages(msg.what);
			if (msg.what == 0) {
				bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1,
						true);
				if (autoScroll && !touching) {
					sendEmptyMessageDelayed(0, 5000L);
				}
			} else if (msg.what == 1) {
				if (autoScroll && !touching) {
					sendEmptyMessageDelayed(0, 5000L);
				}
			}
		}
	};

	public BannerView(Context context) {
		super(context);
	}

	@Override
	public void setPosOffset(int offset) {
		super.setPosOffset(offset);
		dataIndex = offset;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A press stops auto scroll and clears the queue; release or cancel restarts the cycle
		// through message 1; a move keeps auto scroll off.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			autoScroll = false;
			touching = true;
			autoScrollHandler.removeCallbacksAndMessages(null);
		} else if (ev.getAction() == MotionEvent.ACTION_UP
				|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
			autoScroll = true;
			touching = false;
			autoScrollHandler.removeCallbacksAndMessages(null);
			autoScrollHandler.sendEmptyMessage(1);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			autoScroll = false;
			touching = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onVisible() {
		autoScrollHandler.sendEmptyMessageAtTime(1, 5000L);
	}

	@Override
	public void onDetach() {
		autoScrollHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public BaseOfferWallView copy() {
		// ads must already be filled by setNativeData, filterAds or processAds; an empty list
		// throws rather than building a banner with no pages.
		if (ads.size() == 0) {
			throw new IllegalArgumentException(
					"The data empty, you should call <setData> before <createView>.");
		}
		LayoutInflater.from(context).inflate(
				R.layout.duapps_ad_offer_wall_topic_banner, this);
		// The adapter must exist before refresh runs, since refresh writes straight into it.
		adapter = new BannerPagerAdapter(context);
		bannerPager = (ViewPager) findViewById(R.id.viewpager);
		bannerPager.setAdapter(adapter);
		bannerPager.setOnPageChangeListener(pageChangeListener);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
		refresh();
		return this;
	}

	@Override
	public List<NativeAd> filterAds(List<NativeAd> data) {
		if (data == null || data.size() == 0) {
			throw new IllegalArgumentException(
					"You should not pass empty data to this method.");
		}
		enabled = true;
		ads.clear();

		// Takes only the first ad, because adCount starts at 1, removes it from data and returns
		// the rest for the next consumer. A taken ad that is not a NativeAdItem makes the cast
		// throw ClassCastException.
		Iterator<NativeAd> iterator = data.iterator();
		int adCount = 1;
		while (iterator.hasNext() && adCount > 0) {
			NativeAd source = iterator.next();
			NativeAdItem adItem = ((NativeAdItem) source);
			adItem.adInfo.index = dataIndex;
			AdEventReporter.reportImpression(context, new AdClick(adItem.adInfo),
					dataIndex);
			ads.add(source);
			iterator.remove();
			adCount--;
			dataIndex++;
		}
		return data;
	}

	public void setNativeData(List<NativeAd> mData) {
		if (mData == null || mData.size() == 0) {
			throw new IllegalArgumentException(
					"You should not pass empty data to this method.");
		}
		enabled = true;
		ads.clear();
		// Same single-ad take as filterAds, but without stamping an index or reporting an
		// impression; after the clear the list holds just that ad.
		Iterator<NativeAd> iterator = mData.iterator();
		int adCount = 1;
		while (iterator.hasNext() && adCount > 0) {
			NativeAd source = iterator.next();
			ads.add(0, source);
			iterator.remove();
			adCount--;
		}
	}

	@Override
	public void refresh() {
		// Rebuilds only after a data method set enabled; the flag is cleared at once, so calling
		// again without new data does nothing.
		if (!enabled) {
			return;
		}
		enabled = false;
		// The adapter now holds this same list object, so getCount and onClick see later changes
		// to ads.
		adapter.ads = ads;
		adapter.bannerViews.clear();
		for (NativeAd adItem : adapter.ads) {
			View view = LayoutInflater.from(adapter.context).inflate(
					R.layout.duapps_ad_offer_wall_topic_banner_item, null);
			TextView title = (TextView) view
					.findViewById(R.id.banner_title);
			TextView desc = (TextView) view.findViewById(R.id.banner_desc);
			TextView btn = (TextView) view.findViewById(R.id.banner_btn);
			title.setText(adItem.getAdTitle());
			desc.setText(adItem.getAdBody());
			btn.setText(adItem.getAdCallToAction());

			ImageView icon = (ImageView) view
					.findViewById(R.id.banner_icon);
			ImageView img = (ImageView) view.findViewById(R.id.banner_img);
			DuAdMediaView mFbAdMedia = (DuAdMediaView) view
					.findViewById(R.id.media_view);

			// Facebook ads get the media view, interaction registration and an AdChoices badge
			// when the Facebook integration is on. Every other ad shows its cover image and sends
			// taps to the adapter's onClick.
			final boolean facebookMedia = CommonUtils.isFacebookEnabled() && adItem instanceof FacebookAd;
			icon.setBackgroundResource(R.drawable.ad_icon_bg);
			ImageLoader.getInstance().displayImage(adItem.getAdIconUrl(), icon);
			if (facebookMedia) {
				// use fb media view and ad choices view
				img.setVisibility(View.GONE);
				mFbAdMedia.setVisibility(View.VISIBLE);
				mFbAdMedia.setAutoPlay(true);
				mFbAdMedia.setNativeAd(adItem);
				adItem.registerViewForInteraction(view);
				com.facebook.ads.NativeAd baseAd = (com.facebook.ads.NativeAd) adItem.getOrgAdData();
				AdChoicesView adChoicesView = new AdChoicesView(adapter.context,
						baseAd, true);
				LinearLayout vg = (LinearLayout) view
						.findViewById(R.id.banner_fb_adchoices_view);
				vg.addView(adChoicesView);
				adapter.bannerViews.add(view);
			} else {
				img.setVisibility(View.VISIBLE);
				mFbAdMedia.setVisibility(View.GONE);
				img.setBackgroundResource(R.drawable.ad_image_bg);
				ImageLoader.getInstance().displayImage(
						adItem.getAdCoverImageUrl(), img);
				((LinearLayout) view
						.findViewById(R.id.banner_fb_adchoices_view))
						.removeAllViews();
				view.setOnClickListener(adapter);
				adapter.bannerViews.add(view);
			}
		}
		// Rebuilds the indicator dots and repositions the pager, then restarts the auto-advance
		// cycle from an empty queue.
		adapter.notifyDataSetChanged();
		autoScrollHandler.removeCallbacksAndMessages(null);
		autoScrollHandler.sendEmptyMessageAtTime(1, 5000L);
	}

	@Override
	public boolean hasMore() {
		// Counts only NativeAdItem entries; other NativeAd kinds do not make this true.
		int adCount = 0;
		for (NativeAd ad : ads) {
			if (ad instanceof NativeAdItem) {
				adCount++;
			}
		}
		return adCount > 0;
	}

	@Override
	public List<NativeAd> processAds(final List<NativeAd> data) {
		if (hasMore()) {
			return data;
		}
		enabled = true;
		int adsCount = 0;
		for (NativeAd ad : ads) {
			if (ad instanceof NativeAdItem) {
				adsCount++;
			}
		}
		// Tops the banner up to one ad item: with none held this is 1, so at most one ad is taken,
		// stamped, reported and removed from data.
		int filteredCount = 1 - adsCount;
		Iterator<NativeAd> iterator = data.iterator();
		while (iterator.hasNext() && filteredCount > 0) {
			NativeAd source = iterator.next();
			NativeAdItem adItem = ((NativeAdItem) source);
			adItem.adInfo.index = dataIndex;
			AdEventReporter.reportImpression(context, new AdClick(adItem.adInfo),
					dataIndex);
			ads.add(source);
			iterator.remove();
			filteredCount--;
			dataIndex++;
		}
		return data;
	}

	public void prependAds(List<NativeAd> data) {
		// Puts the first ad of data in front of those already held, without clearing them; with
		// empty data nothing is added, but enabled is still set.
		enabled = true;
		Iterator<NativeAd> iterator = data.iterator();
		int adCount = 1;
		while (iterator.hasNext() && adCount > 0) {
			NativeAd source = iterator.next();
			ads.add(0, source);
			iterator.remove();
			adCount--;
		}
	}

	final class BannerPagerAdapter extends PagerAdapter implements
			OnClickListener {

		Context context;
		List<NativeAd> ads = new ArrayList<NativeAd>();
		List<View> bannerViews = new ArrayList<View>();

		public BannerPagerAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			int size = getRealCount();
			// With more than one ad the pager gets 2000 virtual pages, mapped back to ads by
			// modulo; one ad gives a single page and none gives zero.
			if (size > 1) {
				return 2000;
			} else {
				return size;
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Example: with 3 ads, virtual page 1000 maps to view 1000 % 3 = 1. The view may still
			// sit in an earlier slot, so it is detached before being added again.
			position = position % getRealCount();
			View view = bannerViews.get(position);
			ViewParent vp = view.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(view);
			}
			container.addView(view);
			return view;
		}

		/**
		 * Nothing is removed; views stay in bannerViews and instantiateItem moves them where they
		 * are next needed.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			indicatorLayout.removeAllViews();
			int size = ads.size();
			if (size > 1) {
				for (int i = 0; i < size; i++) {
					View.inflate(context,
							R.layout.duapps_ad_offer_wall_topic_banner_indicator,
							indicatorLayout);
				}
			}
			// On first fill the pager starts near the middle, rounded down to a multiple of the ad
			// count so the first ad shows: with 3 ads, 1000 - 1000 % 3 = 999, and 999 % 3 = 0.
			if (currentPosition == 0) {
				bannerPager.setCurrentItem(1000 - 1000 % size);
			} else {
				bannerPager.setCurrentItem(currentPosition);
			}
		}

		@Override
		public void onClick(View v) {
			// The tapped page is the selected one, so currentPosition modulo the ad count gives
			// its ad, e.g. 1001 with 3 ads is ad 2.
			int index = currentPosition;
			NativeAd ad = ads.size() == 0 ? null : ads.get(index % ads.size());
			handleAdClick(ad);
		}

		public int getRealCount() {
			return ads.size();
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			// Dot i stands for ad i, so the modulo picks which dot gets the selected background,
			// e.g. position 1001 with 3 ads lights dot 2.
			position = position % adapter.getRealCount();
			int childCount = indicatorLayout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View view = indicatorLayout.getChildAt(i);
				if (i == position) {
					view.setBackgroundResource(R.drawable.duapps_ad_offer_wall_banner_indicator_bg_selected);
				} else {
					view.setBackgroundResource(R.drawable.duapps_ad_offer_wall_banner_indicator_bg_normal);
				}
			}
		}
	};
}
