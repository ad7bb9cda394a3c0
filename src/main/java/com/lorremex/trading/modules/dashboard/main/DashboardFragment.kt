/*
 * Shows the dashboard screen as Compose content inside a Fragment. AccountGraph injects the
 * factory config when the fragment attaches. The compose view built later wraps DashboardScreen in
 * a provider that exposes that config.
 */
package com.lorremex.trading.modules.dashboard.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import app.account.di.AccountGraph
import javax.inject.Inject
import app.fragment.ktx.onFragmentCreate
import viewmodel.ViewModelConfig

class DashboardFragment : Fragment() {

  @field:[Inject]
  lateinit var viewModelFactoryProvider: ViewModelConfig

  private val fragmentObserver = onFragmentCreate()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection must finish before onCreateView runs. onCreateView reads the lateinit field and
    // would throw if it were still unset.
    AccountGraph.get().inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = composeContent {
    // DashboardScreen is composed inside this provider, so everything in it can read the injected
    // config.
    ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
      DashboardScreen()
    }
  }

  companion object
}
