/*
 * Hosts the PageContent Compose screen: onCreate injects the activity, initializes AppUtils and
 * sets content that exposes the injected ViewModelConfig, while onDestroy clears RootStateCache
 * unless only a configuration change is happening.
 */
package com.lorremex.trading.modules.nonAuth

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import javax.inject.Inject
import quadenex.RootStateCache
import ui.nonauth.pageContent as PageContent
import utils.AppUtils
import viewmodel.ViewModelConfig

class NonAuthActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent, which reads the lateinit field; reading it while unset would
        // throw.
        RootStateCache.requireValue().injectActivity(this)
        AppUtils.initialize(this)
        setContent {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                PageContent()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipping the reset during a configuration change lets the recreated activity keep the
        // cached state.
        if (AppUtils.isNotChangingConfigurations(this)) {
            RootStateCache.reset()
        }
    }
}
