/*
 * Content observer that passes each changed, non-null URI to AdDataObserver's handler for its
 * owner, on the thread of the given Handler.
 */
package com.duapps.ad;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class UriChangeObserver extends ContentObserver {

    private AdDataObserver owner;

    UriChangeObserver(AdDataObserver owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Change notifications without a URI are ignored.
        if (uri == null) {
            return;
        }
        AdDataObserver.handleUriChange(owner, uri);
    }

}
