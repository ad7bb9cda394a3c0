/*
 * Despite the class name, supplies a ConversationKit, which comes from the wrapped AppModule's
 * conversationKit method and passes through Preconditions.
 */
package app.factory;

import app.chat.ConversationKit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkConfigFactory implements Factory<ConversationKit> {
  private final AppModule module;

  private SdkConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConversationKit get() {
    return provide(module);
  }

  /**
   * Each call asks the module again, because this class stores no result of its own.
   */
  public static ConversationKit provide(AppModule instance) {
    return Preconditions.bsacAtoLi2qDRcsApKc327Ms(instance.conversationKit());
  }

  public static SdkConfigFactory create(AppModule module) {
    return new SdkConfigFactory(module);
  }
}
