package com.google.android.gms.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's ad request parcel: every field that zzach reads, written back in the same format.
 */
public final class zzacf implements Parcelable {
    public static final Parcelable.Creator CREATOR = new zzach();

    public final int versionCode;
    public final Bundle extras;
    public final zzkk requestExtras;
    public final zzko targeting;
    public final String string5;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String string8;
    public final String string9;
    public final String string10;
    public final zzala adSize;
    public final Bundle bundle12;
    public final int int13;
    public final ArrayList list14;
    public final Bundle bundle15;
    public final boolean flag16;
    public final int int18;
    public final int int19;
    public final float float20;
    public final String string21;
    public final long long25;
    public final String string26;
    public final ArrayList list27;
    public final String string28;
    public final zzqh videoOptions;
    public final ArrayList list30;
    public final long long31;
    public final String string33;
    public final float float34;
    public final boolean flag40;
    public final int int35;
    public final int int36;
    public final boolean flag37;
    public final boolean flag38;
    public final String string39;
    public final String string41;
    public final boolean flag42;
    public final int int43;
    public final Bundle bundle44;
    public final String string45;
    public final zzms capabilities;
    public final boolean flag47;
    public final Bundle bundle48;
    public final String string49;
    public final String string50;
    public final String string51;
    public final boolean flag52;
    public final ArrayList list53;
    public final String string54;
    public final ArrayList list55;
    public final int int56;
    public final boolean flag57;
    public final boolean flag58;
    public final boolean flag59;

    public zzacf(int versionCode, Bundle extras, zzkk requestExtras, zzko targeting, String string5,
            ApplicationInfo applicationInfo, PackageInfo packageInfo, String string8, String string9,
            String string10, zzala adSize, Bundle bundle12, int int13, ArrayList list14, Bundle bundle15,
            boolean flag16, int int18, int int19, float float20, String string21, long long25,
            String string26, ArrayList list27, String string28, zzqh videoOptions, ArrayList list30,
            long long31, String string33, float float34, boolean flag40, int int35, int int36,
            boolean flag37, boolean flag38, String string39, String string41, boolean flag42, int int43,
            Bundle bundle44, String string45, zzms capabilities, boolean flag47, Bundle bundle48,
            String string49, String string50, String string51, boolean flag52, ArrayList list53,
            String string54, ArrayList list55, int int56, boolean flag57, boolean flag58, boolean flag59) {
        this.versionCode = versionCode;
        this.extras = extras;
        this.requestExtras = requestExtras;
        this.targeting = targeting;
        this.string5 = string5;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.string8 = string8;
        this.string9 = string9;
        this.string10 = string10;
        this.adSize = adSize;
        this.bundle12 = bundle12;
        this.int13 = int13;
        this.list14 = list14;
        this.bundle15 = bundle15;
        this.flag16 = flag16;
        this.int18 = int18;
        this.int19 = int19;
        this.float20 = float20;
        this.string21 = string21;
        this.long25 = long25;
        this.string26 = string26;
        this.list27 = list27;
        this.string28 = string28;
        this.videoOptions = videoOptions;
        this.list30 = list30;
        this.long31 = long31;
        this.string33 = string33;
        this.float34 = float34;
        this.flag40 = flag40;
        this.int35 = int35;
        this.int36 = int36;
        this.flag37 = flag37;
        this.flag38 = flag38;
        this.string39 = string39;
        this.string41 = string41;
        this.flag42 = flag42;
        this.int43 = int43;
        this.bundle44 = bundle44;
        this.string45 = string45;
        this.capabilities = capabilities;
        this.flag47 = flag47;
        this.bundle48 = bundle48;
        this.string49 = string49;
        this.string50 = string50;
        this.string51 = string51;
        this.flag52 = flag52;
        this.list53 = list53;
        this.string54 = string54;
        this.list55 = list55;
        this.int56 = int56;
        this.flag57 = flag57;
        this.flag58 = flag58;
        this.flag59 = flag59;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = zzbgo.begin(parcel);
        zzbgo.writeInt(parcel, 1, versionCode);
        zzbgo.writeBundle(parcel, 2, extras);
        zzbgo.writeParcelable(parcel, 3, requestExtras, flags);
        zzbgo.writeParcelable(parcel, 4, targeting, flags);
        zzbgo.writeString(parcel, 5, string5);
        zzbgo.writeParcelable(parcel, 6, applicationInfo, flags);
        zzbgo.writeParcelable(parcel, 7, packageInfo, flags);
        zzbgo.writeString(parcel, 8, string8);
        zzbgo.writeString(parcel, 9, string9);
        zzbgo.writeString(parcel, 10, string10);
        zzbgo.writeParcelable(parcel, 11, adSize, flags);
        zzbgo.writeBundle(parcel, 12, bundle12);
        zzbgo.writeInt(parcel, 13, int13);
        zzbgo.writeStringList(parcel, 14, list14);
        zzbgo.writeBundle(parcel, 15, bundle15);
        zzbgo.writeBoolean(parcel, 16, flag16);
        zzbgo.writeInt(parcel, 18, int18);
        zzbgo.writeInt(parcel, 19, int19);
        zzbgo.writeFloat(parcel, 20, float20);
        zzbgo.writeString(parcel, 21, string21);
        zzbgo.writeLong(parcel, 25, long25);
        zzbgo.writeString(parcel, 26, string26);
        zzbgo.writeStringList(parcel, 27, list27);
        zzbgo.writeString(parcel, 28, string28);
        zzbgo.writeParcelable(parcel, 29, videoOptions, flags);
        zzbgo.writeStringList(parcel, 30, list30);
        zzbgo.writeLong(parcel, 31, long31);
        zzbgo.writeString(parcel, 33, string33);
        zzbgo.writeFloat(parcel, 34, float34);
        zzbgo.writeBoolean(parcel, 40, flag40);
        zzbgo.writeInt(parcel, 35, int35);
        zzbgo.writeInt(parcel, 36, int36);
        zzbgo.writeBoolean(parcel, 37, flag37);
        zzbgo.writeBoolean(parcel, 38, flag38);
        zzbgo.writeString(parcel, 39, string39);
        zzbgo.writeString(parcel, 41, string41);
        zzbgo.writeBoolean(parcel, 42, flag42);
        zzbgo.writeInt(parcel, 43, int43);
        zzbgo.writeBundle(parcel, 44, bundle44);
        zzbgo.writeString(parcel, 45, string45);
        zzbgo.writeParcelable(parcel, 46, capabilities, flags);
        zzbgo.writeBoolean(parcel, 47, flag47);
        zzbgo.writeBundle(parcel, 48, bundle48);
        zzbgo.writeString(parcel, 49, string49);
        zzbgo.writeString(parcel, 50, string50);
        zzbgo.writeString(parcel, 51, string51);
        zzbgo.writeBoolean(parcel, 52, flag52);
        zzbgo.writeIntList(parcel, 53, list53);
        zzbgo.writeString(parcel, 54, string54);
        zzbgo.writeStringList(parcel, 55, list55);
        zzbgo.writeInt(parcel, 56, int56);
        zzbgo.writeBoolean(parcel, 57, flag57);
        zzbgo.writeBoolean(parcel, 58, flag58);
        zzbgo.writeBoolean(parcel, 59, flag59);
        zzbgo.end(parcel, start);
    }
}
