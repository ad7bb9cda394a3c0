/*
 * Produces a ViewModelProviderFactory by handing a lifecycle owner and a Bundle to
 * AccountState.createViewModelFactory, then returning the result through Factories.create.
 */
package app.provider;

import conversation.repository.ViewModelProviderFactory;

import android.os.Bundle;

import RxMQ5XuUu3gh.LyC6ir6cieHbM45lSxz;

import inject.Creator;
import inject.Factories;

public final class BundleProvider implements Creator<ViewModelProviderFactory> {
  public static ViewModelProviderFactory provideViewModelProviderFactory(
      final AccountState instance,
      final LyC6ir6cieHbM45lSxz lifecycleOwner,
      final Bundle bundle) {
    // The owner goes first and the Bundle second, as the create method declares them.
    return Factories.create(instance.createViewModelFactory(lifecycleOwner, bundle));
  }
}
