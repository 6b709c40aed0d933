/*
 * Reads the advertising identifier and the limit-ad-tracking flag by binding the Play services
 * identifier service and calling it over raw binder transactions. fetchAdIdInfo binds with an
 * explicit action and package, then blocks on a queue until the connection callback hands over the
 * IBinder. It wraps the binder in AdIdServiceProxy, makes two transactions, and unbinds in all
 * cases. It must run off the main thread, because ServiceConnection callbacks arrive on the main
 * thread and the blocking take would wait for them forever.
 */
package com.duapps.ad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

//fetch google advertising id from play service package
public final class AdIdFetcher {

    /**
     * An object that encapsulates an advertising ID and the
     * value of the limit ad tracking setting as read from the
     * AdvertisingIdService.
     */
    public static final class AdIdInfo {
        /**
         * Package-private so that AdvertisingIdReader can read the ID directly.
         */
        final String advertisingId;
        private final boolean limitAdTracking;

        AdIdInfo(String id, boolean limitAdTracking) {
            this.advertisingId = id;
            this.limitAdTracking = limitAdTracking;
        }
    }

    /**
     * Hand-written client for the remote interface: each call writes the interface token,
     * transacts with a method code, checks for a remote exception, then reads the reply.
     */
    static final class AdIdServiceProxy implements IInterface {
        private IBinder binder;

        public AdIdServiceProxy(IBinder pBinder) {
            this.binder = pBinder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getId() throws RemoteException {
            Parcel obtain = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                // The remote stub checks this descriptor before running the call, so it must match
                // the service's interface name exactly.
                obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                //_id = 1 in IAdvertisingIdService 's AIDL file.
                this.binder.transact(1, obtain, parcel2, 0);
                // The reply starts with an exception header, so readException must come before
                // readString; it rethrows any exception the service raised.
                parcel2.readException();
                String readString = parcel2.readString();
                return readString;
            } finally {
                // Both parcels go back to the pool whether the transaction succeeds or throws.
                parcel2.recycle();
                obtain.recycle();
            }
        }

        public final boolean isLimitAdTracking() throws RemoteException {
            // Starts as true and becomes false only when the reply int is 0, so any nonzero reply
            // means tracking is limited.
            boolean limited = true;
            Parcel obtain = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                obtain.writeInt(1);
                //_id = 2 in IAdvertisingIdService 's AIDL file.
                this.binder.transact(2, obtain, parcel2, 0);
                parcel2.readException();
                if (parcel2.readInt() == 0) {
                    limited = false;
                }
            } finally {
                parcel2.recycle();
                obtain.recycle();
            }
            return limited;
        }
    }

    static final class AdIdServiceConnection implements ServiceConnection {
        /**
         * Guards the single take of the binder; fetchAdIdInfo sets it just before taking.
         */
        boolean consumed = false;
        /**
         * Unbounded queue that passes the binder from the main-thread callback to the thread
         * waiting in fetchAdIdInfo.
         */
        final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue();

        public AdIdServiceConnection() {
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }

    //fetch advertising id information
    public static AdIdInfo fetchAdIdInfo(Context context) {
        // Fails fast on the main thread, because the take below would wait for a callback that
        // only the main thread can deliver.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        AdIdServiceConnection adServiceConn = new AdIdServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        // set package here to just reuse the identifier service in play service
        intent.setPackage("com.google.android.gms");
        AdIdInfo adIdInfo = null;
        // Returns false when no matching service exists; then nothing is awaited and null is
        // returned.
        boolean bindSuccess = context.bindService(intent, adServiceConn, Context.BIND_AUTO_CREATE);
        try {
            if (bindSuccess) {
                if (adServiceConn.consumed) {
                    throw new IllegalStateException("Binder already consumed");
                } else {
                    adServiceConn.consumed = true;
                    // Blocks with no timeout until onServiceConnected puts the binder.
                    IBinder binder = adServiceConn.binderQueue.take();
                    AdIdServiceProxy idServiceProxy = new AdIdServiceProxy(binder);
                    adIdInfo = new AdIdInfo(idServiceProxy.getId(), idServiceProxy.isLimitAdTracking());
                }
            }
        } catch (Exception e) {
            // Remote, interrupt and state errors all collapse to a null result.
            adIdInfo = null;
        } finally {
            // Unbinds only after a successful bind, and also after a failure inside the try.
            if (bindSuccess) {
                context.unbindService(adServiceConn);
            }
        }
        return adIdInfo;
    }
}
