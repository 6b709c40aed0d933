/*
 * Collects the eight constructor arguments of a RingtoneItem through chained setters and passes
 * them all to the RingtoneItem constructor in createRingtoneItem. Each setter returns the builder
 * so calls can be chained in any order. Fields that are never set keep their defaults.
 */
package com.meldeto;

import com.meldeto.models.RingtoneItem;

public class RingtoneItemBuilder {
    /**
     * Items default to FreeRingtone, so only rows of another kind, such as MoreApps, need
     * setItemType.
     */
    private RingtoneItem.ItemType itemType= RingtoneItem.ItemType.FreeRingtone;
    private String ringtoneName = "";
    /**
     * The three resource ids default to -1, which marks an id that was never set; the MoreApps row
     * built by the adapter keeps this -1 sound id.
     */
    private int soundFileR_id = -1;
    private int ringtoneNotActiveFileID = -1;
    private int ringtoneActiveFileID = -1;
    /**
     * Placeholder duration used when none is set.
     */
    private String ringtoneDuration = "--:--";
    private int positionInList = 0;
    private int ringtoneNumLabel = 0;

    public RingtoneItemBuilder setItemType(RingtoneItem.ItemType itemType) {
        this.itemType = itemType;
        return this;
    }

    public RingtoneItemBuilder setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
        return this;
    }

    public RingtoneItemBuilder setSoundFileR_ID(int soundFileR_id) {
        this.soundFileR_id = soundFileR_id;
        return this;
    }

    public RingtoneItemBuilder setRingtoneNotActiveFileID(int ringtoneNotActiveFileID) {
        this.ringtoneNotActiveFileID = ringtoneNotActiveFileID;
        return this;
    }

    public RingtoneItemBuilder setRingtoneActiveFileID(int ringtoneActiveFileID) {
        this.ringtoneActiveFileID = ringtoneActiveFileID;
        return this;
    }

    public RingtoneItemBuilder setRingtoneDuration(String ringtoneDuration) {
        this.ringtoneDuration = ringtoneDuration;
        return this;
    }

    public RingtoneItemBuilder setRingtonePositionInList (int positionInList){
        this.positionInList = positionInList;
        return this;
    }

    public RingtoneItemBuilder setRingtoneNumLabel (int ringtoneNumLabel){
        this.ringtoneNumLabel = ringtoneNumLabel;
        return this;
    }


    /**
     * Arguments are passed in the RingtoneItem constructor's parameter order, so both must change
     * together. Each call builds a new item from the current field values.
     */
    public RingtoneItem createRingtoneItem() {return new RingtoneItem( itemType,
            ringtoneName,
            soundFileR_id,
            ringtoneNotActiveFileID,
            ringtoneActiveFileID,
            ringtoneDuration,
            positionInList,
            ringtoneNumLabel);}

    public RingtoneItem.ItemType getItemType() {
        return itemType;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public int getSoundFileR_id() {
        return soundFileR_id;
    }

    public int getRingtoneNotActiveFileID() {
        return ringtoneNotActiveFileID;
    }

    public int getRingtoneActiveFileID() {
        return ringtoneActiveFileID;
    }
}
