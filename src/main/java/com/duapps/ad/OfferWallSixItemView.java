/*
 * Shows up to six native ads as slots with an icon, a title and a call-to-action button, laid out
 * three to a row. filterAds replaces the held ads and processAds tops them up; both take ads off
 * the front of the caller's list, stamp each with a running position index, report that position
 * and set the enabled flag. copy inflates the layout and calls refresh, which binds the held ads
 * once per flag set and hides empty slots while keeping their space. onClick hands a tapped slot's
 * ad to handleAdClick.
 */
package com.duapps.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.Iterator;
import java.util.List;

public final class OfferWallSixItemView extends BaseOfferWallView implements View.OnClickListener {

    /**
     * Next position index to stamp on an ad; starts at 1 until setPosOffset replaces it.
     */
    private int adPosition = 1;

    public OfferWallSixItemView(Context context) {
        super(context);
    }

    /**
     * Stores the offset in the base class, where processAds reads it as posOffset, and restarts
     * numbering there, so the first ad taken afterwards gets the offset as its index.
     */
    @Override
    public final void setPosOffset(int posOffset) {
        super.setPosOffset(posOffset);
        adPosition = posOffset;
    }

    @Override
    public final BaseOfferWallView copy() {
        // copy refuses to build the view until filterAds or processAds has put at least one ad in
        // the held list.
        if (ads.size() == 0) {
            throw new IllegalArgumentException("The data empty, you should call <setData> before <createView>.");
        }

        // Inflates into this view itself, so the slot views that refresh looks up are children of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.duapps_ad_offer_wall_topic_6, this);

        // Binds the held ads only if filterAds or processAds has set enabled since the last
        // refresh.
        refresh();

        return this;
    }

    /**
     * Rejects null or empty input, clears any held ads, then moves at most six ads from the front
     * of data into the held list.
     */
    @Override
    public final List<NativeAd> filterAds(List<NativeAd> data) {
        if (data == null || data.size() == 0) {
            throw new IllegalArgumentException("You should not pass empty data to this method.");
        }

        enabled = true;

        final int MAX_VALID_ITEMS = 6;
        int maximum = MAX_VALID_ITEMS;

        ads.clear();
        // The loop stops after six ads or at the end of data, whichever comes first; iter.remove
        // takes each chosen ad out of the caller's list, so data must support removal.
        for (Iterator<NativeAd> iter = data.iterator(); iter.hasNext() && maximum > 0; ) {
            NativeAd ad = iter.next();
            // set pos
            NativeAdItem ri = (NativeAdItem) ad;
            ri.adInfo.index = adPosition;

            // report
            AdEventReporter.reportAdPosition(context, new AdClick(ri.adInfo), adPosition);

            ads.add(ad);
            iter.remove();
            --maximum;
            // adPosition is not reset here, so numbering carries on from earlier calls: with
            // offset 1 and eight ads passed, the held ads get indexes 1 to 6, adPosition ends at 7
            // and two ads are returned.
            ++adPosition;
        }

        // The returned list holds only the ads this view did not take.
        return data;
    }

    /**
     * Looks up all six slots, then binds each slot whose index is below the held count.
     */
    @Override
    public final void refresh() {
        if (!enabled) {
            return;
        }

        // Clearing the flag makes later calls do nothing until new ads arrive.
        enabled = false;
        // item1
        final View item1 = findViewById(R.id.item1);
        ImageView item1Iv = (ImageView) findViewById(R.id.item1_iv);
        TextView item1Tv = (TextView) findViewById(R.id.item1_tv);
        TextView item1Btn = (TextView) findViewById(R.id.item1_btn);

        // item2
        final View item2 = findViewById(R.id.item2);
        ImageView item2Iv = (ImageView) findViewById(R.id.item2_iv);
        TextView item2Tv = (TextView) findViewById(R.id.item2_tv);
        TextView item2Btn = (TextView) findViewById(R.id.item2_btn);

        // item3
        final View item3 = findViewById(R.id.item3);
        ImageView item3Iv = (ImageView) findViewById(R.id.item3_iv);
        TextView item3Tv = (TextView) findViewById(R.id.item3_tv);
        TextView item3Btn = (TextView) findViewById(R.id.item3_btn);

        // item4
        final View item4 = findViewById(R.id.item4);
        ImageView item4Iv = (ImageView) findViewById(R.id.item4_iv);
        TextView item4Tv = (TextView) findViewById(R.id.item4_tv);
        TextView item4Btn = (TextView) findViewById(R.id.item4_btn);

        // item5
        final View item5 = findViewById(R.id.item5);
        ImageView item5Iv = (ImageView) findViewById(R.id.item5_iv);
        TextView item5Tv = (TextView) findViewById(R.id.item5_tv);
        TextView item5Btn = (TextView) findViewById(R.id.item5_btn);

        // item6
        final View item6 = findViewById(R.id.item6);
        ImageView item6Iv = (ImageView) findViewById(R.id.item6_iv);
        TextView item6Tv = (TextView) findViewById(R.id.item6_tv);
        TextView item6Btn = (TextView) findViewById(R.id.item6_btn);

        // set item1
        if (ads.size() > 0) {
            // Slot one has no hiding branch, because copy only runs with at least one ad held.
            item1.setVisibility(View.VISIBLE);
            item1.setOnClickListener(this);
            setImageViewSize(item1Iv);
            ImageLoader.getInstance().displayImage(ads.get(0).getAdIconUrl(), item1Iv);
            item1Tv.setText(ads.get(0).getAdTitle());
            item1Btn.setText(ads.get(0).getAdCallToAction());
        }
        // set item2
        if (ads.size() >= 2) {
            item2.setVisibility(View.VISIBLE);
            item2.setOnClickListener(this);
            setImageViewSize(item2Iv);
            ImageLoader.getInstance().displayImage(ads.get(1).getAdIconUrl(), item2Iv);
            item2Tv.setText(ads.get(1).getAdTitle());
            item2Btn.setText(ads.get(1).getAdCallToAction());
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a row holding fewer than
            // three ads keeps its column positions; with four ads held, slots five and six are
            // hidden this way.
            item2.setVisibility(View.INVISIBLE);
        }
        // set item3
        if (ads.size() >= 3) {
            item3.setVisibility(View.VISIBLE);
            item3.setOnClickListener(this);
            setImageViewSize(item3Iv);
            ImageLoader.getInstance().displayImage(ads.get(2).getAdIconUrl(), item3Iv);
            item3Tv.setText(ads.get(2).getAdTitle());
            item3Btn.setText(ads.get(2).getAdCallToAction());
        } else {
            item3.setVisibility(View.INVISIBLE);
        }
        // set item4
        if (ads.size() >= 4) {
            item4.setVisibility(View.VISIBLE);
            item4.setOnClickListener(this);
            setImageViewSize(item4Iv);
            ImageLoader.getInstance().displayImage(ads.get(3).getAdIconUrl(), item4Iv);
            item4Tv.setText(ads.get(3).getAdTitle());
            item4Btn.setText(ads.get(3).getAdCallToAction());
        } else {
            item4.setVisibility(View.INVISIBLE);
        }
        // set item5
        if (ads.size() >= 5) {
            item5.setVisibility(View.VISIBLE);
            item5.setOnClickListener(this);
            setImageViewSize(item5Iv);
            ImageLoader.getInstance().displayImage(ads.get(4).getAdIconUrl(), item5Iv);
            item5Tv.setText(ads.get(4).getAdTitle());
            item5Btn.setText(ads.get(4).getAdCallToAction());
        } else {
            item5.setVisibility(View.INVISIBLE);
        }
        // set item6
        if (ads.size() >= 6) {
            item6.setVisibility(View.VISIBLE);
            item6.setOnClickListener(this);
            setImageViewSize(item6Iv);
            ImageLoader.getInstance().displayImage(ads.get(5).getAdIconUrl(), item6Iv);
            item6Tv.setText(ads.get(5).getAdTitle());
            item6Btn.setText(ads.get(5).getAdCallToAction());
        } else {
            item6.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sizes a square icon so that three slots share the screen width after padding and margins.
     * With width 1080, padding 20, icon margin 10, item margin 12 and a 4 px space: (1080 − 40 −
     * 60 − 24 − 24) / 3 = 310 px, with integer division dropping any remainder.
     */
    private void setImageViewSize(final ImageView newIv) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Without display metrics the icon keeps the size its layout gives it.
        if (dm == null) {
            return;
        }

        final int space = CommonUtils.dipToPx(context, 2.0F);
        final int itemWidth = (dm.widthPixels
                - 2 * getResources().getDimensionPixelSize(R.dimen.duapps_ad_offer_wall2_topic_6_padding)
                - 3 * 2 * getResources().getDimensionPixelSize(R.dimen.duapps_ad_offer_wall2_topic_6_item_icon_margin)
                - 3 * 2 * space
                - 2 * getResources().getDimensionPixelSize(R.dimen.duapps_ad_offer_wall2_topic_6_item_margin)
        ) / 3;

        // The cast expects the icon's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) newIv.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemWidth;
        newIv.setLayoutParams(lp);
    }

    /**
     * Only while fewer than six ads are held does it set enabled and move ads from the front of
     * data into the free slots; once full, data comes back untouched and enabled is left as it
     * was. An empty data list still sets enabled, so the next refresh binds the same ads again.
     */
    @Override
    public final List<NativeAd> processAds(List<NativeAd> data) {
        if (!hasMore()) {
            enabled = true;

            final int MAX_VALID_ITEMS = 6;
            int maximum = MAX_VALID_ITEMS - ads.size();

            Iterator<NativeAd> iter = data.iterator();
            // set pos
            adPosition = posOffset + ads.size();
            // Numbering restarts at posOffset plus the held count, so with offset 1 and four ads
            // held, the two ads added get indexes 5 and 6.
            while (iter.hasNext() && maximum > 0) {
                NativeAd ad = iter.next();

                NativeAdItem ri = (NativeAdItem) ad;
                ri.adInfo.index = adPosition;

                // report
                AdEventReporter.reportAdPosition(context, new AdClick(ri.adInfo), adPosition);

                ads.add(ad);
                iter.remove();
                --maximum;
                ++adPosition;
            }
        }

        return data;
    }

    /**
     * True once six ads are held, meaning no slot is free; processAds checks this before adding.
     */
    @Override
    public final boolean hasMore() {
        return 6 <= ads.size();
    }

    /**
     * Maps a tapped slot's id to the ad at the same position and passes that ad to handleAdClick.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.item1) {
            handleAdClick(ads.get(0));
        } else if (v.getId() == R.id.item2) {
            handleAdClick(ads.get(1));
        } else if (v.getId() == R.id.item3) {
            handleAdClick(ads.get(2));
        } else if (v.getId() == R.id.item4) {
            handleAdClick(ads.get(3));
        } else if (v.getId() == R.id.item5) {
            handleAdClick(ads.get(4));
        } else if (v.getId() == R.id.item6) {
            handleAdClick(ads.get(5));
        }
    }
}
