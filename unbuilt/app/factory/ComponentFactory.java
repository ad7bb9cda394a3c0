/*
 * Yields the SdkConfig held by a CoreComponent; create stores the component, and get forwards that
 * stored component to the static provide method.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFactory implements Factory<SdkConfig> {
  private final CoreComponent component;

  private ComponentFactory(CoreComponent component) {
    this.component = component;
  }

  @Override
  public SdkConfig get() {
    return provide(component);
  }

  public static ComponentFactory create(CoreComponent component) {
    return new ComponentFactory(component);
  }

  /**
   * No caching: each call reads sdkConfig from the component again.
   */
  public static SdkConfig provide(CoreComponent instance) {
    return Preconditions.bsacAtoLi2qDRcsApKc327Ms(instance.sdkConfig());
  }
}
