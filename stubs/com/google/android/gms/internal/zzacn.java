package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the ads SDK's ad request service interface, as zzaco dispatches to it. */
public interface zzacn extends IInterface {
    zzacj zzb(zzacf request) throws RemoteException;

    void zza(zzacf request, zzacq listener) throws RemoteException;

    void zza(zzacy request, zzact listener) throws RemoteException;
}
