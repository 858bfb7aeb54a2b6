package com.google.android.gms.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the ads SDK's writer of headed-field parcels: the format that {@link zzbgm}
 * reads. A null value writes no field, so it reads back as absent.
 */
public final class zzbgo {
    private zzbgo() {
    }

    /** Opens an object; pass the result to {@link #end}. */
    public static int begin(Parcel parcel) {
        return open(parcel, zzbgm.OBJECT_HEADER);
    }

    public static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static int open(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void fixed(Parcel parcel, int id, int size) {
        parcel.writeInt(size << 16 | id);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        fixed(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        fixed(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        fixed(parcel, id, 4);
        parcel.writeFloat(value);
    }

    private static <T> void region(Parcel parcel, int id, T value, Consumer<T> writer) {
        if (value != null) {
            int start = open(parcel, id);
            writer.accept(value);
            end(parcel, start);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        region(parcel, id, value, parcel::writeString);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        region(parcel, id, value, parcel::writeBundle);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        region(parcel, id, value, v -> v.writeToParcel(parcel, flags));
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value) {
        region(parcel, id, value, parcel::writeStringList);
    }

    public static void writeIntList(Parcel parcel, int id, List<Integer> value) {
        region(parcel, id, value, list -> {
            parcel.writeInt(list.size());
            for (Integer item : list) {
                parcel.writeInt(item);
            }
        });
    }
}
