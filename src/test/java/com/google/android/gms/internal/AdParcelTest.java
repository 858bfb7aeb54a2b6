/*
 * Tests parcel round trips for zzacf, zzacj, zzacl, zzacv and zzacy, and the binder dispatch of
 * NoFillAdRequestService. Parcels are built field by field with zzbgo's begin, typed writers and
 * end, so each test controls field ids, order, repeats and sizes. The tests expect a creator to
 * consume the whole region, keep the last value of a repeated id, leave unwritten fields at their
 * defaults and throw BadParcelableException on malformed input. The service tests send requests
 * through onTransact by code and check that the reply or the listener gets errorCode NO_FILL.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

/** The six first-commit ads SDK classes: the five creators and the request service's dispatch. */
@RunWith(RobolectricTestRunner.class)
public class AdParcelTest {

    /** A parcel holding one object whose fields {@code fields} writes, positioned at its start. */
    private static Parcel object(Consumer<Parcel> fields) {
        // Brackets the fields in one begin/end region and rewinds to 0, so the creator starts
        // reading at the region header.
        Parcel parcel = Parcel.obtain();
        int start = zzbgo.begin(parcel);
        fields.accept(parcel);
        zzbgo.end(parcel, start);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void requestCreatorReadsFieldsInAnyOrderKeepsTheLastRepeatAndSkipsUnknownIds() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Parcel parcel = object(p -> {
            // Fields are written out of id order, and id 5 appears twice. The assertions below
            // therefore show that order does not matter and that the later "last" wins over
            // "first".
            zzbgo.writeLong(p, 31, 7L);
            zzbgo.writeString(p, 5, "first");
            zzbgo.writeInt(p, 17, 99);
            zzbgo.writeString(p, 5, "last");
            zzbgo.writeInt(p, 1, 3);
            zzbgo.writeBundle(p, 2, extras);
            zzbgo.writeParcelable(p, 3, new zzkk(), 0);
            zzbgo.writeFloat(p, 34, 1.5f);
            zzbgo.writeBoolean(p, 40, true);
            zzbgo.writeIntList(p, 53, Arrays.asList(4, 5));
            zzbgo.writeStringList(p, 55, Arrays.asList("a", "b"));
            zzbgo.writeInt(p, 60, 1);
        });
        zzacf request = (zzacf) new zzach().createFromParcel(parcel);
        // A read position equal to the data size shows the creator moved past every field,
        // including the ones it does not keep, instead of stopping early.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals(3, request.versionCode);
        assertEquals("last", request.string5);
        assertEquals(7L, request.long31);
        assertEquals("v", request.extras.getString("k"));
        assertNotNull(request.requestExtras);
        assertEquals(1.5f, request.float34, 0f);
        assertTrue(request.flag40);
        assertEquals(Arrays.asList(4, 5), request.list53);
        assertEquals(Arrays.asList("a", "b"), request.list55);
        // targeting and int13 were never written, so they keep their null and 0 defaults.
        assertNull(request.targeting);
        assertEquals(0, request.int13);
    }

    @Test
    public void eachCreatorRebuildsWhatItsParcelableWrote() {
        // noFill() is checked only for its errorCode at the end; the parcel below comes from a
        // zzacj built separately.
        zzacj response = NoFillAdRequestService.noFill();
        Parcel parcel = Parcel.obtain();
        // The positional arguments mix distinctive strings, numbers and nested objects, so a value
        // that lands in the wrong field after the round trip shows up in the asserts.
        new zzacj(2, "s2", "body", new ArrayList<>(Arrays.asList("u")), 5, null, 7L, true, 9L, null, 11L, 1, "s13", 14L,
                null, true, null, null, false, true, false, true, false, new zzacv(null), null, "s30", true, false,
                new zzagd(), null, null, true, new zzacl(true, new ArrayList<>(Arrays.asList("x"))), false, null, null,
                true, null, new zzagn(), "s45", false, true, null, true, 50).writeToParcel(parcel, 0);
        // Rewinds before reading, since writeToParcel leaves the position at the end.
        parcel.setDataPosition(0);
        zzacj read = (zzacj) zzacj.CREATOR.createFromParcel(parcel);
        assertEquals("body", read.body);
        assertEquals(14L, read.long14);
        assertEquals(50, read.int50);
        assertTrue(read.streamingSettings.flag2);
        assertEquals(Arrays.asList("x"), read.streamingSettings.list3);
        // zzacv was built with null, and it reads back with a null descriptor, so a null nested
        // value survives the trip.
        assertNull(read.descriptorParcel.descriptor);
        assertNotNull(read.adSettings);
        assertEquals(NoFillAdRequestService.NO_FILL, response.errorCode);

        Parcel streaming = Parcel.obtain();
        // Runs the same round trip for zzacy, checking a string, a flag, and one non-null and one
        // null nested field after reading back.
        new zzacy(null, new zzala(), null, "s4", null, null, "s7", true, "s9").writeToParcel(streaming, 0);
        streaming.setDataPosition(0);
        zzacy readStreaming = (zzacy) zzacy.CREATOR.createFromParcel(streaming);
        assertEquals("s9", readStreaming.string9);
        assertTrue(readStreaming.flag8);
        assertNotNull(readStreaming.adSize);
        assertNull(readStreaming.extras);
    }

    @Test
    public void anEmptyRegionGivesDefaults() {
        // An object with no fields still reads, giving false, null and 0 defaults. The zzacv case
        // writes a lone id 9 int, and descriptor still comes back null.
        zzacl settings = (zzacl) new zzacm().createFromParcel(object(p -> { }));
        assertFalse(settings.flag2);
        assertNull(settings.list3);
        assertNull(((zzacv) new zzacx().createFromParcel(object(p -> zzbgo.writeInt(p, 9, 1)))).descriptor);
        assertEquals(0, ((zzacj) new zzack().createFromParcel(object(p -> { }))).errorCode);
        assertNull(((zzacy) new zzacz().createFromParcel(object(p -> { }))).string4);
    }

    @Test
    public void creatorsMakeArraysOfTheTypeTheyBuild() {
        // creators and types are parallel arrays: index i pairs a creator with the array class its
        // newArray must return.
        Parcelable.Creator<?>[] creators = {new zzach(), new zzack(), new zzacm(), new zzacx(), new zzacz()};
        Class<?>[] types = {zzacf[].class, zzacj[].class, zzacl[].class, zzacv[].class, zzacy[].class};
        for (int i = 0; i < creators.length; i++) {
            Object[] array = creators[i].newArray(2);
            assertEquals(types[i], array.getClass());
            assertEquals(2, array.length);
        }
    }

    @Test(expected = BadParcelableException.class)
    public void aFieldOfTheWrongSizeIsAParcelError() {
        // Id 2 is written as a long, a size zzacm does not accept there, so the read must fail
        // rather than misread the field.
        new zzacm().createFromParcel(object(p -> zzbgo.writeLong(p, 2, 1L)));
    }

    @Test(expected = BadParcelableException.class)
    public void aRegionThatEndsEarlyIsAParcelError() {
        Parcel parcel = object(p -> zzbgo.writeInt(p, 5, 1));
        // Cutting the last 4 bytes leaves the region's recorded length running past the end of the
        // data.
        parcel.setDataSize(parcel.dataSize() - 4);
        new zzack().createFromParcel(parcel);
    }

    /** A listener in this process, which records the response it gets. */
    private static class Listener extends Binder implements zzacq, zzact {
        zzacj response;

        /**
         * attachInterface makes queryLocalInterface with this descriptor return this object, so a
         * caller in the same process can call zza without a transaction.
         */
        Listener(String descriptor) {
            attachInterface(this, descriptor);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void zza(zzacj response) {
            this.response = response;
        }
    }

    private static Parcel request(Parcelable request, IBinder listener, boolean writeBinder) {
        Parcel data = Parcel.obtain();
        // zzex.zzb writes the request first. The listener binder follows only when writeBinder is
        // true, which lets a test send a null binder in that slot.
        zzex.zzb(data, request);
        if (writeBinder) {
            data.writeStrongBinder(listener);
        }
        data.setDataPosition(0);
        return data;
    }

    private static zzacf emptyRequest() {
        // An object region with no fields, read back, gives the smallest zzacf a test can send.
        Parcel parcel = object(p -> { });
        return (zzacf) new zzach().createFromParcel(parcel);
    }

    @Test
    public void theServiceAnswersEachRequestWithNoFill() throws Exception {
        NoFillAdRequestService service = new NoFillAdRequestService();
        Parcel reply = Parcel.obtain();
        // Code 1 answers in the reply itself: after the no-exception marker, the reply holds a
        // zzacj whose errorCode is NO_FILL.
        assertTrue(service.onTransact(1, request(emptyRequest(), null, false), reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(NoFillAdRequestService.NO_FILL, ((zzacj) zzex.zza(reply, zzacj.CREATOR)).errorCode);

        // Code 2 delivers to the ad listener, and code 4 below delivers to the streaming listener;
        // each Listener is attached under the descriptor for its kind.
        Listener adListener = new Listener("com.google.android.gms.ads.internal.request.IAdResponseListener");
        assertTrue(service.onTransact(2, request(emptyRequest(), adListener, true), Parcel.obtain(), 0));
        assertEquals(NoFillAdRequestService.NO_FILL, adListener.response.errorCode);

        Listener streamingListener = new Listener("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
        zzacy streaming = new zzacy(null, null, null, null, null, null, null, false, null);
        assertTrue(service.onTransact(4, request(streaming, streamingListener, true), Parcel.obtain(), 0));
        assertEquals(NoFillAdRequestService.NO_FILL, streamingListener.response.errorCode);

        // without a listener binder, codes 2 and 4 still answer with the no-exception marker
        Parcel noListener = Parcel.obtain();
        assertTrue(service.onTransact(4, request(streaming, null, true), noListener, 0));
        noListener.setDataPosition(0);
        noListener.readException();

        // Code 3 is not handled, so onTransact returns false.
        assertFalse(service.onTransact(3, request(streaming, null, false), Parcel.obtain(), 0));
    }

    @Test
    public void aRemoteListenerIsReachedThroughItsProxy() throws Exception {
        final zzacj[] received = new zzacj[1];
        // A bare Binder with no attached interface gives no local object, so the response has to
        // come through a proxy transaction. enforceInterface checks the token the proxy wrote
        // before the response is read.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.request.IAdResponseListener");
                received[0] = (zzacj) zzex.zza(data, zzacj.CREATOR);
                reply.writeNoException();
                return true;
            }
        };
        // Code 2 with this binder as the listener. Binder.transact within one process runs
        // onTransact directly, so received[0] is set by the time this returns.
        new NoFillAdRequestService().onTransact(2, request(emptyRequest(), remote, true), Parcel.obtain(), 0);
        assertEquals(NoFillAdRequestService.NO_FILL, received[0].errorCode);
    }
}
