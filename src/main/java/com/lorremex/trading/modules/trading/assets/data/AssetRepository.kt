/*
 * Keeps a local store of asset data in step with a remote loader and exposes that store as a state
 * flow. Loading fetches the assets, saves them and marks the service successful, while reset
 * returns the state to initial and clears storage. Updates and rate changes read the stored list,
 * replace assets matched by id, and drop expired personal payment rates against server time before
 * saving.
 */
package com.lorremex.trading.modules.trading.assets.data

import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.modules.trading.assets.data.AssetsRepository as AssetsLoader
import com.lorremex.trading.data.types.asset.removeExpired
import diagnostics.Diagnostics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.logo.ServerTimeProvider
import services.StatefulService
import services.StatefulService.AssetsLoadingState
import splash.SplashErrors
import SeltaRia.SplashStep

class AssetRepository(
    scope: CoroutineScope,
    private val assetsLoader: AssetsLoader,
    private val assetsStorage: AssetsStorage,
    private val serverTimeProvider: ServerTimeProvider
) : StatefulService(scope), SplashStep {
    /**
     * Starts as null until storage first emits; eager sharing begins collecting at construction,
     * so cachedAssets can be read without suspending.
     */
    val assetsFlow = assetsStorage
        .observeAssets()
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    suspend fun updateAsset(asset: AssetData) = updateAssets(listOf(asset))

    val cachedAssets: List<AssetData>? get() = assetsFlow.value

    suspend fun addRates(
        assetId: Int,
        newRates: List<AssetData.PersonalPaymentRate>
    ) {

        // New rates are appended to the stored ones without removing duplicates, and saveRates
        // then filters out the expired ones.
        saveRates(assetId, getPersonalPaymentRates(assetId) + newRates)
    }

    private suspend fun getPersonalPaymentRates(assetId: Int) =
        assetsStorage.getAssets()?.firstOrNull { it.id == assetId }?.personalUserPaymentRates ?: listOf()

    private suspend fun saveRates(
        assetId: Int,
        rates: List<AssetData.PersonalPaymentRate>
    ) {
        val assets = assetsStorage.getAssets() ?: listOf()
        val currentAsset = assets.firstOrNull { assetData -> assetData.id == assetId }
        val now = serverTimeProvider.currentTimeMillis()
        // If no stored asset has this id, nothing is saved, so rates for unknown assets are
        // dropped.
        val updatedAsset: AssetData? = currentAsset?.copy(
            personalUserPaymentRates = removeExpired(rates, now)
        )

        // Replace the stored asset with its copy holding the new rates
        if (currentAsset != null && updatedAsset != null) {
            // The replaced asset moves to the end of the saved list.
            assetsStorage.save(assets - currentAsset + updatedAsset)
        }
    }

    private suspend fun withoutExpiredRates(assetData: AssetData): AssetData {
        val now = serverTimeProvider.currentTimeMillis()
        // Rates come from the stored asset with the same id, not from the incoming one, so an
        // asset not yet stored ends up with an empty rate list.
        return assetData.copy(
            personalUserPaymentRates = removeExpired(getPersonalPaymentRates(assetData.id), now)
        )
    }

    suspend fun removeRates(
        assetId: Int,
        expiredRates: List<AssetData.PersonalPaymentRate>
    ) {
        saveRates(assetId, getPersonalPaymentRates(assetId) - expiredRates)
    }

    override suspend fun reset() {
        try {
            updateState(AssetsLoadingState.INITIAL)
            assetsStorage.clear()
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            Diagnostics.logger.report(
                SplashErrors.ResetFailed(
                    this::class.simpleName + ": reset failed",
                    t
                )
            )
        }
    }

    suspend fun loadAndCacheAssets() {

        val assets = assetsLoader.getAssets()
        assetsStorage.save(assets)
        // The state is set only after both the fetch and the save have returned without throwing.
        updateState(AssetsLoadingState.SUCCESS)
    }

    override fun load() = runAsync(::loadAndCacheAssets)

    fun refreshAssets() = runAsync(::loadAndCacheAssets)

    fun reloadAssets() = runAsync(::loadAndCacheAssets)

    override fun reload() {
        // Reloads only when the current state is one of StatefulService.states; otherwise this
        // call does nothing.
        val isFailed = loadingState in StatefulService.states
        if (isFailed) {
            runAsync(::loadAndCacheAssets)
        }
    }

    suspend fun updateAssets(updatedAssets: List<AssetData>) {
        val updatedIds = updatedAssets.map { it.id }
        val cachedAssets = assetsStorage.getAssets() ?: listOf()
        // With stored ids 1, 2 and 3 and updates for ids 2 and 5, the saved list is 1, 3, then 2
        // and 5.
        val oldAssets = cachedAssets.filter { assetData ->
            updatedIds.contains(assetData.id)
        }

        assetsStorage.save(
            cachedAssets
                .minus(oldAssets)
                .plus(updatedAssets.map { assetData -> withoutExpiredRates(assetData) })
        )
    }

}
