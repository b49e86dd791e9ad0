/*
 * Robolectric tests for the sign-in binder pair. In the first, a proxy call reaches an in-process
 * service, which calls back into a local callbacks stub. The others drive the stub directly to
 * check how it handles codes and interface tokens. These binder calls stay in one process, so each
 * transact returns only after the other side has finished.
 */
package app.signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.base.binder.ParcelCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";

    /**
     * One-slot holder that the anonymous stub writes into, so a test can see whether the callback
     * ran and what it got.
     */
    private final SignInResponse[] received = new SignInResponse[1];
    private final SignInCallbacksStub callbacks = new SignInCallbacksStub() {
        @Override
        public void onSignInResponse(SignInResponse response) {
            received[0] = response;
        }
    };

    /** Stands where the sign-in service would: answers transaction 12 with code 8 on the callbacks. */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
            assertEquals(12, code);
            // The proxy has to write the request first, as flag 1 followed by its empty body, and
            // the callbacks binder after it, or these reads fail.
            assertNotNull(ParcelCodec.readTyped(data, SignInRequest.CREATOR));
            IBinder callbacksBinder = data.readStrongBinder();

            Parcel callback = Parcel.obtain();
            callback.writeInterfaceToken(CALLBACKS);
            ParcelCodec.writeTyped(callback, new SignInResponse());
            Parcel callbackReply = Parcel.obtain();
            // Code 8 is the transaction that the stub turns into onSignInResponse. readException
            // rethrows anything the stub wrote into the reply as a failure.
            callbacksBinder.transact(8, callback, callbackReply, 0);
            callbackReply.readException();
            reply.writeNoException();
            return true;
        }
    };

    @Test
    public void signInResponseReachesTheCallbacks() throws RemoteException {
        // received[0] is set before this call returns, because the service calls back inside its
        // own onTransact.
        new SignInServiceProxy(service).signIn(new SignInRequest(), callbacks);
        assertNotNull(received[0]);
    }

    @Test
    public void callbacksReadKnownCodesAndRefuseTheRest() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        // Transaction 7 gets two null typed values. The stub must handle the code, returning true
        // and writing no exception.
        ParcelCodec.writeTyped(data, null);
        ParcelCodec.writeTyped(data, null);
        Parcel reply = Parcel.obtain();
        assertTrue(callbacks.transact(7, data, reply, 0));
        reply.readException();

        Parcel unknown = Parcel.obtain();
        unknown.writeInterfaceToken(CALLBACKS);
        // With a correct token, an unknown code comes back as false rather than as an exception.
        assertFalse(callbacks.transact(99, unknown, Parcel.obtain(), 0));

        Parcel wrongToken = Parcel.obtain();
        wrongToken.writeInterfaceToken("some.other.Interface");
        Parcel refused = Parcel.obtain();
        callbacks.transact(8, wrongToken, refused, 0);
        // As across processes, the refusal comes back written into the reply.
        assertThrows(SecurityException.class, refused::readException);
        // The refused code 8 never reached onSignInResponse, so the token check runs before any
        // dispatch.
        assertNull(received[0]);
    }
}
