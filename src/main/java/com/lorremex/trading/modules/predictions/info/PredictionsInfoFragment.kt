/*
 * Shows the predictions info screen as Compose content inside a fragment. onAttach injects the
 * view-model factory provider, and onCreateView passes it into the composition so the screen,
 * drawn inside AppTheme, can create its view models.
 */
package com.lorremex.trading.modules.predictions.info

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
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

class PredictionsInfoFragment : Fragment() {
  /**
   * Set only by the inject call in onAttach; because it is lateinit, reading it before then
   * throws.
   */
  @Inject
  lateinit var viewModelFactoryProvider: ViewModelConfig

  private val fragmentSetup = onFragmentCreate()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    PredictionsProviders.get().inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = composeContent {
      ProvideViewModelFactoryProvider(
        viewModelFactoryProvider = viewModelFactoryProvider,
        content = { AppTheme { PredictionsInfoScreen() } }
      )
    }

  companion object
}
