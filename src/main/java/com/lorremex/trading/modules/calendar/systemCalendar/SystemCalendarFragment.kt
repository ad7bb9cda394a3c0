/*
 * Hosts a Compose calendar screen inside a fragment. newInstance stores the initial screen type in
 * the arguments bundle. onAttach injects the view-model factory provider. onCreateView then builds
 * nested Compose content: the provider, then the app theme, then the screen. The innermost step
 * reads the type back and gives SystemCalendarUiScreen a callback that posts an empty result under
 * system_calendar_fragment.
 */
package com.lorremex.trading.modules.calendar.systemCalendar

import viewmodel.ViewModelConfig
import IxmeVo.AppTheme
import androidx.core.os.bundleOf
import systemcalendar.SystemCalendarUiScreen
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.content.di.ContentGraph
import app.fragment.ktx.sendFragmentResult
import ComposeViewBuilder.composeContent
import calendarui.SystemCalendarInfoType

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass

class SystemCalendarFragment : Fragment() {

    /**
     * Set by ContentGraph injection in onAttach; reading it before then throws, since it is
     * lateinit.
     */
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    companion object {
        /**
         * The key initial_screen_type must match the one renderInitialScreen reads. Arguments
         * survive fragment recreation, so the type comes back after the system rebuilds the
         * fragment through the no-argument constructor.
         */
        fun newInstance(initialScreenType: SystemCalendarInfoType): Fragment {
            return SystemCalendarFragment()
                .apply { arguments = bundleOf("initial_screen_type" to initialScreenType) }
        }

        @Composable
        private fun renderScreenHost(fragment: SystemCalendarFragment) {
            // Wraps the themed screen so the injected provider is in scope for everything composed
            // beneath it.
            ProvideViewModelFactoryProvider(fragment.viewModelFactoryProvider) {
                renderThemedScreen(fragment)
            }
        }

        @Composable
        private fun renderThemedScreen(fragment: SystemCalendarFragment) {
            AppTheme { renderInitialScreen(fragment) }
        }

        /**
         * Covers the untyped getSerializable and getParcelable calls, which are deprecated from
         * Android API 33.
         */
        @Suppress("DEPRECATION")
        @Composable
        private fun renderInitialScreen(fragment: SystemCalendarFragment) {
            val arguments = fragment.arguments
            var initialScreenType: SystemCalendarInfoType? = null
            if (arguments != null && arguments.containsKey("initial_screen_type")) {
                // Reads the argument according to its declared type
                val argumentClass: KClass<*> = SystemCalendarInfoType::class
                // argumentClass is fixed to SystemCalendarInfoType, so the same branch runs on
                // every call. If the type implements both interfaces, Serializable is checked
                // before Parcelable. Any other type ends in error.
                val value: Any? = when {
                    argumentClass == Boolean::class -> arguments.getBoolean("initial_screen_type")
                    argumentClass == Double::class -> arguments.getDouble("initial_screen_type")
                    argumentClass == Float::class -> arguments.getFloat("initial_screen_type")
                    argumentClass == Int::class -> arguments.getInt("initial_screen_type")
                    argumentClass == Long::class -> arguments.getLong("initial_screen_type")
                    argumentClass == Bundle::class -> arguments.getBundle("initial_screen_type")
                    argumentClass == String::class -> arguments.getString("initial_screen_type")
                    argumentClass == CharSequence::class -> arguments.getCharSequence("initial_screen_type")
                    argumentClass == List::class ->
                        if (Build.VERSION.SDK_INT < 33) {
                            arguments.getSerializable("initial_screen_type")
                        } else {
                            arguments.getSerializable("initial_screen_type", Serializable::class.java)
                        }
                    Serializable::class.java.isAssignableFrom(SystemCalendarInfoType::class.java) ->
                        if (Build.VERSION.SDK_INT < 33) {
                            arguments.getSerializable("initial_screen_type")
                        } else {
                            arguments.getSerializable("initial_screen_type", Serializable::class.java)
                        }
                    Parcelable::class.java.isAssignableFrom(SystemCalendarInfoType::class.java) ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            arguments.getParcelable("initial_screen_type", Parcelable::class.java)
                        } else {
                            arguments.getParcelable<Parcelable>("initial_screen_type")
                        }
                    else -> error("Unsupported arg class ${SystemCalendarInfoType::class}")
                }
                // A stored non-null value of another type makes this cast throw
                // ClassCastException.
                initialScreenType = value as SystemCalendarInfoType?
            }
            // Throws IllegalStateException when the fragment was not built through newInstance or
            // the stored value is null.
            checkNotNull(initialScreenType) { "Missing arg initial_screen_type" }
            SystemCalendarUiScreen(initialScreenType, fragment::createActionRequestToSystemCalendar)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the field is set by the time composition reads it.
        ContentGraph.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeContent {
            renderScreenHost(this@SystemCalendarFragment)
        }

    }

    /**
     * Passed to SystemCalendarUiScreen as its action callback; the result key equals
     * SystemCalendarScreen's tag.
     */
    private fun createActionRequestToSystemCalendar() {
        // Signals the host through an empty fragment result
        sendFragmentResult("system_calendar_fragment", bundleOf())
    }
}
