package com.google.android.gms.internal;

import android.os.Parcelable;

/** Stand-in for a nested part of the ads SDK's request and response parcels (see zzbgp). */
public final class zzko extends zzbgp {
    public static final Parcelable.Creator<zzko> CREATOR = creator(zzko::new, zzko[]::new);
}
