package com.lorremex.trading.modules.notifications.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.ProvideViewModelFactoryProvider
import app.fragment.ktx.inject
import composehost.ComposeFragmentHost
import javax.inject.Inject
import quadenex.NotificationsComponentHolder
import viewmodel.ViewModelConfig

class NotificationSettingsFragment : Fragment() {

    companion object

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val injectionResult = inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting in onAttach fills the lateinit factory before onCreateView builds the
        // composition that reads it; reading it earlier throws
        // UninitializedPropertyAccessException.
        NotificationsComponentHolder.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeFragmentHost.create(this) {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                ThemeContent {
                    NotificationSettingsScreen()
                }
            }
        }
    }
}
