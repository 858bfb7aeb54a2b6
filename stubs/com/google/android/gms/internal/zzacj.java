package com.google.android.gms.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's ad response parcel: every field that zzack reads, written back in the same format.
 */
public final class zzacj implements Parcelable {
    public static final Parcelable.Creator CREATOR = new zzack();

    public final int versionCode;
    public final String string2;
    public final String body;
    public final ArrayList list4;
    public final int errorCode;
    public final ArrayList list6;
    public final long long7;
    public final boolean flag8;
    public final long long9;
    public final ArrayList list10;
    public final long long11;
    public final int orientation;
    public final String string13;
    public final long long14;
    public final String string15;
    public final boolean flag18;
    public final String string19;
    public final String string21;
    public final boolean flag22;
    public final boolean flag23;
    public final boolean flag24;
    public final boolean flag25;
    public final boolean flag26;
    public final zzacv descriptorParcel;
    public final String string29;
    public final String string30;
    public final boolean flag31;
    public final boolean flag32;
    public final zzagd adConfig;
    public final ArrayList list34;
    public final ArrayList list35;
    public final boolean flag36;
    public final zzacl streamingSettings;
    public final boolean flag38;
    public final String string39;
    public final ArrayList list40;
    public final boolean flag42;
    public final String string43;
    public final zzagn adSettings;
    public final String string45;
    public final boolean flag46;
    public final boolean flag47;
    public final Bundle bundle48;
    public final boolean flag49;
    public final int int50;

    public zzacj(int versionCode, String string2, String body, ArrayList list4, int errorCode,
            ArrayList list6, long long7, boolean flag8, long long9, ArrayList list10, long long11,
            int orientation, String string13, long long14, String string15, boolean flag18, String string19,
            String string21, boolean flag22, boolean flag23, boolean flag24, boolean flag25, boolean flag26,
            zzacv descriptorParcel, String string29, String string30, boolean flag31, boolean flag32,
            zzagd adConfig, ArrayList list34, ArrayList list35, boolean flag36, zzacl streamingSettings,
            boolean flag38, String string39, ArrayList list40, boolean flag42, String string43,
            zzagn adSettings, String string45, boolean flag46, boolean flag47, Bundle bundle48,
            boolean flag49, int int50) {
        this.versionCode = versionCode;
        this.string2 = string2;
        this.body = body;
        this.list4 = list4;
        this.errorCode = errorCode;
        this.list6 = list6;
        this.long7 = long7;
        this.flag8 = flag8;
        this.long9 = long9;
        this.list10 = list10;
        this.long11 = long11;
        this.orientation = orientation;
        this.string13 = string13;
        this.long14 = long14;
        this.string15 = string15;
        this.flag18 = flag18;
        this.string19 = string19;
        this.string21 = string21;
        this.flag22 = flag22;
        this.flag23 = flag23;
        this.flag24 = flag24;
        this.flag25 = flag25;
        this.flag26 = flag26;
        this.descriptorParcel = descriptorParcel;
        this.string29 = string29;
        this.string30 = string30;
        this.flag31 = flag31;
        this.flag32 = flag32;
        this.adConfig = adConfig;
        this.list34 = list34;
        this.list35 = list35;
        this.flag36 = flag36;
        this.streamingSettings = streamingSettings;
        this.flag38 = flag38;
        this.string39 = string39;
        this.list40 = list40;
        this.flag42 = flag42;
        this.string43 = string43;
        this.adSettings = adSettings;
        this.string45 = string45;
        this.flag46 = flag46;
        this.flag47 = flag47;
        this.bundle48 = bundle48;
        this.flag49 = flag49;
        this.int50 = int50;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = zzbgo.begin(parcel);
        zzbgo.writeInt(parcel, 1, versionCode);
        zzbgo.writeString(parcel, 2, string2);
        zzbgo.writeString(parcel, 3, body);
        zzbgo.writeStringList(parcel, 4, list4);
        zzbgo.writeInt(parcel, 5, errorCode);
        zzbgo.writeStringList(parcel, 6, list6);
        zzbgo.writeLong(parcel, 7, long7);
        zzbgo.writeBoolean(parcel, 8, flag8);
        zzbgo.writeLong(parcel, 9, long9);
        zzbgo.writeStringList(parcel, 10, list10);
        zzbgo.writeLong(parcel, 11, long11);
        zzbgo.writeInt(parcel, 12, orientation);
        zzbgo.writeString(parcel, 13, string13);
        zzbgo.writeLong(parcel, 14, long14);
        zzbgo.writeString(parcel, 15, string15);
        zzbgo.writeBoolean(parcel, 18, flag18);
        zzbgo.writeString(parcel, 19, string19);
        zzbgo.writeString(parcel, 21, string21);
        zzbgo.writeBoolean(parcel, 22, flag22);
        zzbgo.writeBoolean(parcel, 23, flag23);
        zzbgo.writeBoolean(parcel, 24, flag24);
        zzbgo.writeBoolean(parcel, 25, flag25);
        zzbgo.writeBoolean(parcel, 26, flag26);
        zzbgo.writeParcelable(parcel, 28, descriptorParcel, flags);
        zzbgo.writeString(parcel, 29, string29);
        zzbgo.writeString(parcel, 30, string30);
        zzbgo.writeBoolean(parcel, 31, flag31);
        zzbgo.writeBoolean(parcel, 32, flag32);
        zzbgo.writeParcelable(parcel, 33, adConfig, flags);
        zzbgo.writeStringList(parcel, 34, list34);
        zzbgo.writeStringList(parcel, 35, list35);
        zzbgo.writeBoolean(parcel, 36, flag36);
        zzbgo.writeParcelable(parcel, 37, streamingSettings, flags);
        zzbgo.writeBoolean(parcel, 38, flag38);
        zzbgo.writeString(parcel, 39, string39);
        zzbgo.writeStringList(parcel, 40, list40);
        zzbgo.writeBoolean(parcel, 42, flag42);
        zzbgo.writeString(parcel, 43, string43);
        zzbgo.writeParcelable(parcel, 44, adSettings, flags);
        zzbgo.writeString(parcel, 45, string45);
        zzbgo.writeBoolean(parcel, 46, flag46);
        zzbgo.writeBoolean(parcel, 47, flag47);
        zzbgo.writeBundle(parcel, 48, bundle48);
        zzbgo.writeBoolean(parcel, 49, flag49);
        zzbgo.writeInt(parcel, 50, int50);
        zzbgo.end(parcel, start);
    }
}
