/*
 * Declares a Binder interface whose single call sends a Bundle and returns a Bundle. asInterface
 * turns an IBinder into a client, using a same-process implementation when one is registered under
 * the descriptor and otherwise a proxy. The proxy writes the request Bundle into a parcel, sends
 * it through inherited transaction helpers and reads the reply Bundle back.
 */
package app.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import android.os.Binder;
import referrer.ipc.InstallReferrerServiceProxy;
import referrer.ipc.ParcelUtils;

public interface InstallReferrerService extends IInterface {

    Bundle getInstallReferrer(final Bundle bundle) throws RemoteException;

    abstract class InstallReferrerStub extends Binder implements InstallReferrerService {

        public static InstallReferrerService asInterface(final IBinder iBinder) {
            // A null binder yields a null client rather than a proxy around nothing.
            if (iBinder == null) return null;
            IInterface localIf = iBinder.queryLocalInterface(
                "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // queryLocalInterface returns the implementing object when the binder lives in this
            // process, so calls skip parceling.
            if (localIf instanceof InstallReferrerService) {
                return (InstallReferrerService) localIf;
            } else {
                return new InstallReferrerProxy(
                    iBinder);
            }
        }

        public static class InstallReferrerProxy extends InstallReferrerServiceProxy implements InstallReferrerService {
            public InstallReferrerProxy(final IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(final Bundle bundle) throws RemoteException {
                Parcel requestParcel = newRequestParcel();
                ParcelUtils.writeBundle(requestParcel, bundle);
                Parcel readParcel = transactAndRead(requestParcel);
                Bundle bundleResult = (Bundle) ParcelUtils.readParcelable(readParcel, Bundle.CREATOR);
                // Recycling happens only after the Bundle has been read out, so the reply parcel
                // must not be used afterwards.
                readParcel.recycle();
                return bundleResult;
            }
        }
    }
}
