/*
 * Hosts the appearance screen as Compose content inside a fragment. Dependencies are injected in
 * onAttach, which runs before onCreateView. This means the lateinit factory config is already set
 * when the Compose tree wraps AppearanceScreen with it.
 */
package com.lorremex.trading.modules.appearance

import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import app.account.di.AccountGraph
import app.fragment.ktx.onFragmentCreate
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import javax.inject.Inject

class AppearanceFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val fragmentSetup = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This call fills the lateinit field; reading it before this point would throw
        // UninitializedPropertyAccessException.
        AccountGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        // Composes the screen within the injected factory config.
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            AppearanceScreen()
        }
    }

    companion object
}
