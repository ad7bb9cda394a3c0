/*
 * Presenter for OnboardingPageFragment that hands image loads to the injected ImageLoader, passing
 * the default resource along and returning the loader's nullable ImageRequest unchanged.
 */
package com.lorremex.trading.modules.onboarding.page

import com.lorremex.trading.presentation.Presenter
import app.cfd.asset.AssetImages.ImageLoader
import app.cfd.asset.AssetImages.ImageRequest
import model.OnboardingAction

internal class OnboardingPagePresenter(
  private val imageLoader: ImageLoader,
) : Presenter<OnboardingPageFragment>() {

  fun loadImage(url: String, defaultImageRes: Int): ImageRequest? =
    imageLoader.load(url, defaultImageRes)

  fun handleAction(action: OnboardingAction) {
  }
}
