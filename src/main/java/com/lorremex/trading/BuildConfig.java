package com.lorremex.trading;

/** The build's switches that the code reads (Android's build would generate this class). */
public final class BuildConfig {
  /** Builds for a government-regulated market show the regulator's notice; this build is not one. */
  public static final boolean GOV_TRADING = false;

  private BuildConfig() {
  }
}
