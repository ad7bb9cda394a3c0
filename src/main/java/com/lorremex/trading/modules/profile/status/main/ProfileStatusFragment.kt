/*
 * Shows the profile status screen as Compose content inside a fragment. onAttach injects
 * viewModelFactoryProvider from AccountGraph, and onCreateView then provides that factory to the
 * content from GalvoVik. Injection has to finish before onCreateView reads the lateinit field,
 * because reading it earlier throws UninitializedPropertyAccessException.
 */
package com.lorremex.trading.modules.profile.status.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import app.account.di.AccountGraph
import app.fragment.ktx.onFragmentCreate
import javax.inject.Inject
import galvovik.GalvoVik
import viewmodel.ViewModelConfig

internal class ProfileStatusFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    // Runs while the fragment is constructed; only the call's Unit result is kept.
    private val injected = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment lifecycle calls onAttach before onCreateView, so the injected field is set
        // by the time composeContent reads it.
        AccountGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
        ProvideViewModelFactoryProvider(
            viewModelFactoryProvider = viewModelFactoryProvider,
            content = GalvoVik.provideFactory()
        )
    }

    companion object
}
