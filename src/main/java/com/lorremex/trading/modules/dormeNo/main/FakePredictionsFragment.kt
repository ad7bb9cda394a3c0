/*
 * Shows the AlriLixComposables body inside a Fragment, with the same wiring as the deals fragment.
 * Injection in onAttach fills the view-model factory, and onCreateView wraps the body in a Compose
 * view that passes that factory to it.
 */
package com.lorremex.trading.modules.dormeNo.main

import ComposeViewBuilder.composeContent
import app.predictions.di.PredictionsProviders
import app.fragment.ktx.onFragmentCreate
import app.alrilix.AlriLixComposables
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import javax.inject.Inject

class FakePredictionsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val injected = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must happen before onCreateView, which the Fragment lifecycle guarantees by calling
        // onAttach first, so the lateinit factory is ready when the Compose content is built.
        PredictionsProviders.dependencyContainer.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeContent {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                // The screen in the app's theme (its Compose singleton, AlriLixComposables).
                AlriLixComposables.bodyLambda()
            }
        }
    }

    companion object
}
