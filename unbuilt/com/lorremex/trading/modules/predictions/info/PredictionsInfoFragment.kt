package com.lorremex.trading.modules.predictions.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import composehost.ComposeFragmentHost
import dev.zacsweers.metro.Inject
import fragmentsetup.setupFragment
import injection.PredictionsComponent
import viewmodel.ViewModelConfig as ViewModelFactoryProvider
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

/**
 * Field injection is used because the framework recreates fragments through the no-arg
 * constructor, so the provider can't be passed in.
 */
class PredictionsInfoFragment : Fragment() {
  @Inject
  lateinit var viewModelFactoryProvider: ViewModelFactoryProvider

  private val fragmentSetup = setupFragment()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // This must run before onCreateView. The composed screen reads the lateinit provider, and
    // reading it before injection throws.
    PredictionsComponent.get().injectPredictionsInfoFragment(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeFragmentHost.createView(
    fragment = this,
    content = {
      ProvideViewModelFactoryProvider(
        viewModelFactoryProvider = viewModelFactoryProvider,
        content = { PredictionsInfoScreen() }
      )
    }
  )

  companion object
}
