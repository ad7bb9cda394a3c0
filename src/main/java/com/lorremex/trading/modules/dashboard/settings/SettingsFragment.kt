/*
 * Shows the settings screen as Compose content inside a fragment. onAttach fills the injected
 * ViewModelConfig from the account graph, and onCreateView then passes it, along with the settings
 * content, to the aliased provider. The lateinit field must be set before the view is built, so
 * the lifecycle order of these two callbacks matters.
 */
package com.lorremex.trading.modules.dashboard.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import app.fragment.ktx.onFragmentCreate
import javax.inject.Inject
import app.account.di.AccountGraph
import settings.SettingsComposables as SettingsScreens
import viewmodel.ViewModelConfig

class SettingsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    // Runs the fragment setup once, at construction time
    private val initResult = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here because onAttach runs before onCreateView, and reading the
        // lateinit field before it is set throws.
        AccountGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        // The injected config is the first argument and the settings content from SettingsScreens
        // is the second.
        ProvideViewModelFactoryProvider(
            viewModelFactoryProvider,
            SettingsScreens.getSettingsPreviewLambda()
        )
    }

    companion object
}
