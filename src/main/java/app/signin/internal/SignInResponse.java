package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carried across the sign-in binder. Nothing reads its fields, so it holds none.
 */
public final class SignInResponse implements Parcelable {
    public static final Creator<SignInResponse> CREATOR = new Creator<SignInResponse>() {
        @Override // android.os.Parcelable.Creator
        public SignInResponse createFromParcel(Parcel source) {
            return new SignInResponse();
        }

        @Override // android.os.Parcelable.Creator
        public SignInResponse[] newArray(int size) {
            return new SignInResponse[size];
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
