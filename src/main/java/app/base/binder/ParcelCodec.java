/*
 * Writes a nullable Parcelable behind an int flag and reads it back, returning null on a 0 flag
 * without calling the creator. Interfaces are written as their binder. A reader has to make its
 * calls in the same order as the writer.
 */
package app.base.binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A typed value is written as a flag, 0 for null and 1 before the value itself.
 */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    public static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        // A null interface is sent as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
