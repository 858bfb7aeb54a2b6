package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the ads SDK's nullable parcelable helper: a 0/1 marker, then the object. */
public final class zzex {
    private zzex() {
    }

    public static Object zza(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void zzb(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
