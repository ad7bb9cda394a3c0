/*
 * Binder base class for one named interface. The constructor registers the object under its
 * descriptor. onTransact checks the caller's interface token on ordinary call codes, then passes
 * every call to onTransactInternal, which subclasses override.
 */
package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {
  protected InterfaceBinder(String interfaceName) {
    // Registers this object as the local interface for the descriptor. In-process lookups with the
    // same name then get this object, and getInterfaceDescriptor returns the name.
    this.attachInterface(this, interfaceName);
  }

  protected boolean onTransactInternal(
          int code, Parcel in, Parcel out, int flags) throws RemoteException {
    throw null;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(
          int code, Parcel in, Parcel out, int flags) throws RemoteException {
    // 16777215 is Binder's last user call code. Codes above it, such as the system's interface and
    // dump queries, go to Binder's default handling first and only reach onTransactInternal if it
    // declines.
    int reserved = 16777215;
    if (code > reserved) {
      if (super.onTransact(code, in, out, flags)) {
        return true;
      }
    } else {
      // Reads and checks the interface token at the head of the parcel, throwing on mismatch. It
      // must run before any arguments are read. Example: code 1 is checked here and then
      // dispatched.
      in.enforceInterface(this.getInterfaceDescriptor());
    }
    return this.onTransactInternal(code, in, out, flags);
  }
}
