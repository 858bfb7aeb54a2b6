package com.google.android.gms.internal;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's reader of headed-field parcels (the SDK is not served here).
 * An object opens with a header of id 0x4F45 and its size; each field opens with an int whose
 * low 16 bits are the id and high 16 bits the size, 0xFFFF meaning the size follows as an int.
 * A field whose size does not fit its type, or a region that ends early, is a parcel error.
 */
public final class zzbgm {
    static final int OBJECT_HEADER = 0x4F45;

    private zzbgm() {
    }

    static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >>> 16) & 0xFFFF;
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int zzd(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Checks that reading stopped exactly at the end of the object. */
    public static void zzaf(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    /** Skips a field. */
    public static void zzb(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    private static void expect(Parcel parcel, int header, int expected) {
        int size = size(parcel, header);
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size
                    + " for field 0x" + Integer.toHexString(header & 0xFFFF));
        }
    }

    public static int zzg(Parcel parcel, int header) {
        expect(parcel, header, 4);
        return parcel.readInt();
    }

    public static long zzi(Parcel parcel, int header) {
        expect(parcel, header, 8);
        return parcel.readLong();
    }

    public static float zzl(Parcel parcel, int header) {
        expect(parcel, header, 4);
        return parcel.readFloat();
    }

    public static boolean zzc(Parcel parcel, int header) {
        expect(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    /** Reads the field's region with {@code reader}, then moves to its end; an empty field is null. */
    private static <T> T region(Parcel parcel, int header, java.util.function.Function<Parcel, T> reader) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = reader.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String zzq(Parcel parcel, int header) {
        return region(parcel, header, Parcel::readString);
    }

    public static Bundle zzs(Parcel parcel, int header) {
        return region(parcel, header, Parcel::readBundle);
    }

    /** A nested parcelable, built by its creator. */
    public static Object zza(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        return region(parcel, header, creator::createFromParcel);
    }

    /** A list of strings. */
    public static ArrayList<String> zzac(Parcel parcel, int header) {
        return region(parcel, header, Parcel::createStringArrayList);
    }

    /** A list of ints. */
    public static ArrayList<Integer> zzab(Parcel parcel, int header) {
        return region(parcel, header, p -> {
            int count = p.readInt();
            ArrayList<Integer> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                list.add(p.readInt());
            }
            return list;
        });
    }
}
