/*
 * Hosts the deals screen in a Fragment. Once the fragment is attached, the shared dependency
 * container fills in its view-model factory; onCreateView then builds a Compose view that passes
 * that factory to DormeNoDealsScreen.
 */
package com.lorremex.trading.modules.dormeNo.deals

import ComposeViewBuilder.composeContent
import app.predictions.di.PredictionsProviders
import app.fragment.ktx.onFragmentCreate
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import javax.inject.Inject

class DormeNoDealsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val injected = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs in onAttach, which the Fragment lifecycle calls before onCreateView, so
        // viewModelFactoryProvider is set before the compose block reads it; reading the lateinit
        // before this call would throw UninitializedPropertyAccessException.
        PredictionsProviders.dependencyContainer.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeContent {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                DormeNoDealsScreen()
            }
        }
    }

    companion object
}
