/*
 * Hosts LanterelScreen in a Compose view inside a fragment, wrapping it in the app theme and a
 * view-model factory provider. Back-press enablement is delegated to a handler the screen hands
 * back through a callback, so isEnabled stays false until that callback has run and afterwards
 * follows the handler's own answer.
 */
package com.lorremex.trading.modules.lanterel.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import composehost.ComposeFragmentHost
import dev.zacsweers.metro.Inject
import app.trading.di.TradingGraph
import backpress.OnBackPressedListener as NavigationTab
import IxmeVo.AppTheme
import app.lanterel.ui.LanterelScreen
import viewmodel.ViewModelConfig

class LanterelFragment : Fragment(), NavigationTab {

  @Inject lateinit var viewModelFactoryProvider: ViewModelConfig

  /**
   * Null until LanterelScreen passes its handler through the callback.
   */
  private var backPressHandler: NavigationTab? = null

  override fun isEnabled(): Boolean =
    backPressHandler != null && backPressHandler?.isEnabled() == true

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection runs here, before onCreateView reads viewModelFactoryProvider; reading that
    // lateinit field without it would throw.
    TradingGraph.get(context).inject(this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    return ComposeFragmentHost.createView(this) {
      ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
        AppTheme {
          // The screen hands over the handler that this fragment delegates to
          LanterelScreen(
              backPressHandler = { backPressHandler = it }
          )
        }
      }
    }
  }

  companion object
}
