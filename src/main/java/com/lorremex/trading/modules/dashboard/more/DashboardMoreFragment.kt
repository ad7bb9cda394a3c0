/*
 * Shows the dashboard's more list as Compose content, handing the account graph's view-model
 * configuration to the screen through LocalViewModelFactoryProvider inside the app theme.
 */
package com.lorremex.trading.modules.dashboard.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import IxmeVo.AppTheme
import app.account.di.AccountGraph
import app.compose.ext.LocalViewModelFactoryProvider
import dashboard.more.ui.DashboardMoreUiScreen
import viewmodel.ViewModelConfig

/** The dashboard's more list: its Compose screen with the view models of the account graph. */
class DashboardMoreFragment : Fragment() {

    /**
     * Set by AccountGraph's inject in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AccountGraph.get().inject(this)
    }

    /**
     * onAttach runs before this, so the configuration is already injected when the content is
     * built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeContent { LocalViewModelFactoryProvider(viewModelFactoryProvider) { AppTheme { DashboardMoreUiScreen() } } }
}
