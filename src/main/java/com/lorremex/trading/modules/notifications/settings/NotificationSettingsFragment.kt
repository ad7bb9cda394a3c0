/*
 * Shows NotificationSettingsScreen in a fragment: onAttach fills the injected ViewModelConfig from
 * ContentGraph, then onCreateView returns a Compose view that provides it around ThemeContent and
 * the screen.
 */
package com.lorremex.trading.modules.notifications.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.fragment.ktx.onFragmentCreate
import ComposeViewBuilder.composeContent
import IxmeVo.AppTheme as ThemeContent
import javax.inject.Inject
import app.content.di.ContentGraph
import viewmodel.ViewModelConfig

class NotificationSettingsFragment : Fragment() {

    companion object {}

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val injectionResult = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lifecycle calls onAttach before onCreateView, so the lateinit field is set before
        // the content reads it.
        ContentGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeContent {
            // The provider sits outermost so both the theme and the screen can read the config.
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                ThemeContent {
                    NotificationSettingsScreen()
                }
            }
        }
    }
}
