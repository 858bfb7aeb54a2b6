package com.google.android.gms.internal;

import android.os.IBinder;

/** Stand-in proxy for a streaming response listener in another process (see zzacs). */
public final class zzacu extends zzacs implements zzact {
    public zzacu(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }
}
