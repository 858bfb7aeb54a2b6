/*
 * Rebuilds a zzacj from a Parcel with the same tagged-field loop as the creator for zzacf. It
 * reads a header, masks out its id, lets the matching zzbgm reader consume the field, and skips
 * ids it does not know. Values are held in locals named by id, start at null, 0 or false, and are
 * handed together to the zzacj constructor once the end offset is reached.
 */
package com.google.android.gms.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class zzack implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End of this object's data. The loop below stops once dataPosition reaches it.
        int end = zzbgm.zzd(parcel);
        // Ids 7, 9, 11 and 14 are the four longs. Like every local, they keep their default when
        // their field is missing.
        long long7 = 0L;
        long long9 = 0L;
        long long11 = 0L;
        long long14 = 0L;
        String string2 = null;
        String body = null;
        ArrayList list4 = null;
        ArrayList list6 = null;
        ArrayList list10 = null;
        String string13 = null;
        String string15 = null;
        String string19 = null;
        String string21 = null;
        zzacv descriptorParcel = null;
        String string29 = null;
        String string30 = null;
        zzagd adConfig = null;
        ArrayList list34 = null;
        ArrayList list35 = null;
        zzacl streamingSettings = null;
        String string39 = null;
        ArrayList list40 = null;
        String string43 = null;
        zzagn adSettings = null;
        String string45 = null;
        Bundle bundle48 = null;
        // versionCode, errorCode, orientation and int50 are the ints, read with zzg from ids 1, 5,
        // 12 and 50.
        int versionCode = 0;
        int errorCode = 0;
        boolean flag8 = false;
        int orientation = 0;
        boolean flag18 = false;
        boolean flag22 = false;
        boolean flag23 = false;
        boolean flag24 = false;
        boolean flag25 = false;
        boolean flag26 = false;
        boolean flag31 = false;
        boolean flag32 = false;
        boolean flag36 = false;
        boolean flag38 = false;
        boolean flag42 = false;
        boolean flag46 = false;
        boolean flag47 = false;
        boolean flag49 = false;
        int int50 = 0;
        // Each pass must consume exactly one field, either in a case or through zzb in default, or
        // the position would stall.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of each header hold the field id
            switch (0xffff & header) {
                case 1:
                    versionCode = zzbgm.zzg(parcel, header);
                    continue;
                case 2:
                    string2 = zzbgm.zzq(parcel, header);
                    continue;
                case 3:
                    body = zzbgm.zzq(parcel, header);
                    continue;
                case 4:
                    // Ids 4, 6, 10, 34, 35 and 40 are all read as ArrayList with zzac.
                    list4 = zzbgm.zzac(parcel, header);
                    continue;
                case 5:
                    // For example, a header of 0x00FF0005 masks to 5 and sets errorCode. A field
                    // with id 16, 17, 20, 27 or 41 has no case and is skipped.
                    errorCode = zzbgm.zzg(parcel, header);
                    continue;
                case 6:
                    list6 = zzbgm.zzac(parcel, header);
                    continue;
                case 7:
                    long7 = zzbgm.zzi(parcel, header);
                    continue;
                case 8:
                    // The fifteen boolean fields, ids 8 through 49, are each read with zzc.
                    flag8 = zzbgm.zzc(parcel, header);
                    continue;
                case 9:
                    long9 = zzbgm.zzi(parcel, header);
                    continue;
                case 10:
                    list10 = zzbgm.zzac(parcel, header);
                    continue;
                case 11:
                    long11 = zzbgm.zzi(parcel, header);
                    continue;
                case 12:
                    orientation = zzbgm.zzg(parcel, header);
                    continue;
                case 13:
                    string13 = zzbgm.zzq(parcel, header);
                    continue;
                case 14:
                    long14 = zzbgm.zzi(parcel, header);
                    continue;
                case 15:
                    string15 = zzbgm.zzq(parcel, header);
                    continue;
                case 18:
                    flag18 = zzbgm.zzc(parcel, header);
                    continue;
                case 19:
                    string19 = zzbgm.zzq(parcel, header);
                    continue;
                case 21:
                    string21 = zzbgm.zzq(parcel, header);
                    continue;
                case 22:
                    flag22 = zzbgm.zzc(parcel, header);
                    continue;
                case 23:
                    flag23 = zzbgm.zzc(parcel, header);
                    continue;
                case 24:
                    flag24 = zzbgm.zzc(parcel, header);
                    continue;
                case 25:
                    flag25 = zzbgm.zzc(parcel, header);
                    continue;
                case 26:
                    flag26 = zzbgm.zzc(parcel, header);
                    continue;
                case 28:
                    // Nested parcelables are read through their CREATOR and cast back. Ids 28, 33,
                    // 37 and 44 each name a different type, so the CREATOR and the cast must
                    // agree.
                    descriptorParcel = (zzacv) zzbgm.zza(parcel, header, zzacv.CREATOR);
                    continue;
                case 29:
                    string29 = zzbgm.zzq(parcel, header);
                    continue;
                case 30:
                    string30 = zzbgm.zzq(parcel, header);
                    continue;
                case 31:
                    flag31 = zzbgm.zzc(parcel, header);
                    continue;
                case 32:
                    flag32 = zzbgm.zzc(parcel, header);
                    continue;
                case 33:
                    adConfig = (zzagd) zzbgm.zza(parcel, header, zzagd.CREATOR);
                    continue;
                case 34:
                    list34 = zzbgm.zzac(parcel, header);
                    continue;
                case 35:
                    list35 = zzbgm.zzac(parcel, header);
                    continue;
                case 36:
                    flag36 = zzbgm.zzc(parcel, header);
                    continue;
                case 37:
                    streamingSettings = (zzacl) zzbgm.zza(parcel, header, zzacl.CREATOR);
                    continue;
                case 38:
                    flag38 = zzbgm.zzc(parcel, header);
                    continue;
                case 39:
                    string39 = zzbgm.zzq(parcel, header);
                    continue;
                case 40:
                    list40 = zzbgm.zzac(parcel, header);
                    continue;
                case 42:
                    flag42 = zzbgm.zzc(parcel, header);
                    continue;
                case 43:
                    string43 = zzbgm.zzq(parcel, header);
                    continue;
                case 44:
                    adSettings = (zzagn) zzbgm.zza(parcel, header, zzagn.CREATOR);
                    continue;
                case 45:
                    string45 = zzbgm.zzq(parcel, header);
                    continue;
                case 46:
                    flag46 = zzbgm.zzc(parcel, header);
                    continue;
                case 47:
                    flag47 = zzbgm.zzc(parcel, header);
                    continue;
                case 48:
                    // Id 48 is the only Bundle, read with zzs.
                    bundle48 = zzbgm.zzs(parcel, header);
                    continue;
                case 49:
                    flag49 = zzbgm.zzc(parcel, header);
                    continue;
                case 50:
                    int50 = zzbgm.zzg(parcel, header);
                    continue;
                // Skips unknown ids. A repeated id overwrites the value read earlier.
                default:
                    zzbgm.zzb(parcel, header);
                    continue;
            }
        }
        // Runs after the loop, with the same end offset that zzd returned.
        zzbgm.zzaf(parcel, end);
        // Argument order must match the zzacj constructor. Here it follows rising ids, so a new
        // field belongs at its id's place only if the constructor takes it there.
        return new zzacj(versionCode, string2, body, list4, errorCode, list6, long7, flag8, long9, list10, long11,
                orientation, string13, long14, string15, flag18, string19, string21, flag22, flag23, flag24, flag25,
                flag26, descriptorParcel, string29, string30, flag31, flag32, adConfig, list34, list35, flag36,
                streamingSettings, flag38, string39, list40, flag42, string43, adSettings, string45, flag46, flag47,
                bundle48, flag49, int50);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns size null slots typed as zzacj.
        return new zzacj[size];
    }
}
