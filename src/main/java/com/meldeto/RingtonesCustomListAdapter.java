/*
 * Builds the list a RecyclerView shows: ringtone rows found through numbered raw and drawable
 * resources, a trailing MoreApps row, and empty ad slots inserted at configured positions.
 * onCreateViewHolder and onBindViewHolder choose a layout from each item's view type. An ad slot
 * is filled by the first source that has content: a free-ringtones view, then a loaded native ad,
 * then a house ad; otherwise it is hidden. Taps on a ringtone row or its play button go to the
 * RingtoneCustomAdapterInterface, which ad rows also call without a null check, so it must be set
 * before binding. The shared MediaPlayerState decides which ringtone row is drawn as playing.
 */
package com.meldeto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldeto.models.NativeAdsModelForList;
import com.meldeto.models.RecyclerAbstractItemModel;
import com.meldeto.models.RingtoneItem;
import com.entrydata.EntryData;
import com.helper.nativeads.HouseAds.FreeRingtonesManager;
import com.helper.nativeads.HouseAds.HouseAdItem;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdInitializer;
import com.helper.nativeads.NativeAdsManager;
import com.helper.nativeads.NativeAdsModel;
import com.helper.util.Utils;
import com.dalridex.classes.MediaPlayerClass;
import com.dalridex.classes.R;

import java.util.ArrayList;

public class RingtonesCustomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Holds RingtoneItem and NativeAdsModelForList entries together, so an index here is an
     * adapter position that counts ad slots, not a ringtone number.
     */
    ArrayList<RecyclerAbstractItemModel>  recyclerArrayList;
    RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface;
    /**
     * Starts inactive with id 0. Callers change it through getMediaPlayerState, and a row shows
     * the change only when it is bound again, since onBindViewHolder is the only place that reads
     * it.
     */
    MediaPlayerState mediaPlayerState;
    Context context;

    public MediaPlayerState getMediaPlayerState() {
        return mediaPlayerState;
    }

    /**
     * The boolean passed to RingtonesAdapterElementClicked is true for the play button and false
     * for the row itself. The three Return methods supply the managers that fill ad slots during
     * binding.
     */
    public interface RingtoneCustomAdapterInterface{
        void RingtonesAdapterElementClicked(RingtoneItem ringtoneItem, boolean clickedOnPlayBtn, int positionInList);
        FreeRingtonesManager ReturnFreeRingtonesManager ();
        HouseAdsManager ReturnHouseAdmanager ();
        NativeAdsManager ReturnNativeAdsManager ();
    }

    public void setRingtoneCustomAdapterInterface(RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface) {
        this.ringtoneCustomAdapterInterface = ringtoneCustomAdapterInterface;
    }



     public RingtonesCustomListAdapter(Context context) {
         this.context = context;
         mediaPlayerState = new MediaPlayerState(false, 0);

         // Names are indexed by the zero-based loop counter, so sound1 takes ringtoneNames[0]; the
         // array needs at least as many entries as there are sound resources, or the lookup
         // throws.
         String[] ringtoneNames = context.getResources().getStringArray(R.array.sound_names);
         recyclerArrayList = new ArrayList<>();

         boolean endLoop = false;

         // Probes sound1, sound2, and so on, and stops at the first raw name that getIdentifier
         // cannot resolve (it returns 0). Numbering must therefore have no gaps: if sound1 to
         // sound3 exist and sound4 does not, three items are built, with positions 0, 1 and 2.
         for (int i = 0; !endLoop; i++){
             String soundIndetifier = "sound" + ( i +1);
             int soundFileR_ID = context.getResources().getIdentifier(soundIndetifier, "raw",  context.getPackageName());

             String notActiveIdentifier = "widget_normal_" + (i + 1);
             int notActiveFileID = context.getResources().getIdentifier(notActiveIdentifier, "drawable",  context.getPackageName());

             String ringtoneActiveFileIDIdentifier = "widget_pressed_" + (i + 1);
             int ringtoneActiveFileID = context.getResources().getIdentifier(ringtoneActiveFileIDIdentifier, "drawable",  context.getPackageName());

             // Only the sound id ends the loop. A missing widget drawable just yields id 0 and is
             // stored unchecked.
             if (soundFileR_ID == 0 ){
                endLoop = true;
             }else {
                 // Position and label both take i, the index before any ad slots are inserted.
                 RingtoneItem ringtoneItemModel = new RingtoneItemBuilder().setRingtoneName(ringtoneNames[i])
                         .setSoundFileR_ID(soundFileR_ID)
                         .setRingtoneNotActiveFileID(notActiveFileID)
                         .setRingtoneActiveFileID(ringtoneActiveFileID)
                         .setRingtoneDuration(Utils.ReturnMp3Durration(context, soundFileR_ID))
                         .setRingtonePositionInList(i)
                         .setRingtoneNumLabel(i)
                         .createRingtoneItem();
                 ringtoneItemModel.setRecycler_view_type(RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE);

                 recyclerArrayList.add(ringtoneItemModel);
             }
         }


         // The MoreApps row goes after every ringtone, and its position and label equal the
         // ringtone count. It uses the launcher icon for both states and keeps the builder's
         // default sound id and duration.
         RingtoneItem ringtoneItemModel = new RingtoneItemBuilder().setRingtoneName(context.getString(R.string.moreapps))
                 .setRingtonePositionInList(recyclerArrayList.size())
                 .setRingtoneNumLabel(recyclerArrayList.size())
                 .setItemType(RingtoneItem.ItemType.MoreApps)
                 .setRingtoneActiveFileID(R.mipmap.ic_launcher)
                 .setRingtoneNotActiveFileID(R.mipmap.ic_launcher)
                 .createRingtoneItem();
         ringtoneItemModel.setRecycler_view_type(RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE);

         recyclerArrayList.add(ringtoneItemModel);


         // Ad slots are inserted one after another, and each insert shifts later items. A later
         // configured position therefore counts the slots already added, so the order of the
         // EntryData entries matters. A position must be below the current size; for example, with
         // 10 items, slots at 3 and then 7 give 12 items, and the second slot lands after the
         // sixth original item.
         for (NativeAdInitializer nativeAdInitializer: EntryData.ADMOB_NATIVE_INSTALL_ADS){
             if (recyclerArrayList != null && recyclerArrayList.size() > nativeAdInitializer.getPositionInList()){
                 recyclerArrayList.add(nativeAdInitializer.getPositionInList(), new NativeAdsModelForList());
             }
         }
         // The slot is inserted only when the position is at most the list size at this point,
         // since add throws IndexOutOfBoundsException beyond it.
         int positionForFraExtra = FreeRingtonesManager.positionsForFreeRingtonesForAndroidHouseAds[1];
         // Unlike the loop above, this test uses >=, so a position equal to the size appends the
         // slot at the end.
         if (recyclerArrayList.size() >= positionForFraExtra) {
             recyclerArrayList.add(positionForFraExtra, new NativeAdsModelForList());
         }
    }

    /**
     * The view type comes from the model's recycler_view_type. It must be one of the two values
     * tested in onCreateViewHolder, which returns null for any other value.
     */
    @Override
    public int getItemViewType(int position) {return recyclerArrayList.get(position).getRecycler_view_type().getValue();}

    @Override
    public int getItemCount() {return recyclerArrayList.size();}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.NATIVE_AD_ITEM_TYPE.getValue() == viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_wrapper, parent, false);
            return new NativeAdViewHolder(v);
        } else if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE.getValue() == viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ringone_item, parent, false);
            return new RingtoneViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.NATIVE_AD_ITEM_TYPE.getValue() == viewType) {
            Log.i("test_native", "prolazi kroz native ad za poziciju: " + position);
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder)holder;

            // Every ad slot first asks the free-ringtones manager whether it has a view for this
            // position.
            View freeRingtoneAView = ringtoneCustomAdapterInterface.ReturnFreeRingtonesManager().ReturnFreeRingtonesForAndroidView(position);
            if (freeRingtoneAView != null){
                InsertFreeRingtonesForAndroid(freeRingtoneAView, nativeAdViewHolder.nativeAdWrapper);
                nativeAdViewHolder.nativeAdWrapper.setVisibility(View.VISIBLE);
            }else {
                // A free-ringtones extra position that got no view is hidden rather than falling
                // back to native or house ads.
                if (FreeRingtonesManager.isExtraPositionForFra(position)){
                    nativeAdViewHolder.nativeAdWrapper.setVisibility(View.GONE);
                }else if (ringtoneCustomAdapterInterface.ReturnNativeAdsManager().isNativeAdForPositionLoaded(NativeAdsModel.NativeAdSreenType.RINGTONE_LIST_NATIVE, position)){
                    InsertNativeAdInParrentView(NativeAdsModel.NativeAdSreenType.RINGTONE_LIST_NATIVE, position, nativeAdViewHolder.nativeAdWrapper);
                    nativeAdViewHolder.nativeAdWrapper.setVisibility(View.VISIBLE);
                }else {
                    final HouseAdItem houseAdItem = ringtoneCustomAdapterInterface.ReturnHouseAdmanager().ReturnHouseAdItemForPosition(position);
                    if (houseAdItem != null){
                        InsertHouseAd(houseAdItem, nativeAdViewHolder.nativeAdWrapper);
                        nativeAdViewHolder.nativeAdWrapper.setVisibility(View.VISIBLE);
                    }else {
                        nativeAdViewHolder.nativeAdWrapper.setVisibility(View.GONE);
                    }
                }

            }

        }else {
            // Any view type other than a native ad is treated as a RingtoneItem, so this cast
            // depends on view types matching their models.
            final RingtoneItem currentRingtone = (RingtoneItem)recyclerArrayList.get(position);
            RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder)holder;
            // Listeners are set again on every bind and capture this bind's item and position, so
            // they follow the row the recycled holder now shows.
            ringtoneViewHolder.ringtoneContentWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ringtoneCustomAdapterInterface != null){
                        ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(currentRingtone, false, position);
                    }
                }
            });
            ringtoneViewHolder.playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ringtoneCustomAdapterInterface != null){
                        ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(currentRingtone, true, position);
                    }
                }
            });
            ringtoneViewHolder.ringtoneNameTV.setText(currentRingtone.getRingtoneName());
            // These are reset on each bind because holders are recycled. A holder last used for
            // the MoreApps row would otherwise keep its duration hidden and its ad label showing.
            ringtoneViewHolder.durattionOfRingtone.setVisibility(View.VISIBLE);
            ringtoneViewHolder.adLabelWrap.setVisibility(View.GONE);

            if (currentRingtone.getItemType() == RingtoneItem.ItemType.MoreApps){
                ringtoneViewHolder.durattionOfRingtone.setVisibility(View.GONE);
                ringtoneViewHolder.ringtoneItemNumberBg_Active.setImageResource(currentRingtone.getRingtoneNotActiveFileR_ID());


                // The label depends on chekIfAppIsInstalled. When it returns false, the row reads
                // more_ringtones and shows the ad label.
                if (FreeRingtonesManager.chekIfAppIsInstalled(context)){
                    ringtoneViewHolder.ringtoneNameTV.setText(context.getString(R.string.moreapps));
                }else {
                    ringtoneViewHolder.ringtoneNameTV.setText(context.getString(R.string.more_ringtones));
                    ringtoneViewHolder.adLabelWrap.setVisibility(View.VISIBLE);
                }
            }else {
                ringtoneViewHolder.durattionOfRingtone.setText(currentRingtone.getRingtoneDuration());
                // A row is drawn as playing only when the player is active and its sound id equals
                // the shared state's id. The duration is also stored as the view's tag, and the
                // progress bar is handed to MediaPlayerClass.
                if (mediaPlayerState.isPlayerActive() && mediaPlayerState.getActivesoundFileR_ID() == currentRingtone.getSoundFileR_ID()){
                    ringtoneViewHolder.ringtoneItemNumberBg_Active.setImageResource(currentRingtone.getRingtoneActiveFileR_ID());
                    ringtoneViewHolder.durattionOfRingtone.setTag(currentRingtone.getRingtoneDuration());
                    ringtoneViewHolder.ringtoneContentWrapper.setBackgroundResource(R.color.songItemActiveColor);
                    MediaPlayerClass.SetProgressBarOfView(ringtoneViewHolder.ringtoneContentWrapper);

                }else {
                    // Rows that are not playing get their idle image, idle background and a reset
                    // progress bar, so a recycled view does not keep the look of a playing row.
                    ringtoneViewHolder.ringtoneItemNumberBg_Active.setImageResource(currentRingtone.getRingtoneNotActiveFileR_ID());
                    ringtoneViewHolder.ringtoneContentWrapper.setBackgroundResource(R.color.songItemNotActiveColor);
                    MediaPlayerClass.ResetProgressBar(ringtoneViewHolder.ringtoneContentWrapper);
                }

            }

        }
    }

    /**
     * Linear scan for the first ringtone-type row with a matching sound id. It returns an adapter
     * position that counts ad slots, or -1 when nothing matches. For example, with one slot at
     * index 3, the sound built at i = 3 is found at index 4.
     */
    public int returnIndexInList (int soundFileR_ID){
        int index = -1;
        for (int i = 0; i < recyclerArrayList.size(); i++){
            if (recyclerArrayList.get(i).getRecycler_view_type() == RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE &&
                    ((RingtoneItem)recyclerArrayList.get(i)).getSoundFileR_ID() == soundFileR_ID){
                index = i;
                return index;
            }
        }
        return index;
    }




    /**
     * A mutable pair of a playing flag and the active sound resource id. It is shared by reference
     * through getMediaPlayerState.
     */
    public static class MediaPlayerState{
        private boolean playerActive = false;
        private int activesoundFileR_ID = 0;

        public MediaPlayerState(boolean playerActive, int activesoundFileR_ID) {
            this.playerActive = playerActive;
            this.activesoundFileR_ID = activesoundFileR_ID;
        }

        public boolean isPlayerActive() {
            return playerActive;
        }

        public int getActivesoundFileR_ID() {
            return activesoundFileR_ID;
        }

        public void setPlayerActive(boolean playerActive) {
            this.playerActive = playerActive;
        }

        public void setActivesoundFileR_ID(int activesoundFileR_ID) {
            this.activesoundFileR_ID = activesoundFileR_ID;
        }
    }



    // Define the ViewHolder class
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout nativeAdWrapper;

        /**
         * Keeps the native_ad_wrapper container that ad views are swapped into on each bind.
         */
        public NativeAdViewHolder(View view) {
            super(view);
            nativeAdWrapper = (RelativeLayout) view.findViewById(R.id.native_ad_wrapper);
        }
    }
    private class RingtoneViewHolder extends RecyclerView.ViewHolder {
        public TextView ringtoneNameTV;
        public TextView durattionOfRingtone;
        public ImageView ringtoneItemNumberBg_Active;
        public View contentWrapper;
        public View playBtn;
        public View adLabelWrap;

        public RelativeLayout nativeAdWrapper;
        public RelativeLayout ringtoneContentWrapper;

        /**
         * Looks up the ringone_item child views once per holder, so binds reuse the references
         * instead of searching the view tree.
         */
        public RingtoneViewHolder(View view) {
            super(view);
            ringtoneNameTV = (TextView) view.findViewById(R.id.ringtone_name);
            durattionOfRingtone = (TextView) view.findViewById(R.id.durration);
            ringtoneItemNumberBg_Active = (ImageView) view.findViewById(R.id.ringtoneItemNumberBg_Active);

            contentWrapper = view.findViewById(R.id.content_wrapper);
            nativeAdWrapper = (RelativeLayout) view.findViewById(R.id.native_ad_wrapper);
            ringtoneContentWrapper = (RelativeLayout) view.findViewById(R.id.ringtone_content_wrap);

            playBtn = view.findViewById(R.id.play_btn);

            adLabelWrap = view.findViewById(R.id.ad_label_wrap);
        }
    }

    /**
     * The house ad's custom view is populated if needed and then moved into the slot. A view can
     * have only one parent, so it is first removed from any earlier parent. When it has none,
     * getParent is null and the exception is swallowed. The slot is then cleared so it holds only
     * this view.
     */
    private void InsertHouseAd (HouseAdItem houseAdItem, ViewGroup insertView){
        View houseAdCustomView = houseAdItem.getHouseAdCustomView();
        houseAdItem.IfNotPopulatedPopulateCustomView();
        try {
            ((ViewGroup)houseAdCustomView.getParent()).removeView(houseAdCustomView);
        }catch (Exception exc){}
        try {
            insertView.removeAllViews();
        }catch (Exception exc){}
        insertView.addView(houseAdCustomView);
    }

    /**
     * Same move as for house ads: detach from any earlier parent, clear the target, add. One
     * free-ringtones view can thus move between slots as rows are recycled.
     */
    private void InsertFreeRingtonesForAndroid (View freeRingtonesForAndroidView, ViewGroup insertView){
        try {
            ((ViewGroup)freeRingtonesForAndroidView.getParent()).removeView(freeRingtonesForAndroidView);
        }catch (Exception exc){}
        try {
            insertView.removeAllViews();
        }catch (Exception exc){}
        insertView.addView(freeRingtonesForAndroidView);
    }

    /**
     * Fetches the ad model for the screen type and position and moves its view into the slot with
     * the same detach-and-clear steps. A null model leaves the slot's current contents as they
     * were.
     */
    private void InsertNativeAdInParrentView(NativeAdsModel.NativeAdSreenType  nativeAdSreenType, int positionInList, ViewGroup insertView){
        NativeAdsModel nativeAdsModel = ringtoneCustomAdapterInterface.ReturnNativeAdsManager().returnNativeAdModelForPositionInList(nativeAdSreenType, positionInList);
        if (nativeAdsModel != null){
            View nativeAdView = nativeAdsModel.returnViewForInflatingInAdapter();
            try {
                ((ViewGroup)nativeAdView.getParent()).removeView(nativeAdView);
            }catch (Exception exc){}
            try {
                insertView.removeAllViews();
            }catch (Exception exc){}
            insertView.addView(nativeAdView);
        }
    }
}
