/*
 * Shows a lootbox prize as a Compose screen inside a fragment. newInstance packs amount, code and
 * type into the arguments Bundle. When the view is created, the composable chain wraps the UI in
 * the injected view-model factory provider and then the app theme, and only then reads those
 * arguments back. The factory provider is injected in onAttach, which runs before onCreateView, so
 * it is set by the time composition reads it.
 */
package com.lorremex.trading.modules.marathon.lootboxes.prize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.events.di.EventsGraph
import app.fragment.ktx.bindStringResource
import app.fragment.ktx.onFragmentCreate
import javax.inject.Inject
import marathon.lootbox.prize.MarathonLootboxPrizeUiScreen
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import com.lorremex.trading.R
import app.navigation.TabItem
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig
import ComposeViewBuilder.composeContent

class MarathonLootboxPrizeFragment : Fragment(), TabItem {

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_AMOUNT = "amount"
        private const val ARG_CODE = "code"

        /**
         * code may be null, but amount and type are required later: a fragment built without those
         * keys throws on its first composition.
         */
        fun newInstance(amount: Long, code: String?, type: String): Fragment =
            MarathonLootboxPrizeFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_AMOUNT, amount)
                    putString(ARG_CODE, code)
                    putString(ARG_TYPE, type)
                }
            }
    }

    private val titleSource = bindStringResource(R.string.marathon_lootbox_prize_title)

    private val title = titleSource.textState

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val fragmentInjection: Unit = onFragmentCreate()

    @Composable
    private fun setupContent() {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            setupInnerContent()
        }
    }

    @Composable
    private fun setupInnerContent() {
        AppTheme {
            setupPrizeContent()
        }
    }

    @Composable
    private fun setupPrizeContent() {
        val amountArgs = arguments
        // containsKey is checked because getLong returns 0 for a missing key, so a missing amount
        // fails loudly instead of showing a prize of 0.
        val amount = (if (amountArgs != null && amountArgs.containsKey(ARG_AMOUNT)) amountArgs.getLong(ARG_AMOUNT) else null)
            ?: throw IllegalStateException("Missing arg $ARG_AMOUNT")
        // A missing or null code is passed on as null rather than throwing.
        val code = arguments?.getString(ARG_CODE)
        val typeArgs = arguments
        val type = (if (typeArgs != null && typeArgs.containsKey(ARG_TYPE)) typeArgs.getString(ARG_TYPE) else null)
            ?: throw IllegalStateException("Missing arg $ARG_TYPE")
        MarathonLootboxPrizeUiScreen(amount, code, type)
    }

    override fun observeTitle() = title

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before onCreateView, since setupContent reads the lateinit factory
        // provider and would throw if it were still unset.
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = composeContent { setupContent() }
}
