package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;
import java.util.function.Supplier;

/**
 * Stand-in base for the ads SDK's nested parcels whose fields no code here reads (zzkk, zzko,
 * zzala, zzqh, zzms, zzagd, zzagn): each is written as an empty object and read back by skipping
 * whatever fields its region holds.
 */
public abstract class zzbgp implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        zzbgo.end(parcel, zzbgo.begin(parcel));
    }

    static <T> Parcelable.Creator<T> creator(Supplier<T> factory, IntFunction<T[]> arrays) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                int end = zzbgm.zzd(parcel);
                while (parcel.dataPosition() < end) {
                    zzbgm.zzb(parcel, parcel.readInt());
                }
                zzbgm.zzaf(parcel, end);
                return factory.get();
            }

            @Override
            public T[] newArray(int size) {
                return arrays.apply(size);
            }
        };
    }
}
