/*
 * Shows the profile status screen as a Compose view, passing it a view model factory that is
 * injected when the fragment attaches, plus the lootboxes initial state.
 */
package com.lorremex.trading.modules.profile.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import di.ComponentHolder

import lootboxes.LootboxesViewModel

import screen.ProfileStatusScreen

import transitions.setupAxisZTransitions

import app.channel.createComposeView

class ProfileStatusFragment : Fragment() {

    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private val axisZTransitions = setupAxisZTransitions()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before onCreateView, so the lateinit factory is set when the
        // composable reads it; reading it earlier throws UninitializedPropertyAccessException.
        ComponentHolder.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(this) {
        ProfileStatusScreen(
            viewModelProviderFactory,
            LootboxesViewModel.initialState()
        )
    }

    companion object
}
