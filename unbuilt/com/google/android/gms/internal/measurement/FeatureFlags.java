/*
 * Static access to a single FeatureFlagSet, built by a FlagValuesSupplier wrapped by
 * ValueSuppliers.Memoizer.memoize and shared through one class-wide instance.
 */
package com.google.android.gms.internal.measurement;

public final class FeatureFlags implements ValueSuppliers.ValueSupplier {
  private static final FeatureFlags INSTANCE = new FeatureFlags();

  private final ValueSuppliers.ValueSupplier supplier =
      ValueSuppliers.Memoizer.memoize(new FlagValuesSupplier());

  public static boolean isEnabled() {
    return INSTANCE.get().enabled();
  }

  /** Reads the flag for its side effect only; always reports true. */
  public static boolean ensureEnabled() {
    INSTANCE.get().flagValue();
    return true;
  }

  @Override
  public final FeatureFlagSet get() {
    // The cast throws ClassCastException if the supplier yields anything other than a
    // FeatureFlagSet.
    return (FeatureFlagSet) supplier.get();
  }
}
