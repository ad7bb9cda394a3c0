/*
 * Reads a CalendarCategory from the argument bundle, resolves it to a localized title and shows a
 * Compose preview for that category. The title text is stored in a text holder, and observeTitle
 * exposes that holder's flow to the tab host. Injection in onAttach must run before onCreateView
 * reads viewModelFactoryProvider. The Compose content is nested as factory provider, then theme,
 * then the preview UI.
 */
package com.lorremex.trading.modules.calendar.preview

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.assets.list.CalendarCategory
import calendar.preview.ui.CalendarPreviewUiScreen as PreviewUi
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import java.io.Serializable
import javax.inject.Inject
import app.content.di.ContentGraph
import app.navigation.EditableText
import app.navigation.TabItem
import app.resources.StringIds
import kotlinx.coroutines.flow.StateFlow
import IxmeVo.AppTheme
import app.fragment.ktx.createTextHolder
import viewmodel.ViewModelConfig

/**
 * Shows the economic or crypto calendar preview for the page type passed in its arguments.
 */
class CalendarPreviewFragment : Fragment(), TabItem {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val viewModel: EditableText = createTextHolder()

    /**
     * Captured once at construction, so observeTitle always returns this same flow instance.
     */
    private val titleState: StateFlow<String> = viewModel.textState

    /**
     * Lazy, so arguments are first read in onCreate, after newInstance has set them.
     */
    private val pageType: CalendarCategory by lazy {
        // Below API 33 the untyped getSerializable is used; from 33 on, the typed overload is
        // used.
        val raw = if (Build.VERSION.SDK_INT < 33) {
            arguments?.getSerializable(ARG_PAGE_TYPE)
        } else {
            arguments?.getSerializable(ARG_PAGE_TYPE, Serializable::class.java)
        }
        // A missing argument throws IllegalStateException, and a value of another type throws
        // ClassCastException from the cast.
        raw as CalendarCategory?
            ?: error("Missing arg $ARG_PAGE_TYPE")
    }

    override fun observeTitle(): StateFlow<String> = titleState

    override fun getCurrentView(): View? = super.getCurrentView()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must fill the lateinit viewModelFactoryProvider before PreviewRoot reads it.
        ContentGraph.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The when has no else branch, so each new CalendarCategory value needs its own case.
        val titleRes = when (pageType) {
            CalendarCategory.ECONOMIC -> StringIds.economicTitle
            CalendarCategory.CRYPTO -> StringIds.cryptoTitle
        }
        viewModel.text = getString(titleRes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent { PreviewRoot() }

    @Composable
    private fun PreviewRoot() {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider = viewModelFactoryProvider) {
            PreviewThemed()
        }
    }

    @Composable
    private fun PreviewThemed() {
        AppTheme {
            PreviewPageContent()
        }
    }

    @Composable
    private fun PreviewPageContent() {
        PreviewUi(pageType = pageType)
    }

    companion object {

        /**
         * Shared key between newInstance and the pageType reader.
         */
        private const val ARG_PAGE_TYPE: String = "page_type"

        fun newInstance(pageType: CalendarCategory): Fragment {
            return CalendarPreviewFragment().apply {
                arguments = bundleOf(ARG_PAGE_TYPE to pageType)
            }
        }
    }
}
