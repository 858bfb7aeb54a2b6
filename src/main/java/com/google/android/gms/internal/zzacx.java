/*
 * Builds a zzacv from a Parcel whose only recognised field, id 2, holds a ParcelFileDescriptor.
 * Every other id is skipped, and the descriptor stays null when id 2 is absent.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class zzacx implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zzbgm.zzd(parcel);
        ParcelFileDescriptor descriptor = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of each header hold the field id
            if ((0xffff & header) != 2) {
                zzbgm.zzb(parcel, header);
                continue;
            }
            // If id 2 appears twice, the later descriptor replaces the earlier one.
            descriptor = (ParcelFileDescriptor) zzbgm.zza(parcel, header, ParcelFileDescriptor.CREATOR);
        }
        zzbgm.zzaf(parcel, end);
        return new zzacv(descriptor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzacv[size];
    }
}
