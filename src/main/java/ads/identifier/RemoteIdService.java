/*
 * Client proxy for the advertising ID service: each call builds a token-stamped request with
 * obtainParcel, sends it through transact under its own code, reads the reply, then recycles it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Remote (binder) API for the advertising ID service. */
public final class RemoteIdService extends RemoteProxy implements IdService {

  RemoteIdService(IBinder binder) {
    super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final boolean isOptedOut(boolean b) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelUtils.writeBoolean(data, true);
    Parcel reply = transact(2, data);
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel data = obtainParcel();
    Parcel reply = transact(1, data);
    // The reply holds just a string after the exception header that transact has already consumed.
    String id = reply.readString();
    reply.recycle();
    return id;
  }
}
