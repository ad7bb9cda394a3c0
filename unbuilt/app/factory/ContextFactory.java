/*
 * Exposes the Android Context held by a CoreComponent through the Factory interface, so any code
 * needing a Context can pull it with get.
 */
package app.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final CoreComponent component;

  private ContextFactory(CoreComponent component) {
    this.component = component;
  }

  @Override
  public Context get() {
    return provide(component);
  }

  /**
   * The only way to build this factory, because the constructor is private.
   */
  public static ContextFactory create(CoreComponent component) {
    return new ContextFactory(component);
  }

  public static Context provide(CoreComponent instance) {
    return Preconditions.bsacAtoLi2qDRcsApKc327Ms(instance.context());
  }
}
