/*
 * Hosts the main predictions screen as Compose content inside a fragment, set up like the info
 * fragment. onAttach injects the view-model factory provider, and onCreateView hands it to the
 * composition.
 */
package com.lorremex.trading.modules.predictions.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import javax.inject.Inject
import app.fragment.ktx.onFragmentCreate
import app.predictions.di.PredictionsProviders
import predictions2.PredictionsComposableSingletons
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

class PredictionsFragment : Fragment() {
  @Inject
  lateinit var viewModelFactoryProvider: ViewModelConfig

  private val fragmentSetup = onFragmentCreate()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Runs before onCreateView in the fragment lifecycle, so the provider is set by the time the
    // composition reads it.
    PredictionsProviders.get().inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = composeContent {
      ProvideViewModelFactoryProvider(
        viewModelFactoryProvider = viewModelFactoryProvider,
        content = { PredictionsComposableSingletons.themedContent() }
      )
    }

  companion object
}
