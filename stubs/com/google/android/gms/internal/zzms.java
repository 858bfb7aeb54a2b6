package com.google.android.gms.internal;

import android.os.Parcelable;

/** Stand-in for a nested part of the ads SDK's request and response parcels (see zzbgp). */
public final class zzms extends zzbgp {
    public static final Parcelable.Creator<zzms> CREATOR = creator(zzms::new, zzms[]::new);
}
