/*
 * Binder stub that receives sign-in callbacks registered under the ISignInCallbacks descriptor;
 * concrete subclasses supply the SignInCallbacks methods. dispatchTransaction decodes each known
 * code's typed arguments from the parcel and hands the code 8 response to onSignInResponse. Every
 * recognized code gets a no-exception reply, and unknown codes return false without writing a
 * reply.
 */
package app.signin.internal;

import android.os.Parcel;

import app.base.binder.BaseStub;
import app.base.binder.ParcelCodec;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BaseStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        // The caller must use this same interface name.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Reads each callback's arguments off the parcel; only code 8 is passed on.
    @Override // app.base.binder.BaseStub
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 3) {
            // Arguments are read in the order the sender wrote them, so changing the order of
            // these reads would misparse the parcel.
            ConnectionResult connectionResult = ParcelCodec.readTyped(data, ConnectionResult.CREATOR);
            ResultParcel result = ParcelCodec.readTyped(data, ResultParcel.CREATOR);
        } else if (code == 4 || code == 6) {
            Status status = ParcelCodec.readTyped(data, Status.CREATOR);
        } else if (code == 7) {
            Status status2 = ParcelCodec.readTyped(data, Status.CREATOR);
            GoogleSignInAccount googleSignInAccount = ParcelCodec.readTyped(data, GoogleSignInAccount.CREATOR);
        } else if (code == 8) {
            onSignInResponse(ParcelCodec.readTyped(data, SignInResponse.CREATOR));
        } else if (code == 9) {
            ExtraResultParcel extraResult = ParcelCodec.readTyped(data, ExtraResultParcel.CREATOR);
        } else {
            return false;
        }
        // Written for every recognized code, including those whose arguments are only read.
        reply.writeNoException();
        return true;
    }
}
