/*
 * Reads a zzacy from a Parcel by matching each field header's id against nine cases, ids 1 to 9,
 * and storing the value in the local for that id. Other ids are skipped. When the end offset is
 * reached, the nine values go to the zzacy constructor.
 */
package com.google.android.gms.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class zzacz implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object's data, which bounds the loop.
        int end = zzbgm.zzd(parcel);
        Bundle extras = null;
        zzala adSize = null;
        ApplicationInfo applicationInfo = null;
        String string4 = null;
        ArrayList list5 = null;
        PackageInfo packageInfo = null;
        String string7 = null;
        String string9 = null;
        boolean flag8 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of each header hold the field id
            switch (0xffff & header) {
                case 1:
                    extras = zzbgm.zzs(parcel, header);
                    continue;
                case 2:
                    adSize = (zzala) zzbgm.zza(parcel, header, zzala.CREATOR);
                    continue;
                case 3:
                    applicationInfo = (ApplicationInfo) zzbgm.zza(parcel, header, ApplicationInfo.CREATOR);
                    continue;
                case 4:
                    string4 = zzbgm.zzq(parcel, header);
                    continue;
                case 5:
                    list5 = zzbgm.zzac(parcel, header);
                    continue;
                case 6:
                    packageInfo = (PackageInfo) zzbgm.zza(parcel, header, PackageInfo.CREATOR);
                    continue;
                case 7:
                    string7 = zzbgm.zzq(parcel, header);
                    continue;
                case 8:
                    // Id 8 is the only boolean. Its constructor slot falls after string7 and
                    // before string9, matching id order.
                    flag8 = zzbgm.zzc(parcel, header);
                    continue;
                case 9:
                    string9 = zzbgm.zzq(parcel, header);
                    continue;
                default:
                    zzbgm.zzb(parcel, header);
                    continue;
            }
        }
        zzbgm.zzaf(parcel, end);
        // Arguments run in id order from 1 to 9. A field that never arrived is passed as null or
        // false.
        return new zzacy(extras, adSize, applicationInfo, string4, list5, packageInfo, string7, flag8, string9);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns size null slots typed as zzacy.
        return new zzacy[size];
    }
}
