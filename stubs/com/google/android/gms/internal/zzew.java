package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for the ads SDK's Binder base: a subclass's onTransact asks {@link #zza} first. */
public class zzew extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The first-chance hook; returns true when it has handled the call. */
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
