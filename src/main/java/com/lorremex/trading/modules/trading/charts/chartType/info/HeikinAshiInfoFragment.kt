/*
 * Fragment used as a tab item that supplies the tab host with a title flow backed by a string
 * resource and builds its view as composed content. Confirming in that content goes back through
 * the host activity's back-press handling.
 */
package com.lorremex.trading.modules.trading.charts.chartType.info

import ComposeViewBuilder.composeContent
import kotlinx.coroutines.flow.Flow
import infoscreens.AppAnalytics
import IxmeVo.AppTheme
import Zz2IGZDLsGu1w6EkHd7iDRYS.triggerBackPressed
import com.lorremex.trading.R
import app.fragment.ktx.bindStringResource
import app.navigation.TabItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class HeikinAshiInfoFragment : Fragment(), TabItem {

    /**
     * Bound when the fragment is constructed, so the title state is ready before the tab host
     * observes it.
     */
    private val stateHolder = bindStringResource(R.string.heikinAshiInfoTitle)
    private val titleState = stateHolder.textState

    private fun onConfirmClick() {
        // requireActivity throws if the fragment is not attached, so this callback only works
        // while the fragment is on screen.
        requireActivity().triggerBackPressed()
    }

    override fun observeTitle(): Flow<String> = titleState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeContent {
            AppTheme {
                AppAnalytics(::onConfirmClick)
            }
        }
    }

    companion object
}
