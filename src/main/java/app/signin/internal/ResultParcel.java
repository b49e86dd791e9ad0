package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carried across the sign-in binder. Nothing reads its fields, so it holds none.
 */
public final class ResultParcel implements Parcelable {
    public static final Creator<ResultParcel> CREATOR = new Creator<ResultParcel>() {
        @Override // android.os.Parcelable.Creator
        public ResultParcel createFromParcel(Parcel source) {
            return new ResultParcel();
        }

        @Override // android.os.Parcelable.Creator
        public ResultParcel[] newArray(int size) {
            return new ResultParcel[size];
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
