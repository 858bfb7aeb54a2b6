/*
 * Builds a zzacl from a Parcel that may carry a boolean under id 2 and a list under id 3, skipping
 * every other id until the end offset.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class zzacm implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zzbgm.zzd(parcel);
        boolean flag2 = false;
        ArrayList list3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of each header hold the field id
            int fieldId = 0xffff & header;
            // Nested ifs stand in for a switch. Anything that is neither 2 nor 3 is skipped with
            // zzb, and id 2 drops through to the zzc read below.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    zzbgm.zzb(parcel, header);
                    continue;
                }
                list3 = zzbgm.zzac(parcel, header);
                continue;
            }
            flag2 = zzbgm.zzc(parcel, header);
        }
        zzbgm.zzaf(parcel, end);
        return new zzacl(flag2, list3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzacl[size];
    }
}
