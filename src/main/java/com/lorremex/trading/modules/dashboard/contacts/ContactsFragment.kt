/*
 * Shows the contacts screen as Compose content inside a Fragment. onAttach injects the view-model
 * factory config first. onCreateView then hands that config to ContactsScreen through a
 * composition-level provider.
 */
package com.lorremex.trading.modules.dashboard.contacts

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

class ContactsFragment : Fragment() {

  @field:[Inject]
  lateinit var viewModelFactoryProvider: ViewModelConfig

  private val fragmentObserver = onFragmentCreate()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The lateinit field is only filled here. So this must run before onCreateView reads it, or
    // that read throws.
    AccountGraph.get().inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = composeContent {
    // ContactsScreen is composed inside this provider, so it and its children can read the
    // injected config.
    ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
      ContactsScreen()
    }
  }

  companion object
}
