/*
 * Hosts a Compose calendar page inside a fragment. newInstance stores a CalendarCategory in the
 * arguments bundle, onAttach injects the view-model factory provider, and onCreateView reads the
 * category back and renders InitialPage inside the provider and AppTheme. If the argument is
 * missing, composition fails with an error.
 */
package com.lorremex.trading.modules.calendar.main

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.assets.list.CalendarCategory
import calendarui.InitialPage
import ComposeViewBuilder.composeContent
import app.content.di.ContentGraph
import app.fragment.ktx.onFragmentCreate
import java.io.Serializable
import javax.inject.Inject
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

class CalendarFragment : Fragment() {

    /**
     * Runs onFragmentCreate during construction, as a property initializer, before any lifecycle
     * callback.
     */
    private val fragmentInjection: Unit = this.onFragmentCreate()

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreateView reads the lateinit field, which would throw
        // if it were unset.
        ContentGraph.get().inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            AppTheme {
                val args = arguments
                val pageType = (if (args != null && args.containsKey(INITIAL_PAGE_TYPE)) {
                    // The argument is read by the way its class can be stored in a bundle
                    val value: Any? = when {
                        // The checks test the class, not the stored value. If CalendarCategory is
                        // both Serializable and Parcelable, the Serializable branch wins. API 33
                        // and later use the typed getter.
                        Serializable::class.java.isAssignableFrom(CalendarCategory::class.java) ->
                            if (Build.VERSION.SDK_INT < 33) args.getSerializable(INITIAL_PAGE_TYPE)
                            else args.getSerializable(INITIAL_PAGE_TYPE, Serializable::class.java)
                        Parcelable::class.java.isAssignableFrom(CalendarCategory::class.java) ->
                            if (Build.VERSION.SDK_INT >= 33) args.getParcelable(INITIAL_PAGE_TYPE, Parcelable::class.java)
                            else args.getParcelable<Parcelable>(INITIAL_PAGE_TYPE)
                        else -> error("Unsupported arg class ${CalendarCategory::class}")
                    }
                    // A stored value of another type makes this cast throw. A null value falls
                    // through to the missing-arg error.
                    value as CalendarCategory?
                } else {
                    null
                }) ?: error("Missing arg $INITIAL_PAGE_TYPE")

                InitialPage(pageType)
            }
        }
    }

    companion object {
        private const val INITIAL_PAGE_TYPE = "initial_page_type"

        fun newInstance(initialPageType: CalendarCategory): Fragment {
            val fragment = CalendarFragment()
            // Stores the category under the same private key that onCreateView reads back.
            fragment.arguments = bundleOf(INITIAL_PAGE_TYPE to initialPageType)
            return fragment
        }
    }
}
