/*
 * Base model for list rows that carries only a view-type tag, which subclasses set and which
 * otherwise stays null.
 */
package com.meldeto.models;

public class RecyclerAbstractItemModel {

    /**
     * Each constant holds a fixed int from 0 to 3, returned by getValue for use as a numeric view
     * type.
     */
    public enum RECYCLER_VIEW_TYPE {
        RINGTONE_ITEM_TYPE(0),
        CATEGORY_ITEM_TYPE(1),
        NATIVE_AD_ITEM_TYPE(2),
        WALLPAPER_ITEM_TYPE(3)
        ;


        private final int value;

        RECYCLER_VIEW_TYPE(int val){
            value = val;
        }

        public int getValue(){
            return value;
        }
    }

    protected RECYCLER_VIEW_TYPE recycler_view_type;


    public RECYCLER_VIEW_TYPE getRecycler_view_type() {
        return recycler_view_type;
    }

    public void setRecycler_view_type(RECYCLER_VIEW_TYPE recycler_view_type) {
        this.recycler_view_type = recycler_view_type;
    }


}
