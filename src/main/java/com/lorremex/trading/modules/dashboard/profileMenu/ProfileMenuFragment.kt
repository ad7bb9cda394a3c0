/*
 * Shows the profile menu as Compose content, supplying the account graph's view-model
 * configuration to ProfileMenuComposables' content through LocalViewModelFactoryProvider.
 */
package com.lorremex.trading.modules.dashboard.profileMenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import app.account.di.AccountGraph
import app.compose.ext.LocalViewModelFactoryProvider
import brilaTec.ProfileMenuComposables
import viewmodel.ViewModelConfig

/** The profile menu's screen: its Compose content with the view models of the account graph. */
class ProfileMenuFragment : Fragment() {

    /**
     * Filled by AccountGraph's inject in onAttach; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountGraph.get().inject(this)
    }

    /**
     * Built after onAttach, so the injected configuration is available here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeContent { LocalViewModelFactoryProvider(viewModelFactoryProvider, ProfileMenuComposables.profileMenuLambda2) }
}
