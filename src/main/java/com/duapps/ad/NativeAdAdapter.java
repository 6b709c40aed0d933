/*
 * Adapter that draws one row per ad, showing icon, title, description and call-to-action, from a
 * list that it shares by reference with its creator. Rows are recycled through a ViewHolder kept
 * in the view tag. Each position's impression is reported the first time it is drawn in sequence.
 * clearAds empties both the list and the record of reported positions.
 */
package com.duapps.ad;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.List;

/**
 * 用于产生第三方广告ListView的Adapter。
 */
public final class NativeAdAdapter extends BaseAdapter {
    /**
     * This is the caller's list instance, not a copy, so additions and clears here also change the
     * caller's list.
     */
    private List<NativeAd> ads;//所有的第三方广告
    private SparseBooleanArray reportedPositions = new SparseBooleanArray();//记录已上报展示的位置，避免重复上报。

    private Context context;
    int positionOffset = 0;
    private int sourceType;

    public NativeAdAdapter(Context context, List<NativeAd> ads, int sourceType) {
        super();
        this.ads = ads;
        this.context = context;
        this.sourceType = sourceType;
    }

    @Override
    public final int getCount() {
        return ads.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getAd(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final void addAds(List<NativeAd> moreAds) {
        ads.addAll(moreAds);
        notifyDataSetChanged();
    }

    public final NativeAd getAd(int position) {
        return ads.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A position is reported only when it equals the number already recorded, so impressions
        // go out strictly in order. With 3 recorded, drawing position 5 reports nothing; it is
        // reported only after positions 3 and 4 are drawn and row 5 is drawn again.
        int reportStartAt = reportedPositions.size();
        final NativeAd ad = ads.get(position);
        if (reportStartAt == position) {
            if (ad instanceof NativeAdItem) {
                NativeAdItem nativeAdItem = (NativeAdItem) ad;
                //将每一个列表项的展示数据上报。
                AdEventReporter.reportImpression(context, new AdClick(nativeAdItem.adInfo), positionOffset + position);
            }
            // The position is recorded even for ads that are not NativeAdItem, so the sequence
            // keeps advancing past them.
            reportedPositions.append(position, true);//记录该位置已上报。
        }

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.duapps_ad_offer_wall_topic_list_item, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);//图标ImageView
            holder.titleView = (TextView) convertView.findViewById(R.id.title);//标题TextView
            holder.descView = (TextView) convertView.findViewById(R.id.desc);//描述TextView
            holder.btnView = (TextView) convertView.findViewById(R.id.btn);//按钮TextView
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NativeAd nativeAd = ads.get(position);
        // The index is reset every time the row is bound; position 2 with offset 10 stores 12,
        // which matches the impression position.
        if (nativeAd instanceof NativeAdItem) {
            ((NativeAdItem) nativeAd).adInfo.index = position + positionOffset; //记录广告在列表中的位置
        }
        holder.iconView.setBackgroundResource(R.drawable.ad_icon_bg);//图标ImageView

        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage(nativeAd.getAdIconUrl(), holder.iconView);
        holder.titleView.setText(nativeAd.getAdTitle());
        holder.descView.setText(nativeAd.getAdBody());
        holder.btnView.setText(nativeAd.getAdCallToAction());

        return convertView;
    }


    static final class ViewHolder {
        ImageView iconView;//图标
        TextView titleView; // 标题
        TextView descView; // 描述
        TextView btnView; // 按钮
    }

    /**
     * Clearing the record as well as the list lets impression reporting restart at position 0 for
     * newly added ads.
     */
    public final void clearAds() {
        reportedPositions.clear();
        ads.clear();
    }
}
