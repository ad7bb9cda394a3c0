/*
 * Single instance, created when the class initializes and returned by getInstance.
 */
package com.google.android.gms.internal.measurement;

public final class LiteSingleton extends LiteBase {
  private static final LiteSingleton INSTANCE = new LiteSingleton();

  /**
   * Private, so no other instances can be created.
   */
  private LiteSingleton() {}

  public static LiteSingleton getInstance() {
    return INSTANCE;
  }
}
