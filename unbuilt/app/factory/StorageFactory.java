/*
 * Supplies the Storage an AppModule exposes, with get forwarding the stored module to the static
 * provide method.
 */
package app.factory;

import app.storage.Storage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<Storage> {
  private final AppModule module;

  private StorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Storage get() {
    return provide(module);
  }

  /**
   * Static entry point; the module's storage result goes through Preconditions before it is handed
   * back.
   */
  public static Storage provide(AppModule instance) {
    return Preconditions.bsacAtoLi2qDRcsApKc327Ms(instance.storage());
  }

  public static StorageFactory create(AppModule module) {
    return new StorageFactory(module);
  }
}
