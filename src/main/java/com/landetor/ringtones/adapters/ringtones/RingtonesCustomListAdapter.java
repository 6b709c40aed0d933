/*
 * Drives a RecyclerView list of ringtones that can also hold a category row and ad slots.
 * SetAdapterArrayList takes the item list and pulls out the first category item. It then sorts the
 * ringtones by their final position, optionally assigns colour indices, appends the category at
 * the end, inserts ad placeholders and redraws everything. Binding dispatches on each item's view
 * type: ringtone rows reflect the shared media-player state and favourite state through Lottie
 * icons, ad rows are filled from the free-ringtones, native-ad or house-ad managers, and the
 * category row shows download and unzip progress. The host must call
 * setRingtoneCustomAdapterInterface before rows bind, because most bind and click paths reach
 * managers and the activity through it.
 */
package com.landetor.ringtones.adapters.ringtones;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.landetor.ringtones.adapters.categories.CategoriesRecyclerAdapater;
import com.landetor.ringtones.models.CategoryModel;
import com.landetor.ringtones.models.NativeAdsModelForList;
import com.landetor.ringtones.models.RecyclerAbstractItemModel;
import com.landetor.ringtones.models.RingtoneItem;
import com.landetor.template.AppClass;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.entry.EntryData;
import com.helper.nativeads.HouseAds.FreeRingtonesManager;
import com.helper.nativeads.HouseAds.HouseAdItem;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdInitializer;
import com.helper.nativeads.NativeAdsManager;
import com.helper.nativeads.NativeAdsModel;
import com.helper.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Holds three view types in one list: RINGTONE_ITEM_TYPE rows, a CATEGORY_ITEM_TYPE row that
 * SetAdapterArrayList moves after the ringtones, and NATIVE_AD_ITEM_TYPE placeholders whose
 * content is chosen per position at bind time.
 */
public class RingtonesCustomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shown by the adapter; after SetAdapterArrayList it is the caller's own list
     * object, reordered and with ad placeholders inserted, so adapter positions index straight
     * into it.
     */
    ArrayList<RecyclerAbstractItemModel> recyclerArrayList;


    /**
     * When true, SetAdapterArrayList gives each ringtone a colour index equal to its sorted rank;
     * it is only ever switched on, never back off.
     */
    boolean colorSetterAdapter = false;
    Context context;
    RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface;

    /**
     * Lottie compositions are parsed synchronously here, once, and shared by every view holder
     * built later, so creating rows never reparses the raw resources; the play/stop resource
     * depends on whether the build shows ringtone images.
     */
    public RingtonesCustomListAdapter(Context context) {
        this.context = context;
        recyclerArrayList = new ArrayList<>();

        adToFavsComposition = LottieCompositionFactory.fromRawResSync(context, R.raw.anim_add_to_favorites_icon_animation);
        downloadCompositionBtn = LottieCompositionFactory.fromRawResSync(context, R.raw.anim_download_sequence);
        if(EntryData.APP_WITH_RINGTONE_IMAGES){
            playStopComposition = LottieCompositionFactory.fromRawResSync(context,R.raw.play_stop_icon_dark);
        }else {
            playStopComposition = LottieCompositionFactory.fromRawResSync(context, R.raw.anim_play_stop_icon);
        }
    }

    /**
     * Must be called before SetAdapterArrayList for colour indices to be assigned; lists set
     * earlier keep whatever indices their items already had.
     */
    public void setColorSetterAdapter() {
        this.colorSetterAdapter = true;
    }

    /**
     * Pushes a download progress value for a category into the category row and redraws that row
     * if it is on screen; categories that are not default ones return straight away.
     */
    public void UpdateElementWithUrl(String categoryUrl, double UPDATE_PROGRESS, CategoriesRecyclerAdapater.UPDATE_TYPE update_type){

        //run only for default categories
        if(!(Utils.ReturnCategoryModelFromUrl(context,categoryUrl).isDefaultCategory())){
            //into user created category
            return;
        }
        // Only the last item is checked, because SetAdapterArrayList re-appends the category item
        // at the end before inserting ads; if an ad slot was appended after it, the type check
        // fails and nothing is updated.
        int positionForNecessaryUpdate = recyclerArrayList.size()-1;
        if(recyclerArrayList.get(positionForNecessaryUpdate).getRecycler_view_type() == RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE){
            ((CategoryModel)recyclerArrayList.get(positionForNecessaryUpdate)).setCurrentDownloadProgres(UPDATE_PROGRESS);
            // The progress is stored on the model first so a later bind shows it. If the row is
            // off screen findViewByPosition gives null, and the catch-all in
            // UpdateViewHolderProgress ends the update without touching any view.
            UpdateViewHolderProgress(ringtoneCustomAdapterInterface.ReturnRecyclerView().getLayoutManager().findViewByPosition(positionForNecessaryUpdate),(CategoryModel) recyclerArrayList.get(positionForNecessaryUpdate),update_type);
        }
    }


    public void setRingtoneCustomAdapterInterface(RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface) {
        this.ringtoneCustomAdapterInterface = ringtoneCustomAdapterInterface;
    }

    /**
     * Rebuilds the content in place: the passed list itself is modified (category moved, items
     * sorted, placeholders inserted), so the caller's list no longer has its original order
     * afterwards. The pending play/stop ID is cleared so rows rebound by the full refresh do not
     * replay a transition.
     */
    public void SetAdapterArrayList(ArrayList<RecyclerAbstractItemModel> recyclerArrayList) {
        RongtoneIDRestrictionOnUpdate = 0;

        this.recyclerArrayList = recyclerArrayList;
        // Only the first category item is found; -1 means the list has none.
        int indexOfCategory = -1;
        for (int i = 0; i < recyclerArrayList.size(); i++) {
            if (recyclerArrayList.get(i).getRecycler_view_type() == RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE) {
                indexOfCategory = i;
                break;
            }
        }
        RecyclerAbstractItemModel recyclerAbstractItemModel = null;
        if (indexOfCategory != -1) {
            recyclerAbstractItemModel = recyclerArrayList.get(indexOfCategory);
            // The category is taken out before sorting because the comparator casts every element
            // to RingtoneItem, so every item left in the list at this point must be a ringtone.
            recyclerArrayList.remove(indexOfCategory);
        }

        // Sorts ascending by returnRingtoneFinalPositionInList; ties compare equal and
        // Collections.sort is stable, so tied ringtones keep their incoming order. The explicit
        // comparisons stay correct for any int values, unlike subtracting them.
        Collections.sort(recyclerArrayList, new Comparator<RecyclerAbstractItemModel>() {
            @Override
            public int compare(RecyclerAbstractItemModel o1, RecyclerAbstractItemModel o2) {
                int o1_int = ((RingtoneItem) o1).returnRingtoneFinalPositionInList();
                int o2_int = ((RingtoneItem) o2).returnRingtoneFinalPositionInList();

                if (o1_int < o2_int) {
                    return -1;
                } else if (o1_int == o2_int) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        // Colour indices follow the sorted rank among ringtones only, e.g. three ringtones get 0,
        // 1 and 2, because the category and ad slots are not in the list yet.
        if (colorSetterAdapter) {
            for (int i = 0; i < recyclerArrayList.size(); i++) {
                ((RingtoneItem) recyclerArrayList.get(i)).SetRingtoneColorIndex(i);
            }

        }


        // The category goes back at the end, after every ringtone and before any ad slot appended
        // later.
        if (recyclerAbstractItemModel != null) {
            recyclerArrayList.add(recyclerAbstractItemModel);
        }

        // Ads are inserted last so their configured positions refer to the final ordered list;
        // then the whole list is redrawn.
        InsertNativeadsInAppropriatePositions();

        notifyDataSetChanged();
    }

    /**
     * Adds empty NativeAdsModelForList placeholders whose contents are decided per position in
     * onBindViewHolder. Each insert shifts later items by one, so a later configured position
     * counts earlier placeholders: with 10 items and positions 3 then 7, the first lands at 3
     * (size 11) and the second at 7 (size 12).
     */
    protected void InsertNativeadsInAppropriatePositions() {
        for (NativeAdInitializer nativeAdInitializer : EntryData.ADMOB_NATIVE_RINGTONE_LIST_ADS) {
            if(recyclerArrayList != null){
                // A native-ad position equal to or above the current size is skipped, so short
                // lists get fewer ad slots.
                if(recyclerArrayList.size() > nativeAdInitializer.getPositionInList()) {
                    recyclerArrayList.add(nativeAdInitializer.getPositionInList(), new NativeAdsModelForList());
                }
            }
        }


        // slot for Free Ringtones For Android
        int finalPosition = FreeRingtonesManager.positionsForFreeRingtonesForAndroidHouseAds[1];

        // The free-ringtones slot is inserted only when this position is within the current size,
        // since List.add throws IndexOutOfBoundsException beyond it.
        if (recyclerArrayList.size() >= finalPosition) {
            // Example: with 12 items and a slot position of 12, the placeholder is appended as the
            // last row.
            recyclerArrayList.add(finalPosition,new NativeAdsModelForList());
        }
    }

    /**
     * Returns the enum's int value, which onCreateViewHolder compares against to choose the
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return (recyclerArrayList.get(position).getRecycler_view_type().getValue());
    }

    @Override
    public int getItemCount() {
        return recyclerArrayList.size();
    }

    /**
     * Ringtone rows start with all three image views invisible and then show either the image plus
     * gradient or the icon background, depending on the build setting, so binding only has to fill
     * content.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.NATIVE_AD_ITEM_TYPE.getValue() == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_wrapper, parent, false);
            return new NativeAdViewHolder(view);
        } else if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE.getValue() == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ringtone, parent, false);
            view.findViewById(R.id.ringtone_icon_bg).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.drawable_gradient_fade).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.ringtone_image).setVisibility(View.INVISIBLE);
            if (EntryData.APP_WITH_RINGTONE_IMAGES) {
                view.findViewById(R.id.drawable_gradient_fade).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ringtone_image).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.ringtone_icon_bg).setVisibility(View.VISIBLE);
            }
            return new RingtoneViewHolder(view);
        } else if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE.getValue() == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_recycler_item, parent, false);
            // Category rows get the shared download composition at creation and reuse the category
            // adapter's view holder class.
            LottieAnimationView downloadButton = ((LottieAnimationView) view.findViewById(R.id.downloadButton));
            downloadButton.setComposition(downloadCompositionBtn.getValue());
            return new CategoriesRecyclerAdapater.CategoryViewHolder(view);
        }
        return null;
    }


    public class RingtoneViewHolder extends RecyclerView.ViewHolder {
        public View wholeContentWrap;
        public TextView ringtoneNameTV;
        public TextView durattionOfRingtone;
        public LottieAnimationView removeFromFavoritesBtn;
        public LottieAnimationView addToFavoritesBtn;
        public ImageView ringtoneIconBackground;
        public LottieAnimationView ringtonePlayStopIcon;
        public View deleteBackgroundForFavs;
        public ImageView ringtoneImage;
        public View gradientFadeView;

        private View moreBtn;
        private View copyRightBtn;


        public RingtoneViewHolder(View itemView) {
            super(itemView);
            wholeContentWrap = itemView.findViewById(R.id.whole_content_wrap);
            ringtoneNameTV = (TextView) itemView.findViewById(R.id.ringtone_name);
            durattionOfRingtone = (TextView) itemView.findViewById(R.id.ringtone_durration);
            removeFromFavoritesBtn = (LottieAnimationView) itemView.findViewById(R.id.remove_from_favs_btn);
            addToFavoritesBtn = (LottieAnimationView) itemView.findViewById(R.id.add_to_favs_btn);
            ringtoneIconBackground = (ImageView) itemView.findViewById(R.id.ringtone_icon_bg);
            ringtonePlayStopIcon = (LottieAnimationView) itemView.findViewById(R.id.play_stop_icon);
            deleteBackgroundForFavs = itemView.findViewById(R.id.deleteBg);
            ringtoneImage = (ImageView) itemView.findViewById(R.id.ringtone_image);
            gradientFadeView = itemView.findViewById(R.id.drawable_gradient_fade);

            moreBtn = itemView.findViewById(R.id.listItemMoreButton);
            copyRightBtn = itemView.findViewById(R.id.copyright_button);

            moreBtn.setVisibility(View.VISIBLE);
            copyRightBtn.setVisibility(View.INVISIBLE);


            ringtonePlayStopIcon.setComposition(playStopComposition.getValue());
            addToFavoritesBtn.setComposition(adToFavsComposition.getValue());

        }
    }

    /**
     * Holder for any ad slot; the wrapper is emptied and refilled on each bind.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout nativeAdWrapper;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            nativeAdWrapper = (RelativeLayout) itemView.findViewById(R.id.native_ad_wrapper);
        }
    }


    /**
     * Dispatches on the view type: ad slots, the category row, and any other type treated as a
     * ringtone row.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        final int itemViewType = getItemViewType(position);

        View NativeAdInOriginalParrent = null;

        if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.NATIVE_AD_ITEM_TYPE.getValue() == itemViewType) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;

                //Free Ringtones For Android
                try {
                    // Any exception from the free-ringtones lookup is treated as no view for this
                    // position, so the next sources are tried.
                    NativeAdInOriginalParrent = ringtoneCustomAdapterInterface.ReturnFreeRingtonesManager().ReturnFreeRingtonesForAndroidView(position);
                } catch (Exception e) {
                    NativeAdInOriginalParrent = null;
                }
                // Source order for an ad slot: the free-ringtones view, then collapse if the
                // position is an extra free-ringtones slot, then a loaded native ad, then a house
                // ad, otherwise the slot is set GONE so it takes no space.
                if (NativeAdInOriginalParrent != null) {

                    InsertFreeRingtonesForAndroid(NativeAdInOriginalParrent,nativeAdViewHolder.nativeAdWrapper);
                    nativeAdViewHolder.nativeAdWrapper.setVisibility(View.VISIBLE);

                }else {

                    // Extra free-ringtones positions with no view available collapse instead of
                    // showing a native or house ad.
                    if (FreeRingtonesManager.isExtraPositionForFra(position)) {
                        nativeAdViewHolder.nativeAdWrapper.setVisibility(View.GONE);
                    } else if (ringtoneCustomAdapterInterface.ReturnNativeAdsManager().isNativeAdForPositionLoaded(NativeAdsModel.NativeAdSreenType.RINGTONE_LIST_NATIVE, position)) {
                        InsertNativeAdInParrentView(NativeAdsModel.NativeAdSreenType.RINGTONE_LIST_NATIVE, position, nativeAdViewHolder.nativeAdWrapper);
                        nativeAdViewHolder.nativeAdWrapper.setVisibility(View.VISIBLE);
                    } else {
                        // house ads
                        HouseAdItem houseAdItem = ringtoneCustomAdapterInterface.ReturnHouseAdmanager().ReturnHouseAdItemForPosition(position);
                        if(houseAdItem != null){
                            InsertHouseAd(houseAdItem, nativeAdViewHolder.nativeAdWrapper);
                            nativeAdViewHolder.nativeAdWrapper.setVisibility(View.VISIBLE);
                        }else {
                            nativeAdViewHolder.nativeAdWrapper.setVisibility(View.GONE);
                        }
                    }
                }
        } else if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE.getValue() == itemViewType) {
            final CategoriesRecyclerAdapater.CategoryViewHolder categoryViewHolder = (CategoriesRecyclerAdapater.CategoryViewHolder) holder;

            final CategoryModel additionalCategory = (CategoryModel) recyclerArrayList.get(position);

            categoryViewHolder.categoryName.setText(additionalCategory.getCategoryName(MainActivity.currentLocale_two_letter));

            categoryViewHolder.categoryName.setText(additionalCategory.getCategoryName(MainActivity.currentLocale_two_letter));

            // Listeners capture this row's CategoryModel and are replaced on each bind, so a
            // recycled holder always reports the category it currently shows.
            categoryViewHolder.downloadStateWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ringtoneCustomAdapterInterface.DownloadStateWrapperClicked(additionalCategory);
                }
            });

            categoryViewHolder.premiumCategoriesActionsWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ringtoneCustomAdapterInterface.PremiumCategoryClicked(additionalCategory);
                }
            });
            // A tap on the whole row only counts for categories meeting the special premium
            // condition; the premium actions wrapper is shown under the same condition below.
            categoryViewHolder.wholeViewWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.SuperSpecialPremiumCategoryConditionForDefaultCategory(additionalCategory)) {
                        ringtoneCustomAdapterInterface.PremiumCategoryClicked(additionalCategory);
                    }
                }
            });


            // setup default state
            categoryViewHolder.premiumCategoriesActionsWrapper.setVisibility(View.INVISIBLE);



            if (Utils.SuperSpecialPremiumCategoryConditionForDefaultCategory(additionalCategory)) {
                categoryViewHolder.premiumCategoriesActionsWrapper.setVisibility(View.VISIBLE);
            }

            // The ringtone count text is localised through the application context.
            categoryViewHolder.category_num_of_ringtones.setText(Utils.ReturnLocalizedTextForNumOfRingtonesInCategory(AppClass.getAppContext(),additionalCategory.getNumOfRingtones()));

            // mutate() gives this row's drawable its own state, so the MULTIPLY colour filter does
            // not tint other views sharing the same drawable resource.
            categoryViewHolder.category_icon_bg.getDrawable().mutate().setColorFilter(additionalCategory.getCategoryColor(), PorterDuff.Mode.MULTIPLY);
            // Picasso loads the icon resized to a square of the configured pixel size, centred
            // inside, with a placeholder while loading.
            AppClass.getPicassoInstance().load(additionalCategory.getCategoryIconUrl())
                    .placeholder(R.drawable.category_icon_place_holder)
                    .resize(Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext()), Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext()))
                    .centerInside()
                    .into(categoryViewHolder.category_icon);


            // ADAPTER_BIND makes the progress update drop old animator listeners before restoring
            // state from the model.
            UpdateViewHolderProgress(categoryViewHolder.wholeViewWrap, additionalCategory, CategoriesRecyclerAdapater.UPDATE_TYPE.ADAPTER_BIND);

        } else {
            RingtoneItem ringtoneItem = (RingtoneItem) recyclerArrayList.get(position);
            RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder) holder;


            // The colour comes from the index stored on the item, so a row keeps its colour when
            // its holder is recycled.
            int RINGTONE_COLOR = Utils.ReturnRingtoneColorFromPosition(context, ringtoneItem.ReturnRingtoneColorIndex());
            ringtoneViewHolder.ringtoneIconBackground.getDrawable().mutate().setColorFilter(RINGTONE_COLOR, PorterDuff.Mode.MULTIPLY);
            // The favourites delete background is hidden on every bind, so a recycled row does not
            // carry it over.
            ringtoneViewHolder.deleteBackgroundForFavs.setVisibility(View.INVISIBLE);


            if(EntryData.APP_WITH_RINGTONE_IMAGES) {
                AppClass.getPicassoInstance().load(ringtoneItem.getImageURL())
                        .placeholder(R.drawable.category_icon_place_holder)
                        .resize(Utils.ReturnRingtoneImageWidthSizeOfPx(AppClass.getAppContext()), Utils.ReturnRingtoneImageHeightSizeOfPx(AppClass.getAppContext()))
                        .centerCrop()
                        .into(ringtoneViewHolder.ringtoneImage);
            }


            // The holder is passed directly, so the view argument is null and the lookup branch in
            // UpdateViewHolder is not taken.
            UpdateViewHolder(ringtoneViewHolder, null, ringtoneItem, RINGTONE_COLOR);
        }

    }

    /**
     * Asks the native ads manager for the ad model at this adapter position and moves its view
     * into this slot; nothing changes when no model is returned.
     */
    private void InsertNativeAdInParrentView(NativeAdsModel.NativeAdSreenType nativeAdType, int position, ViewGroup nativeAdWrapper) {
        NativeAdsModel nativeAdsModel = ringtoneCustomAdapterInterface.ReturnNativeAdsManager().returnNativeAdModelForPositionInList(nativeAdType, position);
        if (nativeAdsModel != null) {
            View NativeAdInOriginalParrent = nativeAdsModel.returnViewForInflatingInAdapter();

            // A View can have only one parent, so the ad view is detached from wherever it was
            // last shown before being added; when it has no parent the call throws and the empty
            // catch ignores it.
            try {
                ((ViewGroup) NativeAdInOriginalParrent.getParent()).removeView(NativeAdInOriginalParrent);
            } catch (Exception e) {

            }
            try {
                // Clearing the slot first keeps it from ever holding two ad views.
                nativeAdWrapper.removeAllViews();
            } catch (Exception e) {

            }
            nativeAdWrapper.addView(NativeAdInOriginalParrent);
        }
    }

    /**
     * Same detach, clear and add sequence as for native ads, after making sure the house ad's
     * custom view is populated.
     */
    private void InsertHouseAd(HouseAdItem houseAdItem, ViewGroup nativeAdWrapper) {
        View NativeAdInOriginalParrent = houseAdItem.getHouseAdCustomView();

        houseAdItem.IfNotPopulatedPopulateCustomView();

        try {
            ((ViewGroup) NativeAdInOriginalParrent.getParent()).removeView(NativeAdInOriginalParrent);
        } catch (Exception e) {

        }
        try {
            nativeAdWrapper.removeAllViews();
        } catch (Exception e) {

        }
        nativeAdWrapper.addView(NativeAdInOriginalParrent);
    }

    /**
     * Callbacks and managers the host provides; the adapter reaches the RecyclerView, the main
     * activity and all three ad managers only through this.
     */
    public interface RingtoneCustomAdapterInterface {
        public RecyclerView ReturnRecyclerView();

        public void RingtonesAdapterElementClicked(RingtoneItem ringtoneItem);

        public View ReturnParrentView();

        public MainActivity returnMainActivity();

        public void PremiumCategoryClicked(CategoryModel additionalCategory);

        public void DownloadStateWrapperClicked(CategoryModel additionalCategory);

        NativeAdsManager ReturnNativeAdsManager();

        FreeRingtonesManager ReturnFreeRingtonesManager();

        HouseAdsManager ReturnHouseAdmanager();
    }

    /**
     * Ringtone ID whose row was just tapped; the next bind of that row plays the play/stop
     * transition once and resets this to 0. Zero means no transition is pending.
     */
    int RongtoneIDRestrictionOnUpdate = 0;

    /**
     * Favourites animation split point, 25/32 = 0.78125: 0 up to this point animates adding, this
     * point up to 1 animates removing, and a favourite rests here.
     */
    float breakPointFavsAnim = 25f / 32f;

    /**
     * Loaded in the constructor and shared by every holder.
     */
    LottieResult<LottieComposition> adToFavsComposition = null;
    LottieResult<LottieComposition> playStopComposition = null;
    LottieResult<LottieComposition> downloadCompositionBtn = null;

    /**
     * Binds a ringtone row from the media player state, the pending transition ID and the item:
     * background colour, play/stop icon frame or animation, click listeners, texts and the
     * favourites button.
     */
    private void UpdateViewHolder(RingtoneViewHolder ringtoneViewHolder, View whole_content_wrap, final RingtoneItem ringtoneItem, int Ringtone_color) {
        if (ringtoneViewHolder == null) {
            if (whole_content_wrap == null) {
                return;
            }
            ringtoneViewHolder.wholeContentWrap = whole_content_wrap.findViewById(R.id.whole_content_wrap);
            ringtoneViewHolder.ringtoneNameTV = (TextView) whole_content_wrap.findViewById(R.id.ringtone_name);
            ringtoneViewHolder.durattionOfRingtone = (TextView) whole_content_wrap.findViewById(R.id.ringtone_durration);
            ringtoneViewHolder.removeFromFavoritesBtn = (LottieAnimationView) whole_content_wrap.findViewById(R.id.remove_from_favs_btn);
            ringtoneViewHolder.addToFavoritesBtn = (LottieAnimationView) whole_content_wrap.findViewById(R.id.add_to_favs_btn);
            ringtoneViewHolder.ringtoneIconBackground = (ImageView) whole_content_wrap.findViewById(R.id.ringtone_icon_bg);
            ringtoneViewHolder.ringtonePlayStopIcon = (LottieAnimationView) whole_content_wrap.findViewById(R.id.play_stop_icon);
        }


        // A row counts as active only while the player is active and its current ringtone ID
        // equals this item's ID.
        if (MainActivity.mediaPlayerState.isPlayerActive() && MainActivity.mediaPlayerState.getActivesoundRingtone_ID() == ringtoneItem.getRingtoneID()) {

            ringtoneViewHolder.wholeContentWrap.setBackgroundColor(ContextCompat.getColor(AppClass.getAppContext(), R.color.listItemActiveColor));

            // Just tapped and now playing: animate from the icon's current progress to the end at
            // double speed. The holder is made non-recyclable so the view is not rebound to
            // another item mid-animation.
            if(RongtoneIDRestrictionOnUpdate == ringtoneItem.getRingtoneID()){
                float currentProgress = ringtoneViewHolder.ringtonePlayStopIcon.getProgress();
                ringtoneViewHolder.ringtonePlayStopIcon.setProgress(currentProgress);
                ringtoneViewHolder.ringtonePlayStopIcon.setSpeed(2f);
                ringtoneViewHolder.setIsRecyclable(false);
                ringtoneViewHolder.ringtonePlayStopIcon.setMinAndMaxProgress(currentProgress,1f);
                ringtoneViewHolder.ringtonePlayStopIcon.playAnimation();
                RongtoneIDRestrictionOnUpdate = 0;
            }else{
                // Already active when bound: no animation; the maximum is reset to 1, the icon is
                // moved to its end and the holder made recyclable again.
                ringtoneViewHolder.setIsRecyclable(true);
                ringtoneViewHolder.ringtonePlayStopIcon.setMaxProgress(1f);
                ringtoneViewHolder.ringtonePlayStopIcon.setProgress(1.2f);

            }

        } else {

            ringtoneViewHolder.wholeContentWrap.setBackgroundColor(ContextCompat.getColor(AppClass.getAppContext(), R.color.listItemColor));

            // Just tapped and now stopped: play the full 0-to-1 range backwards at double speed,
            // again blocking recycling while it runs.
            if(RongtoneIDRestrictionOnUpdate == ringtoneItem.getRingtoneID()){
                ringtoneViewHolder.ringtonePlayStopIcon.setSpeed(-2f);
                ringtoneViewHolder.setIsRecyclable(false);
                ringtoneViewHolder.ringtonePlayStopIcon.setMinAndMaxProgress(0f,1f);
                ringtoneViewHolder.ringtonePlayStopIcon.playAnimation();
                RongtoneIDRestrictionOnUpdate = 0;
            }else{
                // Otherwise show the start frame without animating.
                ringtoneViewHolder.setIsRecyclable(true);
                ringtoneViewHolder.ringtonePlayStopIcon.setProgress(0f);
            }
        }


        // The tapped ID is recorded before toggling so the next bind of this row animates the
        // change; if this ringtone is the active one playback stops, otherwise playback starts for
        // it.
        ringtoneViewHolder.wholeContentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  listen/play when clicked in the whole list item
                RongtoneIDRestrictionOnUpdate = ringtoneItem.getRingtoneID();
                if (MainActivity.mediaPlayerState.isPlayerActive() && (MainActivity.mediaPlayerState.getActivesoundRingtone_ID() == ringtoneItem.getRingtoneID())) {
                    ringtoneCustomAdapterInterface.returnMainActivity().stopMediaPlayer();
                } else {
                    ringtoneCustomAdapterInterface.returnMainActivity().startMediaPlayer(ringtoneItem);
                }


            }
        });

        ringtoneViewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(ringtoneItem);
            }
        });



        // The name is localised by the current two-letter locale.
        ringtoneViewHolder.ringtoneNameTV.setText(ringtoneItem.getRingtoneName(MainActivity.currentLocale_two_letter));

        ringtoneViewHolder.durattionOfRingtone.setText(ringtoneItem.getRingtoneDurration());
        ringtoneViewHolder.durattionOfRingtone.setTag(ringtoneItem.getRingtoneDurration());



        SetupFavoritePart(ringtoneViewHolder, ringtoneItem);



    }

    /**
     * Shows the favourite state without animating, then installs a listener that animates the
     * change and flips the flag both in the database and on the item.
     */
    protected void SetupFavoritePart(final RingtoneViewHolder ringtoneViewHolder, final RingtoneItem ringtoneItem) {

        // set the current state directly, without animating
        ringtoneViewHolder.addToFavoritesBtn.setMinAndMaxProgress(0f,1f);
        // With min and max reset to the full range, a favourite rests at the break point and a
        // non-favourite at 0.
        if(ringtoneItem.isFavorite()){
            ringtoneViewHolder.addToFavoritesBtn.setProgress(breakPointFavsAnim);
        }else{
            ringtoneViewHolder.addToFavoritesBtn.setProgress(0f);
        }


        ringtoneViewHolder.addToFavoritesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read at click time, not bind time, so repeated taps on the same row
                // alternate correctly.
                boolean set_to_current_value_of_isFavorite = ringtoneItem.isFavorite();

                if (!(set_to_current_value_of_isFavorite)) {
                    //Log adding to favorites
                    MainActivity.mainActivityInstance.LogAddToFavs(ringtoneItem);
                    // Adding: rewind to 0 and play up to the break point; the holder stays
                    // non-recyclable until a later UpdateViewHolder call resets it.
                    ringtoneViewHolder.setIsRecyclable(false);
                    ringtoneViewHolder.addToFavoritesBtn.setProgress(0f);
                    ringtoneViewHolder.addToFavoritesBtn.setMinAndMaxProgress(0f,breakPointFavsAnim);
                    ringtoneViewHolder.addToFavoritesBtn.playAnimation();

                } else {
                    //Log removing from favorites to firebase
                    Utils.RemoveFromFavoritesCountAndLogToFirebase(context);
                    // Removing: play from the break point to the end.
                    ringtoneViewHolder.setIsRecyclable(false);
                    ringtoneViewHolder.addToFavoritesBtn.setMinAndMaxProgress(breakPointFavsAnim,1f);
                    ringtoneViewHolder.addToFavoritesBtn.playAnimation();

                }


                // Persisted and mirrored on the item so a rebind of this row reads the new state.
                AppClass.getRigtonesDatabase().setFavorite(ringtoneItem.getRingtoneID(), !set_to_current_value_of_isFavorite);
                ringtoneItem.setFavorite(!set_to_current_value_of_isFavorite);
            }

        });
    }

    /**
     * Uses the adapter position as the item ID.
     */
    @Override
    public long getItemId(int position) {
        return position;

    }


    /**
     * Returns the adapter position of the first ringtone row with this ID, counting category and
     * ad rows, or -1 when absent. E.g. a ringtone at index 4 before an ad was inserted at 3 is
     * found at 5.
     */
    public int ReturnPositionForUpdate(int ringtoneID) {
        int count = 0;
        for (RecyclerAbstractItemModel recyclerItemModel : recyclerArrayList) {
            if (recyclerItemModel.getRecycler_view_type() == RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE) {
                if (ringtoneID == ((RingtoneItem) recyclerItemModel).getRingtoneID()) {
                    return count;
                }
            }
            count++;
        }
        return -1;
    }

    /**
     * Linear map: 0 gives about 0.1161, 0.5 about 0.4129 and 1 about 0.7097.
     */
    float CalculateAnimProgressFromTotalProgress(double UPDATE_PROGRESS) {
        // maps download progress 0..1 onto the download segment of the button animation

        return (float) (UPDATE_PROGRESS *0.5935483574867249 + (0.11612903326749802));

    }

    /**
     * Sets the category row's download controls from the model and the update type. The body is
     * wrapped in a catch-all, so a null row (off screen) or a missing child view ends the call
     * without changes.
     */
    private void UpdateViewHolderProgress(View listItem, CategoryModel additionalCategory, CategoriesRecyclerAdapater.UPDATE_TYPE updateType) {
        try {
            View listItemActionsWrapper = listItem.findViewById(R.id.listItemActionsWrapper);
            LottieAnimationView downloadButton = listItem.findViewById(R.id.downloadButton);
            View downloadStateWrapper = listItem.findViewById(R.id.download_state_wrap);
            View click_blocker = listItem.findViewById(R.id.click_blocker);

            // enable alpha mask
            View alphaMask = listItem.findViewById(R.id.not_active_alpha_mask);

            // The alpha mask and the hidden actions wrapper apply in every state.
            alphaMask.setVisibility(View.VISIBLE);

            listItemActionsWrapper.setVisibility(View.INVISIBLE);

            listItemActionsWrapper.clearAnimation();


            // The click blocker consumes every touch while visible, so states that show it
            // (unzipping, the unzip-finished animation) block taps on the controls beneath.
            click_blocker.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });


            // On bind the listeners left from an earlier item are dropped, so a recycled row does
            // not run another category's end callback.
            if (updateType == CategoriesRecyclerAdapater.UPDATE_TYPE.ADAPTER_BIND) {
                downloadButton.removeAllAnimatorListeners();
            }

            downloadStateWrapper.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            // Default visibility: state wrapper and button shown, blocker hidden; the branches
            // below adjust from here.
            click_blocker.setVisibility(View.INVISIBLE);

            if (additionalCategory.isDownloaded()) {
                // Unzipping: the button is frozen at progress 0.774 and touches are blocked.
                if (additionalCategory.isCategoryUnziping()) {
                    //downloading finished started unziping
                    click_blocker.setVisibility(View.VISIBLE);
                    downloadStateWrapper.setVisibility(View.VISIBLE);
                    downloadButton.setMaxProgress(0.774f);
                    downloadButton.setProgress(0.774f);
                } else {
                    //downloading finished
                    downloadButton.clearAnimation();
                    downloadButton.setMinProgress(0f);
                    downloadButton.setProgress(0f);

                    // When unzipping has just finished, frames 120 to 155 play with the blocker
                    // shown, and the popular-ringtones list is reset when they end.
                    if (updateType == CategoriesRecyclerAdapater.UPDATE_TYPE.UNZIPING_FINISHED) {
                        click_blocker.setVisibility(View.VISIBLE);
                        downloadStateWrapper.setVisibility(View.VISIBLE);
                        downloadButton.removeAllAnimatorListeners();
                        downloadButton.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                RefreshListForPopularRingtones();

                            }
                        });

                        downloadButton.setMinAndMaxFrame(120, 155);
                        downloadButton.playAnimation();

                    } else {
                        //downloading finished
                        downloadButton.removeAllAnimatorListeners();
                        // Any other update for a downloaded category, including a plain bind,
                        // resets the button, hides the state wrapper and resets the
                        // popular-ringtones list right away.
                        downloadButton.cancelAnimation();
                        downloadButton.clearAnimation();
                        downloadButton.setMinProgress(0f);
                        downloadButton.setProgress(0f);

                        downloadStateWrapper.setVisibility(View.INVISIBLE);
                        RefreshListForPopularRingtones();

                    }

                }

            } else {
                // not yet downloaded
                double CurrentDownloadProgressFrom0To1 = additionalCategory.getCurrentDownloadProgres();
                // A negative progress or a negative assigned download ID both show the idle state
                // with the button at progress 0.
                if (CurrentDownloadProgressFrom0To1 < 0 || (additionalCategory.getAssignedDMID() < 0)) {
                    //cancelled or error state
                    downloadStateWrapper.setVisibility(View.INVISIBLE);
                    downloadButton.cancelAnimation();
                    downloadStateWrapper.setVisibility(View.VISIBLE);
                    downloadButton.setMinProgress(0f);
                    downloadButton.setProgress(0f);
                } else {
                    // DOWNLOAD_STARTING resets and disables the button, DOWNLOAD_FINISHED jumps to
                    // the end, and any other type animates toward the current progress.
                    if (updateType == CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_STARTING) {
                        downloadButton.removeAllAnimatorListeners();
                        downloadButton.cancelAnimation();
                        downloadButton.setMinProgress(0f);
                        downloadButton.setProgress(0f);
                        downloadButton.setEnabled(false);
                    } else if (updateType == CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_FINISHED) {
                        downloadButton.setMaxProgress(1f);
                        downloadButton.setProgress(1f);
                    } else {
                        //downloading
                        downloadStateWrapper.setVisibility(View.VISIBLE);

                        float newProgress = CalculateAnimProgressFromTotalProgress(CurrentDownloadProgressFrom0To1);

                        // Starts from wherever the button currently is, so successive updates
                        // continue smoothly. Example: at 0.2 with download progress 0.5, 0.2 to
                        // 0.4129 plays forward; at 0.5 with progress 0.25, 0.2645 to 0.5 plays
                        // backward.
                        float start = downloadButton.getProgress();

                        float speed = 1f;

                        // animate from the current progress towards the new one, backwards if it decreased
                        if (start <= newProgress) {
                            downloadButton.setMinAndMaxProgress(start, newProgress);
                        } else {
                            downloadButton.setMinAndMaxProgress(newProgress, start);
                            speed = -1f;
                        }
                        downloadButton.setSpeed(speed);
                        downloadButton.playAnimation();

                    }
                }


            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the main activity to rebuild its popular-ringtones list.
     */
    void RefreshListForPopularRingtones() {
        ringtoneCustomAdapterInterface.returnMainActivity().ResetPopularModeList();
    }

    /**
     * Moves the free-ringtones view into the ad slot with the same detach, clear and add steps as
     * the other ad sources.
     */
    private void InsertFreeRingtonesForAndroid(View NativeAdInOriginalParrent, ViewGroup nativeAdWrapper) {
        try {
            ((ViewGroup) NativeAdInOriginalParrent.getParent()).removeView(NativeAdInOriginalParrent);
        } catch (Exception e) {

        }
        try {
            nativeAdWrapper.removeAllViews();
        } catch (Exception e) {

        }
        nativeAdWrapper.addView(NativeAdInOriginalParrent);
    }
}
