/*
 * Base for a Binder client proxy of the install referrer service: it builds request parcels
 * stamped with a fixed interface descriptor and sends them as the first call transaction. Callers
 * get a parcel from newRequestParcel, write their arguments, then pass it to transactAndRead.
 */
package referrer.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public InstallReferrerServiceProxy(IBinder remoteBinder) {
        remote = remoteBinder;
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The remote side checks this token against its own descriptor before reading arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    // Sends the request and returns the reply; the request parcel is always recycled.
    public final Parcel transactAndRead(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make the call synchronous, so it blocks until the reply arrives.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the service wrote into the reply.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // On success the caller owns the returned reply and must recycle it.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
