/*
 * Presenter for the assets screen that mirrors three data streams into the attached fragment and
 * turns the fragment's user actions into interactor calls plus analytics events. On attach it
 * launches collectors for asset state, promo eligibility and banner availability, each pushing
 * into the view. Every analytics event is tagged with the meta group the interactor reports as
 * selected at that moment. The asset-state and banner collectors share lastSelectedMetaGroup: the
 * first decides when the list mode changes, the second reapplies that mode after each banner
 * change.
 */
package com.lorremex.trading.modules.trading.assets

import app.asset.state.UpdateMode
import app.asset.state.AssetSelector
import app.assets.metagroups.AssetMetaGroupsInteractor
import app.banner.AssetsBannerController
import app.navigation.TabNavigationController
import app.sheet.SheetController
import app.stories.scope.ScreenScope
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.trading.assets.Asset
import com.lorremex.trading.common.analitycs.AssetAnalytics
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.presentation.AsyncPresenter

internal class AssetsPresenter(
    coroutineScopeFactory: ScreenScope,
    private val assetsAnalytics: AssetAnalytics,
    private val assetsMetaGroupUseCase: AssetMetaGroupsInteractor,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val assetsBannerUseCase: AssetsBannerController,
    private val userAssetInteractor: AssetSelector,
    private val cyraZoPromoAvailabilityUseCase: CyraZoManager,
) : AsyncPresenter<AssetsFragment>(coroutineScopeFactory) {

    // -1 makes the first emitted meta group always get applied
    private var lastSelectedMetaGroup: Int = -1

    override fun onViewAttached(view: AssetsFragment) {
        super.onViewAttached(view)
        // Reset on every attach, so a newly attached view gets its list mode applied on the first
        // state emission, even if the group matches the previous view's.
        lastSelectedMetaGroup = -1
        observeAssetsState()
        observeCyraZoPromo()
        observeBannerVisibility()
    }

    override fun onViewCreated(view: AssetsFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        // Sets the banner immediately from a synchronous check, before bannerAvailability emits
        // anything.
        view.setBannerVisible(assetsBannerUseCase.shouldShowBanner())
    }

    override fun onViewStarted() {
        super.onViewStarted()
        userAssetInteractor.updateAssetTab()
    }

    override fun onViewStopped() {
        // The tab update runs before super.onViewStopped, mirroring onViewStarted where it runs
        // after super.
        userAssetInteractor.updateAssetTab()
        super.onViewStopped()
    }

    fun selectAssetFromSheet(
        ric: String,
        withCorrections: Boolean,
        assetSelectMode: UpdateMode,
    ) {
        // Analytics is logged only when the interactor returns an asset; the sheet is dismissed
        // either way.
        userAssetInteractor
            .selectAsset(
                ric = ric,
                withCorrections = withCorrections,
                assetSelectMode = assetSelectMode,
            )
            ?.let { asset -> selectAsset(asset) }

        sheetController.dismiss()
    }

    fun onRemoveFavorite(ric: String) {
        userAssetInteractor.selectAssetForAccount(ric)?.let { asset -> removeFromFavorites(asset) }
    }

    fun onMetaGroupSelected(id: Int) {
        // Selection must happen first so trackSelectedMetaGroup reads the newly selected group
        // rather than the old one.
        assetsMetaGroupUseCase.selectMetaGroup(id)
        trackSelectedMetaGroup()
    }

    fun onAddFavorite(ric: String) {
        userAssetInteractor.addFavorite(ric)?.let { asset -> addToFavorites(asset) }
    }

    fun onBannerCloseClicked() {
        assetsBannerUseCase.onBannerClosed()
    }

    fun onOpenAccountTab() {
        tabNavigationController.selectTab(TabType.ACCOUNT)
        sheetController.dismiss()
    }

    /**
     * Logs against the meta group selected when the action happens, not the one the asset belongs
     * to.
     */
    private fun selectAsset(asset: Asset) {
        val selectedMetaGroup = assetsMetaGroupUseCase.getSelectedMetaGroup()
        assetsAnalytics.logSelectAsset(assetName = asset.name, from = selectedMetaGroup)
    }

    private fun addToFavorites(asset: Asset) {
        val selectedMetaGroup = assetsMetaGroupUseCase.getSelectedMetaGroup()
        assetsAnalytics.logAddToFavorites(assetName = asset.name, from = selectedMetaGroup)
    }

    private fun removeFromFavorites(asset: Asset) {
        val selectedMetaGroup = assetsMetaGroupUseCase.getSelectedMetaGroup()
        assetsAnalytics.logRemoveFromFavorites(assetName = asset.name, from = selectedMetaGroup)
    }

    private fun trackSelectedMetaGroup() {
        val selectedMetaGroup = assetsMetaGroupUseCase.getSelectedMetaGroup()
        assetsAnalytics.logSelectAssetGroup(metaGroup = selectedMetaGroup)
    }

    private fun observeAssetsState() {
        launchLoadingJob {
            // The view renders every emission; only the list mode change is deduplicated. For
            // groups 0, 0, 3: showAllAssets once (since -1 differs from 0), nothing for the
            // repeated 0, then showMetaGroupAssets for 3.
            userAssetInteractor.observeAssets().collect { state ->
                view?.renderState(state)
                val selectedMetaGroup = state.currentAssetsMetaGroup
                if (selectedMetaGroup != lastSelectedMetaGroup) {
                    applyMetaGroup(selectedMetaGroup)
                }
                lastSelectedMetaGroup = selectedMetaGroup
            }
        }
    }

    private fun applyMetaGroup(metaGroup: Int) {
        // Only 0 selects the all-assets mode; every other value, including the initial -1, shows
        // the meta group mode.
        if (metaGroup == 0) {
            view?.showAllAssets()
        } else {
            view?.showMetaGroupAssets()
        }
    }

    companion object

    private fun observeCyraZoPromo() {
        launchLoadingJob {
            cyraZoPromoAvailabilityUseCase.eligibilityFlow.collect { eligible ->
                view?.setCyraZoPromoVisible(eligible)
            }
        }
    }

    private fun observeBannerVisibility() {
        launchLoadingJob {
            assetsBannerUseCase.bannerAvailability.collect { shouldShow ->
                view?.setBannerVisible(shouldShow)
                // Reapplies the current mode after each banner change; if the banner emits before
                // any asset state, the value is still -1 and the meta group mode is shown.
                applyMetaGroup(lastSelectedMetaGroup)
            }
        }
    }
}
