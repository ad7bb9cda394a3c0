/*
 * Fragment that shows the predictions screen as Compose content. On attach it fills its
 * ViewModelConfig from PredictionsProviders. onCreateView then returns a view built by
 * composeContent, which supplies that config to the preview composable.
 */
package com.lorremex.trading.modules.predictions.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.predictions4.PredictionsFragmentComposables
import ComposeViewBuilder.composeContent
import app.predictions.di.PredictionsProviders
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.fragment.ktx.onFragmentCreate
import viewmodel.ViewModelConfig
import javax.inject.Inject

class PredictionsActivityFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val fragmentSetup = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, which comes before onCreateView, so the lateinit config is
        // set when the content reads it; reading it earlier would throw.
        PredictionsProviders.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
            // Everything composed inside this block receives the injected ViewModelConfig.
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            PredictionsFragmentComposables.previewLambda()
        }
    }

    companion object
}
