/*
 * Builds the lootbox info screen state once, at construction: it reads the prize list from the
 * SavedStateHandle and passes it as Input to stateIn, whose result becomes uiState.
 */
package com.lorremex.trading.modules.marathon.lootboxes.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import effect.BaseEffect
import lootboxinfo.Input
import marathon.lootbox.info.LootboxInfoMapper
import store.stateIn
import viewmodel.CoroutineLaunchers
import viewmodel.StateStore
import app.text.TextSource

/**
 * ViewModel for lootbox info screen
 */
class LootboxInfoViewModel(
    savedStateHandle: SavedStateHandle,
    val uiStateMapper: LootboxInfoMapper
) : ViewModel(), CoroutineLaunchers {

    interface Effect : BaseEffect

    override val uiState: StateStore

    init {
        // Construction throws IllegalStateException if the "prizes" key is absent or holds null,
        // so this screen needs the list before it opens.
        val prizes = checkNotNull(savedStateHandle.get<List<TextSource>>("prizes")) {
            "Missing key 'prizes' in SavedStateHandle"
        }
        uiState = stateIn(Input(prizes))
    }
}
