/*
 * Reads the OnboardingPage array stored under pages_key in the pager fragment's arguments and
 * returns it as a list, throwing when nothing usable is stored.
 */
package com.lorremex.trading.modules.onboarding.pager

import android.os.Build
import model.OnboardingPage

internal class PagesLookup(
  private val fragment: OnboardingPagerFragment,
) : Function0<List<OnboardingPage>> {
  override fun invoke(): List<OnboardingPage> {
    val args = fragment.requireArguments()
    val array = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      args.getSerializable("pages_key", Array<OnboardingPage>::class.java)
    } else {
      // Below Android 13 the safe cast turns a value of another type into null, which then reaches
      // the error.
      @Suppress("DEPRECATION") (args.getSerializable("pages_key") as? Array<OnboardingPage>)
    }) ?: error("Missing arg pages_key")
    return array.toList()
  }
}
