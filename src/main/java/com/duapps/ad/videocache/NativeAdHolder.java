/*
 * Copies a NativeAd's display fields and video session data into a Parcelable holder, and can hook
 * click handling onto the live ad. The constructor reads the NativeAd and splits its video
 * controller string into a session key and token. writeToParcel and the Parcel constructor carry
 * the display and session fields in one fixed order. bindViewWithCallback uses reflection to swap
 * the ad's internal callback for a ClickCallbackWrapper, so a click also runs an OnClickAction.
 */
package com.duapps.ad.videocache;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;

import java.lang.reflect.Field;

/**
 * NativeAd装载器
 */
public class NativeAdHolder implements Parcelable {
    private static final String TAG = "cc";

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * made on the other. title, position, nativeAd and callbackWrapper are not carried: a rebuilt
     * holder has a null title, position 0 and no ad.
     */
    protected NativeAdHolder(Parcel in) {
        adId = in.readLong();
        adCategory = in.readString();
        socialContext = in.readString();
        body = in.readString();
        iconUrl = in.readString();
        source = in.readString();
        starRating = in.readFloat();
        coverImageUrl = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        callToAction = in.readString();
        sessionToken = in.readString();
        sessionKey = in.readString();
        keyMillis = in.readInt();
        int adTypeIndex = in.readInt();
        // An index of -1 means adType 0. Any other index maps back through AdType values, e.g.
        // index 2 gives READY.
        adType = adTypeIndex == -1 ? 0 : AdType.getValues()[adTypeIndex];
        extra = in.readString();
        clicked = in.readByte() != 0;
    }

    public static final Creator<NativeAdHolder> CREATOR = new Creator<NativeAdHolder>() {
        @Override
        public NativeAdHolder createFromParcel(Parcel in) {
            return new NativeAdHolder(in);
        }

        @Override
        public NativeAdHolder[] newArray(int size) {
            return new NativeAdHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(adId);
        dest.writeString(adCategory);
        dest.writeString(socialContext);
        dest.writeString(body);
        dest.writeString(iconUrl);
        dest.writeString(source);
        dest.writeFloat(starRating);
        dest.writeString(coverImageUrl);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        dest.writeString(callToAction);
        dest.writeString(sessionToken);
        dest.writeString(sessionKey);
        dest.writeInt(keyMillis);
        // Stored as an index into AdType.getValues(), so READY is written as 2 and 0 is written
        // as -1.
        dest.writeInt(adType == 0 ? -1 : adType - 1);
        dest.writeString(extra);
        dest.writeByte((byte) (clicked ? 1 : 0));
    }

    /**
     * Forwards every callback to the original DuAdDataCallBack when there is one. On a click it
     * calls the delegate first and then the OnClickAction.
     */
    public static final class ClickCallbackWrapper implements DuAdDataCallBack {
        /**
         * The callback the NativeAd held before wrapping; when it is null, only clickAction runs
         * on a click.
         */
        public DuAdDataCallBack delegate;
        public OnClickAction clickAction;

        public ClickCallbackWrapper(DuAdDataCallBack delegate, OnClickAction action) {
            this.delegate = delegate;
            this.clickAction = action;
        }

        @Override
        public final void onAdLoaded(NativeAd ad) {
            if (null != delegate) {
                delegate.onAdLoaded(ad);
            }
        }

        @Override
        public final void onAdError(AdError error) {
            if (null != delegate) {
                delegate.onAdError(error);
            }
        }

        @Override
        public final void onAdClick() {
            if (null != delegate) {
                delegate.onAdClick();
            }
            if (null != clickAction) {
                clickAction.onClick();
            }
        }
    }

    public interface OnClickAction {
        void onClick();
    }

    public long adId;
    public int position;
    public int keyMillis;
    public String sessionKey;
    public String sessionToken;

    public float starRating;
    public int imageWidth;
    public int imageHeight;

    public String adCategory;
    public String socialContext;
    public String callToAction;

    public String title;
    public String body;

    public String coverImageUrl;
    public String iconUrl;
    public String source;

    public String extra;

    /**
     * Must hold 0 or one of the AdType values, because writeToParcel turns it into an index by
     * subtracting 1.
     */
    public int adType = AdType.PENDING;

    public boolean clicked = false;

    public NativeAd nativeAd;

    public ClickCallbackWrapper callbackWrapper;
    /**
     * Shared by all holders: it is found once on the first NativeAd class seen and reused
     * afterwards, so every bound ad is assumed to keep its callback in that same field.
     */
    public static Field callbackField;

    /**
     * ad.getId() must parse as a long, and the controller string must contain "$$%", or this
     * throws. For "abc$$%xyz" the key is "abc" and the token is "xyz".
     */
    public NativeAdHolder(NativeAd ad, int position) {
        String[] videoSession = ad.getVideoController().toString().split("\\$\\$%");

        this.adId = Long.parseLong(ad.getId());
        this.position = position;
        this.sessionKey = videoSession[0];
        this.title = ad.getAdTitle();
        this.sessionToken = videoSession[1];
        this.socialContext = ad.getAdSocialContext();
        this.body = ad.getAdBody();
        this.iconUrl = ad.getAdIconUrl();
        this.source = ad.getAdSource();
        this.starRating = ad.getAdStarRating();
        this.coverImageUrl = ad.getAdCoverImageUrl();
        this.callToAction = ad.getAdCallToAction();
        this.keyMillis = ad.getVideoController().getKeyMillis();

        nativeAd = ad;
    }

    /**
     * Joins the key and the id with no separator, e.g. key "abc" and id 42 give "abc42".
     */
    public final String getCacheKey() {
        return sessionKey + adId;
    }

    /**
     * 注册视图，并通过反射将NativeAd内部的回调替换为包装器，以便拦截点击事件
     */
    public final void bindViewWithCallback(View view, OnClickAction callback) {
        // Holders rebuilt from a Parcel have no NativeAd, so nothing is registered for them.
        if (nativeAd == null) {
            return;
        }
        nativeAd.registerViewForInteraction(view);

        Field[] fields = nativeAd.getClass().getDeclaredFields();
        try {
            // Looks only at fields declared on the ad's own class and takes the first whose type
            // is exactly DuAdDataCallBack. If none matches, the view stays registered but clicks
            // are not intercepted.
            if (null == callbackField) {
                for (Field f : fields) {
                    if (DuAdDataCallBack.class.equals(f.getType())) {
                        callbackField = f;
                        break;
                    }
                }
            }
            if (null != callbackField) {
                callbackField.setAccessible(true);
                DuAdDataCallBack originalCallback = (DuAdDataCallBack) callbackField.get(nativeAd);
                // Unwraps the wrapper from an earlier bind, so a repeated bind replaces the click
                // action instead of nesting wrappers that would also run the old actions.
                if (originalCallback instanceof ClickCallbackWrapper) {
                    originalCallback = ((ClickCallbackWrapper) originalCallback).delegate;
                }
                callbackWrapper = new ClickCallbackWrapper(originalCallback, callback);
                callbackField.set(nativeAd, callbackWrapper);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * VALUES lists the values 1 to 6 in numeric order, so value v sits at index v - 1, which the
     * parcel code relies on.
     */
    public static final class AdType {

        public static final int PENDING = 1;
        public static final int READY = 3;
        public static final int DOWNLOADING = 2;
        public static final int STARTED = 4;
        public static final int ENDED = 5;
        public static final int FAILED = 6;
        private static final int[] VALUES = new int[]{PENDING, DOWNLOADING, READY, STARTED, ENDED, FAILED};

        /**
         * Returns a copy so callers cannot change the shared table.
         */
        public static int[] getValues() {
            return VALUES.clone();
        }

        protected AdType() {
        }
    }
}
