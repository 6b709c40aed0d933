package com.helper.nativeads;

/**
 * Holds the position in list and the ad unit id of one native ad.
 * */
public class NativeAdInitializer {
    int positionInList ;
    String nativeAD_ID ;

    /**
     * Entries are matched by positionInList elsewhere; with duplicate positions, the first entry's
     * id is used.
     */
    public NativeAdInitializer(int positionInList, String nativeAD_ID){
        this.positionInList = positionInList;
        this.nativeAD_ID = nativeAD_ID;
    }

    /**Getters */
    public int getPositionInList() {
        return positionInList;
    }
    public String getNativeAD_ID(){
        return nativeAD_ID;
    }
}
