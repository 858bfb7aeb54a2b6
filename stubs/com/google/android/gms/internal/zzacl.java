package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's streaming settings parcel: the fields that zzacm reads, written back in the same format.
 */
public final class zzacl implements Parcelable {
    public static final Parcelable.Creator CREATOR = new zzacm();

    public final boolean flag2;
    public final ArrayList list3;

    public zzacl(boolean flag2, ArrayList list3) {
        this.flag2 = flag2;
        this.list3 = list3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = zzbgo.begin(parcel);
        zzbgo.writeBoolean(parcel, 2, flag2);
        zzbgo.writeStringList(parcel, 3, list3);
        zzbgo.end(parcel, start);
    }
}
