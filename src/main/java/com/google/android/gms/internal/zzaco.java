/*
 * Receives incoming Binder calls for the interface descriptor registered in the constructor and
 * turns each transaction code into a method call. Code 1 reads a zzacf, passes it to zzb and
 * writes the returned zzacj back. Codes 2 and 4 read a request plus a listener binder and reply
 * with no value. Any other code returns false.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzaco extends zzew implements zzacn {
    public zzaco() {
        attachInterface(this, "com.google.android.gms.ads.internal.request.IAdRequestService");
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // zza gets the first chance at every transaction. When it reports the call handled, none
        // of the codes below are decoded.
        if (zza(code, data, reply, flags)) {
            return true;
        }
        if (code != 1) {
            zzact streamingListener = null;
            zzacq responseListener = null;
            if (code != 2) {
                if (code != 4) {
                    return false;
                }
                // The request is read before the binder because the data is read back in the order
                // the caller wrote it.
                zzacy streamingRequest = (zzacy) zzex.zza(data, zzacy.CREATOR);
                IBinder binder = data.readStrongBinder();
                // A null binder leaves the listener null, and it is passed on as null.
                if (binder != null) {
                    // use the local listener when in-process, otherwise wrap the remote binder
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
                    streamingListener = localInterface instanceof zzact ? (zzact) localInterface : new zzacu(binder);
                }
                zza(streamingRequest, streamingListener);
            } else {
                zzacf adRequest = (zzacf) zzex.zza(data, zzacf.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    // use the local listener when in-process, otherwise wrap the remote binder
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdResponseListener");
                    responseListener = localInterface instanceof zzacq ? (zzacq) localInterface : new zzacs(binder);
                }
                zza(adRequest, responseListener);
            }
            // Codes 2 and 4 write only the no-exception header, so the caller reads back no value.
            reply.writeNoException();
        } else {
            zzacj adResponse = zzb((zzacf) zzex.zza(data, zzacf.CREATOR));
            reply.writeNoException();
            zzex.zzb(reply, adResponse);
        }
        return true;
    }
}
