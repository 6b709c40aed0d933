/*
 * Describes one ringtone list row (its kind, name, duration text, list position, numeric label and
 * three int resource IDs) and lets it travel inside an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order and with the same types, because
 * Parcel data carries no field names. CREATOR connects that constructor to Android's unparceling.
 */
package com.meldeto.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RingtoneItem extends RecyclerAbstractItemModel implements Parcelable {
    /**
     * Kinds of entry, each with an int code from 1 to 3; that code, not the enum itself, is what
     * gets written to a Parcel.
     */
    public enum ItemType {
        FreeRingtone(1), PremiumRingtone(2), MoreApps(3);

        private int value;

        private ItemType(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }

        /**
         * Reverses getValue: 2 yields PremiumRingtone, and any code outside 1 to 3, such as 0,
         * yields null.
         */
        public static ItemType fromInteger(int value){
            switch(value){
                case 1:
                    return FreeRingtone;
                case 2:
                    return PremiumRingtone;
                case 3:
                    return MoreApps;
            }
            return null;
        }
    }

    /**
     * These fields are package-private, so other classes in com.meldeto.models can read and change
     * them directly without the accessors.
     */
    ItemType itemType;
    String ringtoneName;
    int soundFileR_ID;
    int ringtoneNotActiveFileR_ID;
    int ringtoneActiveFileR_ID;
    String ringtoneDuration;
    int positionInList;
    int ringtoneNumLabel;

    /**
     * Leaves itemType and both Strings null and every int field 0.
     */
    public RingtoneItem() {
    }

    public RingtoneItem(ItemType itemType, String ringtoneName, int soundFileR_ID,
                        int ringtoneNotActiveFileR_ID, int ringtoneActiveFileR_ID,
                        String ringtoneDuration, int positionInList, int ringtoneNumLabel) {

        this.itemType = itemType;
        this.ringtoneName = ringtoneName;
        this.soundFileR_ID = soundFileR_ID;
        this.ringtoneNotActiveFileR_ID = ringtoneNotActiveFileR_ID;
        this.ringtoneActiveFileR_ID = ringtoneActiveFileR_ID;
        this.ringtoneDuration = ringtoneDuration;
        this.positionInList = positionInList;
        this.ringtoneNumLabel = ringtoneNumLabel;
    }


    public int getRingtoneNotActiveFileR_ID() {
        return ringtoneNotActiveFileR_ID;
    }

    public void setRingtoneNotActiveFileR_ID(int ringtoneNotActiveFileR_ID) {
        this.ringtoneNotActiveFileR_ID = ringtoneNotActiveFileR_ID;
    }

    public int getRingtoneActiveFileR_ID() {
        return ringtoneActiveFileR_ID;
    }

    public void setRingtoneActiveFileR_ID(int ringtoneActiveFileR_ID) {
        this.ringtoneActiveFileR_ID = ringtoneActiveFileR_ID;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public int getSoundFileR_ID() {
        return soundFileR_ID;
    }

    public String getRingtoneDuration() {
        return ringtoneDuration;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public void setSoundFileR_ID(int soundFileR_ID) {
        this.soundFileR_ID = soundFileR_ID;
    }

    public void setRingtoneDuration(String ringtoneDuration) {
        this.ringtoneDuration = ringtoneDuration;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public int getRingtoneNumLabel() {
        return ringtoneNumLabel;
    }

    public void setRingtoneNumLabel(int ringtoneNumLabel) {
        this.ringtoneNumLabel = ringtoneNumLabel;
    }

    /**
     * Reads back in the order writeToParcel wrote: type code, name, three resource IDs, duration,
     * position, label; changing the order on one side only would assign values to the wrong
     * fields.
     */
    public RingtoneItem(Parcel  in){
        // The stored code goes through fromInteger, so a written 3 comes back as MoreApps.
        itemType = ItemType.fromInteger(in.readInt());
        ringtoneName = in.readString();
        soundFileR_ID = in.readInt();
        ringtoneNotActiveFileR_ID = in.readInt();
        ringtoneActiveFileR_ID = in.readInt();
        ringtoneDuration = in.readString();
        positionInList = in.readInt();
        ringtoneNumLabel = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // itemType is written as its int code, which requires it to be non-null at this point.
        dest.writeInt(itemType.getValue());
        dest.writeString(ringtoneName);
        dest.writeInt(soundFileR_ID);
        dest.writeInt(ringtoneNotActiveFileR_ID);
        dest.writeInt(ringtoneActiveFileR_ID);
        dest.writeString(ringtoneDuration);
        dest.writeInt(positionInList);
        dest.writeInt(ringtoneNumLabel);
    }

    /**
     * Android calls createFromParcel to rebuild an item and newArray to allocate arrays of them;
     * the Creator is raw-typed, but both methods return RingtoneItem values.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public RingtoneItem createFromParcel(Parcel in) {
            return new RingtoneItem(in);
        }

        public RingtoneItem[] newArray(int size) {
            return new RingtoneItem[size];
        }
    };
}
