/*
 * Turns a Parcel into a zzacf by reading tagged fields one at a time until the end offset from
 * zzbgm.zzd is reached. Each field starts with an int header, and the id in its low bits picks
 * which local receives the value and which zzbgm reader (Bundle, String, int, long, float,
 * boolean, list or nested parcelable) decodes it. Fields may arrive in any order. Absent ones keep
 * their defaults, and all collected values go at once to the zzacf constructor.
 */
package com.google.android.gms.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class zzach implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Offset where this object's data stops. The loop compares dataPosition against it, so
        // reading halts at this object's boundary rather than at the end of the whole parcel.
        int end = zzbgm.zzd(parcel);
        // Each local is named by the field id it receives and starts at null, 0, 0.0F or false. A
        // field missing from the parcel reaches the constructor as that default.
        long long25 = 0L;
        long long31 = 0L;
        Bundle extras = null;
        zzkk requestExtras = null;
        zzko targeting = null;
        String string5 = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        String string8 = null;
        String string9 = null;
        String string10 = null;
        zzala adSize = null;
        Bundle bundle12 = null;
        ArrayList list14 = null;
        Bundle bundle15 = null;
        String string21 = null;
        String string26 = null;
        ArrayList list27 = null;
        String string28 = null;
        zzqh videoOptions = null;
        ArrayList list30 = null;
        String string33 = null;
        String string39 = null;
        String string41 = null;
        Bundle bundle44 = null;
        String string45 = null;
        zzms capabilities = null;
        Bundle bundle48 = null;
        String string49 = null;
        String string50 = null;
        String string51 = null;
        ArrayList list53 = null;
        String string54 = null;
        ArrayList list55 = null;
        int versionCode = 0;
        int int13 = 0;
        boolean flag16 = false;
        int int18 = 0;
        int int19 = 0;
        float float20 = 0.0F;
        float float34 = 0.0F;
        boolean flag40 = false;
        int int35 = 0;
        int int36 = 0;
        boolean flag37 = false;
        boolean flag38 = false;
        boolean flag42 = false;
        int int43 = 0;
        boolean flag47 = false;
        boolean flag52 = false;
        int int56 = 0;
        boolean flag57 = false;
        boolean flag58 = false;
        boolean flag59 = false;
        // Every branch, the default one included, must consume its whole field. Otherwise
        // dataPosition would not move and this loop would never end.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of each header hold the field id
            switch (0xffff & header) {
                case 1:
                    versionCode = zzbgm.zzg(parcel, header);
                    continue;
                case 2:
                    extras = zzbgm.zzs(parcel, header);
                    continue;
                case 3:
                    // Nested objects are built by handing the target type's CREATOR to zzbgm.zza
                    // and casting the returned Object, so the CREATOR and the cast must name the
                    // same type or a ClassCastException follows.
                    requestExtras = (zzkk) zzbgm.zza(parcel, header, zzkk.CREATOR);
                    continue;
                case 4:
                    targeting = (zzko) zzbgm.zza(parcel, header, zzko.CREATOR);
                    continue;
                case 5:
                    string5 = zzbgm.zzq(parcel, header);
                    continue;
                case 6:
                    applicationInfo = (ApplicationInfo) zzbgm.zza(parcel, header, ApplicationInfo.CREATOR);
                    continue;
                case 7:
                    packageInfo = (PackageInfo) zzbgm.zza(parcel, header, PackageInfo.CREATOR);
                    continue;
                case 8:
                    string8 = zzbgm.zzq(parcel, header);
                    continue;
                case 9:
                    string9 = zzbgm.zzq(parcel, header);
                    continue;
                case 10:
                    string10 = zzbgm.zzq(parcel, header);
                    continue;
                case 11:
                    adSize = (zzala) zzbgm.zza(parcel, header, zzala.CREATOR);
                    continue;
                case 12:
                    bundle12 = zzbgm.zzs(parcel, header);
                    continue;
                // For example, a header of 0x7FFF000D masks to 0x000D, which is 13, and lands
                // here. Without the mask the whole int would match no case and fall to default.
                case 13:
                    int13 = zzbgm.zzg(parcel, header);
                    continue;
                case 14:
                    // Ids 14, 27, 30 and 55 are read with zzac into an untyped ArrayList.
                    list14 = zzbgm.zzac(parcel, header);
                    continue;
                case 15:
                    bundle15 = zzbgm.zzs(parcel, header);
                    continue;
                case 16:
                    flag16 = zzbgm.zzc(parcel, header);
                    continue;
                // Ids 17, 22, 23, 24 and 32 have no case, so a field carrying one of them goes to
                // the default branch and is skipped.
                case 18:
                    int18 = zzbgm.zzg(parcel, header);
                    continue;
                case 19:
                    int19 = zzbgm.zzg(parcel, header);
                    continue;
                case 20:
                    // Ids 20 and 34 are the two floats, both read with zzl.
                    float20 = zzbgm.zzl(parcel, header);
                    continue;
                case 21:
                    string21 = zzbgm.zzq(parcel, header);
                    continue;
                case 25:
                    // Ids 25 and 31 are the only longs, read with zzi.
                    long25 = zzbgm.zzi(parcel, header);
                    continue;
                case 26:
                    string26 = zzbgm.zzq(parcel, header);
                    continue;
                case 27:
                    list27 = zzbgm.zzac(parcel, header);
                    continue;
                case 28:
                    string28 = zzbgm.zzq(parcel, header);
                    continue;
                case 29:
                    videoOptions = (zzqh) zzbgm.zza(parcel, header, zzqh.CREATOR);
                    continue;
                case 30:
                    list30 = zzbgm.zzac(parcel, header);
                    continue;
                case 31:
                    long31 = zzbgm.zzi(parcel, header);
                    continue;
                case 33:
                    string33 = zzbgm.zzq(parcel, header);
                    continue;
                case 34:
                    float34 = zzbgm.zzl(parcel, header);
                    continue;
                case 35:
                    int35 = zzbgm.zzg(parcel, header);
                    continue;
                case 36:
                    int36 = zzbgm.zzg(parcel, header);
                    continue;
                case 37:
                    flag37 = zzbgm.zzc(parcel, header);
                    continue;
                case 38:
                    flag38 = zzbgm.zzc(parcel, header);
                    continue;
                case 39:
                    string39 = zzbgm.zzq(parcel, header);
                    continue;
                case 40:
                    flag40 = zzbgm.zzc(parcel, header);
                    continue;
                case 41:
                    string41 = zzbgm.zzq(parcel, header);
                    continue;
                case 42:
                    flag42 = zzbgm.zzc(parcel, header);
                    continue;
                case 43:
                    int43 = zzbgm.zzg(parcel, header);
                    continue;
                case 44:
                    bundle44 = zzbgm.zzs(parcel, header);
                    continue;
                case 45:
                    string45 = zzbgm.zzq(parcel, header);
                    continue;
                case 46:
                    capabilities = (zzms) zzbgm.zza(parcel, header, zzms.CREATOR);
                    continue;
                case 47:
                    flag47 = zzbgm.zzc(parcel, header);
                    continue;
                case 48:
                    bundle48 = zzbgm.zzs(parcel, header);
                    continue;
                case 49:
                    string49 = zzbgm.zzq(parcel, header);
                    continue;
                case 50:
                    string50 = zzbgm.zzq(parcel, header);
                    continue;
                case 51:
                    string51 = zzbgm.zzq(parcel, header);
                    continue;
                case 52:
                    flag52 = zzbgm.zzc(parcel, header);
                    continue;
                case 53:
                    // Id 53 is the one list read with zzab rather than the zzac used for ids 14,
                    // 27, 30 and 55.
                    list53 = zzbgm.zzab(parcel, header);
                    continue;
                case 54:
                    string54 = zzbgm.zzq(parcel, header);
                    continue;
                case 55:
                    list55 = zzbgm.zzac(parcel, header);
                    continue;
                case 56:
                    int56 = zzbgm.zzg(parcel, header);
                    continue;
                case 57:
                    flag57 = zzbgm.zzc(parcel, header);
                    continue;
                case 58:
                    flag58 = zzbgm.zzc(parcel, header);
                    continue;
                case 59:
                    flag59 = zzbgm.zzc(parcel, header);
                    continue;
                // Unknown ids go to zzb so the loop can move past them. If an id appears twice,
                // the later value overwrites the earlier one.
                default:
                    zzbgm.zzb(parcel, header);
                    continue;
            }
        }
        // Called once the position has reached end, with that same end, as the last step before
        // the object is built.
        zzbgm.zzaf(parcel, end);
        // Arguments follow the zzacf constructor's order, which is not strictly id order: flag40
        // sits between float34 and int35. A new field must go where the constructor expects it,
        // not where its id falls.
        return new zzacf(versionCode, extras, requestExtras, targeting, string5, applicationInfo, packageInfo, string8,
                string9, string10, adSize, bundle12, int13, list14, bundle15, flag16, int18, int19, float20, string21,
                long25, string26, list27, string28, videoOptions, list30, long31, string33, float34, flag40, int35,
                int36, flag37, flag38, string39, string41, flag42, int43, bundle44, string45, capabilities, flag47,
                bundle48, string49, string50, string51, flag52, list53, string54, list55, int56, flag57, flag58, flag59);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of size slots, each null, typed as zzacf so it can hold the objects
        // this creator builds.
        return new zzacf[size];
    }
}
