package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the ads SDK's ad response listener (descriptor IAdResponseListener). */
public interface zzacq extends IInterface {
    void zza(zzacj response) throws RemoteException;
}
