package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the ads SDK's streaming response listener (INonagonStreamingResponseListener). */
public interface zzact extends IInterface {
    void zza(zzacj response) throws RemoteException;
}
