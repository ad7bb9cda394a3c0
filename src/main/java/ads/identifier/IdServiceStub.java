package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub that turns binders into {@link IdService} instances, using {@link RemoteIdService} for
 * remote ones.
 */
public abstract class IdServiceStub extends BinderBase implements IdService {

  /**
   * Null binder gives null.
   */
  public static IdService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }

    IInterface localInterface =
        binder.queryLocalInterface(
            "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");

    // A same-process object is returned directly with no parceling; any other binder goes through
    // a RemoteIdService proxy.
    if (localInterface instanceof IdService) {
      return (IdService) localInterface;
    }

    return new RemoteIdService(binder);
  }
}
