/*
 * Returns the assets available to the account that are also CFD assets, using the injected
 * availability checker.
 */
package app.assets.filter

import app.assets.usecase.AssetAvailabilityChecker
import app.trading.assets.Asset
import app.trading.assets.CfdAsset
import javax.inject.Inject

class AppAnalytics
@Inject
constructor(
  private val assetsEnabledUseCase: AssetAvailabilityChecker,
) {
  // Availability is checked before the CFD type narrowing, so every input asset is passed to the
  // checker.
  fun filterEnabled(
    assets: List<Asset>,
    account: String,
  ) = assets.asSequence()
    .filter { assetsEnabledUseCase.isAvailable(it, account) }
    .filterIsInstance<CfdAsset>()
    .toList()
}
