package com.google.android.gms.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's streaming ad request parcel: the fields that zzacz reads, written back in the same format.
 */
public final class zzacy implements Parcelable {
    public static final Parcelable.Creator CREATOR = new zzacz();

    public final Bundle extras;
    public final zzala adSize;
    public final ApplicationInfo applicationInfo;
    public final String string4;
    public final ArrayList list5;
    public final PackageInfo packageInfo;
    public final String string7;
    public final boolean flag8;
    public final String string9;

    public zzacy(Bundle extras, zzala adSize, ApplicationInfo applicationInfo, String string4,
            ArrayList list5, PackageInfo packageInfo, String string7, boolean flag8, String string9) {
        this.extras = extras;
        this.adSize = adSize;
        this.applicationInfo = applicationInfo;
        this.string4 = string4;
        this.list5 = list5;
        this.packageInfo = packageInfo;
        this.string7 = string7;
        this.flag8 = flag8;
        this.string9 = string9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = zzbgo.begin(parcel);
        zzbgo.writeBundle(parcel, 1, extras);
        zzbgo.writeParcelable(parcel, 2, adSize, flags);
        zzbgo.writeParcelable(parcel, 3, applicationInfo, flags);
        zzbgo.writeString(parcel, 4, string4);
        zzbgo.writeStringList(parcel, 5, list5);
        zzbgo.writeParcelable(parcel, 6, packageInfo, flags);
        zzbgo.writeString(parcel, 7, string7);
        zzbgo.writeBoolean(parcel, 8, flag8);
        zzbgo.writeString(parcel, 9, string9);
        zzbgo.end(parcel, start);
    }
}
