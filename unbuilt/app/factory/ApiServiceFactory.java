/*
 * Supplies a MessagingSettings value by asking the wrapped AppModule for it and passing the result
 * through Preconditions before returning it.
 */
package app.factory;

import app.predictions.mapping.MessagingSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<MessagingSettings> {
  private final AppModule module;

  private ApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MessagingSettings get() {
    return provide(module);
  }

  /**
   * Static, so callers holding a module can get the value without a factory; each get call invokes
   * messagingSettings again, and nothing is cached here.
   */
  public static MessagingSettings provide(AppModule instance) {
    return Preconditions.bsacAtoLi2qDRcsApKc327Ms(instance.messagingSettings());
  }

  public static ApiServiceFactory create(AppModule module) {
    return new ApiServiceFactory(module);
  }
}
