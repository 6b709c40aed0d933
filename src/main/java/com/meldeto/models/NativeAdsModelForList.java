/*
 * A list row that only marks a native-ad slot, tagged NATIVE_AD_ITEM_TYPE when constructed.
 */
package com.meldeto.models;

public class NativeAdsModelForList extends RecyclerAbstractItemModel {
    public NativeAdsModelForList() {
        super();
        this.setRecycler_view_type(RECYCLER_VIEW_TYPE.NATIVE_AD_ITEM_TYPE);
    }
}
