package com.google.android.gms.internal;

import android.os.RemoteException;

/**
 * Stand-in for the ad request service, which is not rebuilt here: it has no ads to serve, so
 * every request gets a no-fill response (error code {@link #NO_FILL} in a zzacj), directly for a
 * plain request and through the listener, when there is one, for the other two.
 */
public class NoFillAdRequestService extends zzaco {
    public static final int NO_FILL = 3;

    static zzacj noFill() {
        return new zzacj(1, null, null, null, NO_FILL, null, 0L, false, 0L, null, 0L, 0, null, 0L, null, false,
                null, null, false, false, false, false, false, null, null, null, false, false, null, null, null,
                false, null, false, null, null, false, null, null, null, false, false, null, false, 0);
    }

    @Override
    public zzacj zzb(zzacf request) {
        return noFill();
    }

    @Override
    public void zza(zzacf request, zzacq listener) throws RemoteException {
        if (listener != null) {
            listener.zza(noFill());
        }
    }

    @Override
    public void zza(zzacy request, zzact listener) throws RemoteException {
        if (listener != null) {
            listener.zza(noFill());
        }
    }
}
