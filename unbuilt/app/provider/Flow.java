/*
 * Creates an AttachmentResolver from a Context through AccountState.createAttachmentResolver,
 * wrapped by Factories.create. ConversationScreenFactory takes this type as an argument.
 */
package app.provider;

import ralleTro.AttachmentResolver;

import android.content.Context;

import inject.Creator;
import inject.Factories;

public final class Flow implements Creator<AttachmentResolver> {
  public static AttachmentResolver provideAttachmentResolver(final AccountState instance,
      final Context context) {
    return Factories.create(instance.createAttachmentResolver(context));
  }
}
