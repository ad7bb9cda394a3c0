package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/** Interface for the advertising ID service. */
public interface IdService extends IInterface {

  /* ID */
  String getId() throws RemoteException;

  /* Opt out */
  boolean isOptedOut(boolean flag) throws RemoteException;
}
