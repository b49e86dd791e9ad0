/*
 * Client-side proxy for the remote sign-in service: signIn writes the request and then the
 * callbacks binder into one parcel and sends it as transaction 12.
 */
package app.signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.base.binder.BaseProxy;
import app.base.binder.ParcelCodec;

public final class SignInServiceProxy extends BaseProxy implements IInterface {
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(SignInRequest request, SignInCallbacks callbacks) throws RemoteException {
        Parcel data = obtainData();
        // The service reads these two values in this order.
        ParcelCodec.writeTyped(data, request);
        ParcelCodec.writeInterface(data, callbacks);
        sendTransaction(12, data);
    }
}
