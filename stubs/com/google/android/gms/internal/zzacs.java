package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in proxy: hands a response to a listener in another process, as call 1. */
public class zzacs implements zzacq {
    private final IBinder remote;
    private final String descriptor;

    public zzacs(IBinder remote) {
        this(remote, "com.google.android.gms.ads.internal.request.IAdResponseListener");
    }

    protected zzacs(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void zza(zzacj response) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            zzex.zzb(data, response);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
