package ads.identifier;

import android.os.Parcel;

/** Utility class with helpers for parceling. */
public final class ParcelUtils {
  // Using the classloader of this class.
  private static final ClassLoader loader;

  static {
    loader = ParcelUtils.class.getClassLoader();
  }

  private ParcelUtils() {}

  /**
   * Any nonzero int reads as true, since each boolean travels as one int.
   */
  public static boolean readBoolean(Parcel parcel) {
    return parcel.readInt() != 0;
  }

  public static void writeBoolean(Parcel parcel, boolean b) {
    parcel.writeInt(b ? 1 : 0);
  }
}
