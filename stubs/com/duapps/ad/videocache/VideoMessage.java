package com.duapps.ad.videocache;

/** Stand-in for the DU video SDK's VideoMessage (not in the repository): a channel's message to the ad manager. */
public class VideoMessage {
    public final int slotId;
    public final String channelName;
    public final Object payload;

    public VideoMessage(int slotId, String channelName, Object payload) {
        this.slotId = slotId;
        this.channelName = channelName;
        this.payload = payload;
    }
}
