/*
 * Reads one hardware address once per instance and returns that same value on every call.
 */
package idgen;

import support.identity.LongBytes;
import support.identity.HostIdentity;
import idsource.LongSource;

import java.net.NetworkInterface;
import java.net.SocketException;

public final class MacAddressIdSupplier implements LongSource {
  private final long macAddress = readMacAddress();

  /**
   * Both a null interface from HostIdentity and a SocketException lead to LongSource.fallbackId
   * instead of a hardware address.
   */
  private long readMacAddress() {
    try {
      final NetworkInterface networkInterface = HostIdentity.findActiveInterface();
      return networkInterface != null
          ? LongBytes.readAll(networkInterface.getHardwareAddress())
          : LongSource.fallbackId();
    } catch (final SocketException e) {
      return LongSource.fallbackId();
    }
  }

  @Override
  public long getAsLong() {
    return macAddress;
  }
}
