/*
 * Hands out one shared ByteHolder, whose instance InstanceHolder creates on first use.
 */
package app.holder;

public final class ByteHolder {
  ByteHolder(byte[] bytes) {
  }

  public Token  getToken() {
   return null;
  }

  public static ByteHolder getInstance() {
    return InstanceHolder.INSTANCE;
  }

}
