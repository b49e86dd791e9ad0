package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carried across the sign-in binder. Nothing reads its fields, so it holds none.
 */
public final class SignInRequest implements Parcelable {
    public static final Creator<SignInRequest> CREATOR = new Creator<SignInRequest>() {
        @Override // android.os.Parcelable.Creator
        public SignInRequest createFromParcel(Parcel source) {
            return new SignInRequest();
        }

        @Override // android.os.Parcelable.Creator
        public SignInRequest[] newArray(int size) {
            return new SignInRequest[size];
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
