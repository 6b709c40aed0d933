/*
 * Holds one ad slot's title, ad count and error text, each set by the constructor and kept in
 * public fields.
 */
package com.duapps.ad;

/**
 * 广告实例的相关数据，包括广告标题，广告个数，以及广告失败错误信息
 */
public class AdLabelInfo {

    /**
     * 广告位的名字
     */
    public String title;

    /**
     * 广告的个数
     */
    public int count;

    /**
     * 错误提示信息
     */
    public String description;

    public AdLabelInfo(String t, int c, String p) {
        title = t;
        count = c;
        description = p;
    }

}
