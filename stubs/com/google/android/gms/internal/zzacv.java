package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * Stand-in for the ads SDK's file descriptor parcel: the field that zzacx reads, written back in the same format.
 */
public final class zzacv implements Parcelable {
    public static final Parcelable.Creator CREATOR = new zzacx();

    public final ParcelFileDescriptor descriptor;

    public zzacv(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = zzbgo.begin(parcel);
        zzbgo.writeParcelable(parcel, 2, descriptor, flags);
        zzbgo.end(parcel, start);
    }
}
