/*
 * Shows the details of one calendar entity as a Compose screen inside a Fragment, identified by an
 * id string and a CalendarCategory held in the arguments bundle. newInstance stores both values
 * under "id" and "type". onAttach fills the injected view-model factory provider, and onCreateView
 * later wraps the screen in that provider and AppTheme. onCreateView reads both arguments back
 * through requireArg, which picks a typed Bundle getter from the reified class and throws when the
 * key is absent or its value is null.
 */
package com.lorremex.trading.modules.calendar.entityDetails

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
import entitydetails.CalendarEntityDetailsUiScreen
import ComposeViewBuilder.composeContent
import app.fragment.ktx.onFragmentCreate
import java.io.Serializable
import javax.inject.Inject
import app.content.di.ContentGraph
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

class CalendarEntityDetailsFragment : Fragment() {
    @Inject
    internal lateinit var viewModelFactoryProvider: ViewModelConfig

    init {
        onFragmentCreate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before onCreateView reads the lateinit
        // viewModelFactoryProvider, which would throw if read before this point.
        ContentGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            AppTheme {
                // These keys must match those written by newInstance; a fragment built without
                // them fails here with "Missing arg".
                CalendarEntityDetailsUiScreen(requireArg<String>("id"), requireArg<CalendarCategory>("type"))
            }
        }
    }

    // Reads a required fragment argument of type [T], failing when it is absent.
    @Suppress("DEPRECATION")
    private inline fun <reified T : Any> requireArg(key: String): T {
        val args = arguments
        val value = if (args != null && args.containsKey(key)) {
            when (T::class) {
                Boolean::class -> args.getBoolean(key)
                Double::class -> args.getDouble(key)
                Float::class -> args.getFloat(key)
                Int::class -> args.getInt(key)
                Long::class -> args.getLong(key)
                Bundle::class -> args.getBundle(key)
                String::class -> args.getString(key)
                CharSequence::class -> args.getCharSequence(key)
                // On API 33 and later the class-checked getSerializable is used, and older
                // versions fall back to the deprecated overload that @Suppress covers.
                List::class -> if (Build.VERSION.SDK_INT < 33) {
                    args.getSerializable(key)
                } else {
                    args.getSerializable(key, Serializable::class.java)
                }
                else -> when {
                    // Serializable is tested before Parcelable, so a class implementing both is
                    // read as Serializable.
                    Serializable::class.java.isAssignableFrom(T::class.java) -> if (Build.VERSION.SDK_INT < 33) {
                        args.getSerializable(key)
                    } else {
                        args.getSerializable(key, Serializable::class.java)
                    }
                    Parcelable::class.java.isAssignableFrom(T::class.java) -> if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelable(key, Parcelable::class.java)
                    } else {
                        args.getParcelable<Parcelable>(key)
                    }
                    else -> error("Unsupported arg class ${T::class}")
                }
            } as T?
        } else {
            null
        }
        // Primitive getters return defaults such as 0 or false, but only after containsKey passed;
        // a null String stored under the key still throws here.
        return value ?: error("Missing arg $key")
    }

    companion object {
        fun newInstance(id: String, type: CalendarCategory): Fragment {
            val fragment = CalendarEntityDetailsFragment()
            // These keys must stay in step with the requireArg calls in onCreateView.
            fragment.arguments = bundleOf("id" to id, "type" to type)
            return fragment
        }
    }
}
