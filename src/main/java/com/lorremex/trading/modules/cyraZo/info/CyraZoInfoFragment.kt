/*
 * Hosts a Compose info screen inside a Fragment. newInstance packs an action type and an origin
 * string into the arguments bundle, and onAttach injects the view-model factory config.
 * onCreateView then builds nested composables: they provide that factory, apply the app theme,
 * read both arguments back through readArg and pass them to the shared info screen. Missing
 * arguments make composition throw.
 */
package com.lorremex.trading.modules.cyraZo.info

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import ComposeViewBuilder.composeContent
import app.fragment.ktx.onFragmentCreate
import app.events.di.EventsGraph
import app.cyrazo.ui.CyraZoInfoUiScreen as ProfitInfoScreen
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import java.io.Serializable
import javax.inject.Inject

class CyraZoInfoFragment : Fragment() {

    @Inject
    internal lateinit var viewModelFactoryProvider: ViewModelConfig

    init {
        onFragmentCreate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreateView, because the composable tree reads the lateinit
        // viewModelFactoryProvider and would throw if it were still unset.
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
        ProfitInfoContent()
    }

    @Composable
    private fun ProfitInfoContent() {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            ProfitInfoBody()
        }
    }

    @Composable
    private fun ProfitInfoBody() {
        AppTheme {
            ProfitInfoArgsContent()
        }
    }

    @Composable
    private fun ProfitInfoArgsContent() {
        // An enum is Serializable, so readArg takes its Serializable branch; error() throws during
        // composition if the fragment was created without newInstance.
        val actionType = arguments.readArg<CyraZoInfoScreen.ActionType>("action_type")
            ?: error("Missing arg action_type")
        val from = arguments.readArg<String>("from")
            ?: error("Missing arg from")
        ProfitInfoScreen(
            actionType = actionType,
            from = from,
        )
    }

    companion object {
        fun newInstance(actionType: CyraZoInfoScreen.ActionType, from: String): Fragment {
            return CyraZoInfoFragment().apply {
                // The enum and the string are stored under the same keys that
                // ProfitInfoArgsContent reads back, so the keys on both sides must stay in sync.
                arguments = bundleOf(
                    "action_type" to actionType,
                    "from" to from,
                )
            }
        }
    }
}

// Reads a typed argument from the bundle; null when the bundle or the key is absent.
private inline fun <reified T : Any> Bundle?.readArg(key: String): T? {
    // The containsKey check matters for primitives: getInt or getBoolean on an absent key would
    // return 0 or false instead of null.
    if (this == null || !containsKey(key)) return null
    val argClass = T::class
    val value: Any? = when {
        argClass == Boolean::class -> getBoolean(key)
        argClass == Double::class -> getDouble(key)
        argClass == Float::class -> getFloat(key)
        argClass == Int::class -> getInt(key)
        argClass == Long::class -> getLong(key)
        argClass == Bundle::class -> getBundle(key)
        argClass == String::class -> getString(key)
        argClass == CharSequence::class -> getCharSequence(key)
        // Lists are read through the Serializable getter, using the typed overload on API 33 and
        // above and the untyped one on older versions.
        argClass == List::class ->
            if (Build.VERSION.SDK_INT < 33) getSerializable(key) else getSerializable(key, Serializable::class.java)
        Serializable::class.java.isAssignableFrom(T::class.java) ->
            if (Build.VERSION.SDK_INT < 33) getSerializable(key) else getSerializable(key, Serializable::class.java)
        Parcelable::class.java.isAssignableFrom(T::class.java) ->
            if (Build.VERSION.SDK_INT >= 33) getParcelable(key, Parcelable::class.java) else getParcelable(key)
        else -> error("Unsupported arg class ${T::class}")
    }
    return value as T?
}
