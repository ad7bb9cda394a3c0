/*
 * Presenter for OnboardingPagerFragment that handles back presses by navigating back inside the
 * view first and leaving fullscreen through NavigationRouter otherwise.
 */
package com.lorremex.trading.modules.onboarding.pager

import com.lorremex.trading.presentation.Presenter
import app.navigation.host.NavigationRouter

internal class OnboardingPagerPresenter(
  private val fullscreenController: NavigationRouter,
) : Presenter<OnboardingPagerFragment>() {

  /**
   * Goes back within the view if it can, otherwise leaves fullscreen.
   */
  fun onBackPressed() {
    // With no view attached, the null-safe check is false, so back leaves fullscreen.
    if (view?.canGoBack() == true) {
      view?.goBack()
    } else {
      restoreFullscreen()
    }
  }

  fun restoreFullscreen() {
    fullscreenController.exitFullscreen()
  }

  fun onPageSelected(pageId: String) {
  }
}
