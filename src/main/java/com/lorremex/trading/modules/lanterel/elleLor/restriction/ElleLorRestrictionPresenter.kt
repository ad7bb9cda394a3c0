/*
 * Presenter for the restriction fragment that logs an analytics event each time its view starts
 * and exposes a fixed limit of 3.
 */
package com.lorremex.trading.modules.lanterel.elleLor.restriction

import com.lorremex.trading.common.analitycs.AssetAnalytics
import com.lorremex.trading.presentation.Presenter

class ElleLorRestrictionPresenter(private val assetsAnalytics: AssetAnalytics) :
        Presenter<ElleLorRestrictionFragment>() {

  val restrictionLimit: Int
    get() = 3

  override fun onViewStarted() {
    super.onViewStarted()
    assetsAnalytics.logNoMoreModalShown()
  }
}
