/*
 * Holds the feature's client-side state: a needs-activation flag that is kept as an in-memory
 * state flow and persisted to preferences, a stored set of shown asset ric values, and a readiness
 * flag. The activation flag starts from its stored preference value and can be cleared locally.
 */
package com.lorremex.trading.modules.cyraZo

import app.trading.assets.BinAsset
import app.flow2.observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CyraZoStore(
    private val cyraZoLoader: CyraZoApi,
    private val cyraZoPrefs: PreferencesActivation,
    private val cyraZoStorage: ProfitStorage,
) {

    /**
     * Состояние активации увеличенного профита
     */
    private val needActivateMutable =
        MutableStateFlow(cyraZoPrefs.needActivateCyraZo)
    val needActivateState: Flow<Boolean> = needActivateMutable

    /**
     * Writes go through the observable delegate backed by needActivateMutable, and its callback
     * saves each new value to preferences.
     */
    var needActivateCyraZo by observable(needActivateMutable) {
        cyraZoPrefs.needActivateCyraZo = it
    }

    val shownAssetsFlow: Flow<Set<String>> =
        // Отбора наборов уникальных ассетов, которые когда-либо показывались пользователю
        cyraZoStorage.observeShownAssets()

    /**
     * Starts as true and becomes false once markInactive is called.
     */
    private var ready = true
    val isReady get() = ready

    /**
     * Only returns the API value and does not update needActivateCyraZo.
     */
    suspend fun fetchNeedActivate(): Boolean {
        return cyraZoLoader.loadNeedActivate()
    }

    fun clearNeedActivate() {
        needActivateCyraZo = false
    }

    fun markInactive() {
        ready = false
    }

    /**
     * Добавление ассета в сет показанных пользователю ассетов
     */
    suspend fun addShownAsset(shownAsset: BinAsset) {
        // A missing stored set counts as empty, and adding a ric that is already present leaves
        // the set unchanged, so {A} plus A stays {A}.
        val currentShownAssets = cyraZoStorage.loadShownAssets() ?: emptySet()
        val updatedAssetsSet = currentShownAssets + shownAsset.ric
        cyraZoStorage.saveShownAssets(updatedAssetsSet)
    }
}
