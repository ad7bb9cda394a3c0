/*
 * Supplies the bIkbfHAouqI2 value that the wrapped CoreComponent returns from coroutineScope,
 * passed through Preconditions on the way out.
 */
package app.factory;

import DdgvPVCSmGo.bIkbfHAouqI2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<bIkbfHAouqI2> {
  private final CoreComponent component;

  /**
   * Private, so create is the only way to build this factory and set the component that every
   * later get call reads.
   */
  private ClientFactory(CoreComponent component) {
    this.component = component;
  }

  @Override
  public bIkbfHAouqI2 get() {
    return provide(component);
  }

  public static bIkbfHAouqI2 provide(CoreComponent instance) {
    return Preconditions.bsacAtoLi2qDRcsApKc327Ms(instance.coroutineScope());
  }

  public static ClientFactory create(CoreComponent component) {
    return new ClientFactory(component);
  }
}
