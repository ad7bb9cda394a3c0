/*
 * Shows the current asset's name in the toolbar view, and keeps an asset observer registered on
 * the repository while the view is attached.
 */
package com.lorremex.trading.modules.trading.toolbar.components.assets

import app.trading.assets.Asset
import asset.AssetObserver
import app.assets.usecase.AssetRepository
import com.lorremex.trading.presentation.Presenter
import toolbar.AssetsToolbarView

class AssetsToolbarPresenter : Presenter<AssetsToolbarView>() {

    private lateinit var assetRepository: AssetRepository

    private lateinit var assetObserver: AssetObserver

    override fun onViewAttached(view: AssetsToolbarView) {
        super.onViewAttached(view)
        // The observer is added before the current asset is read, and a null current asset leaves
        // the shown name unchanged.
        assetRepository.addObserver(assetObserver)
        assetRepository.currentAsset()
            ?.also(this::showAsset)
    }

    override fun onViewDetached() {
        assetRepository.removeObserver(assetObserver)
        super.onViewDetached()
    }

    private fun showAsset(asset: Asset) {
         view?.showName(asset.name())
    }
}
