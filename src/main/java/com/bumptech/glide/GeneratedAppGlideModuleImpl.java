// What Glide's annotation processor writes for an app that has its own Glide module: Glide looks this
// class up by name when it starts and hands it its options and registry. The processor runs over no
// Kotlin in this build, so the class stands here as the processor would write it.
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.lorremex.trading.utils.images.GlideAppModule;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideAppModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideAppModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }
}
