package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carried across the sign-in binder. Nothing reads its fields, so it holds none.
 */
public final class ExtraResultParcel implements Parcelable {
    public static final Creator<ExtraResultParcel> CREATOR = new Creator<ExtraResultParcel>() {
        @Override // android.os.Parcelable.Creator
        public ExtraResultParcel createFromParcel(Parcel source) {
            return new ExtraResultParcel();
        }

        @Override // android.os.Parcelable.Creator
        public ExtraResultParcel[] newArray(int size) {
            return new ExtraResultParcel[size];
        }
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
    }
}
