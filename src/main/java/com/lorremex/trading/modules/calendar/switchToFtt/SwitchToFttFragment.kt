/*
 * Shows a Compose confirmation screen for one asset RIC. When the user confirms, it sends that RIC
 * back as a fragment result under "switch_to_ftt_fragment" and then triggers a back press. The RIC
 * arrives through the arguments bundle that newInstance builds. It is read lazily, so a missing
 * argument only fails when confirmation first reads it.
 */
package com.lorremex.trading.modules.calendar.switchToFtt

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import app.fragment.ktx.sendFragmentResult
import navigation.triggerBackPressed
import IxmeVo.AppTheme
import calendar.switchtofft.ui.SwitchToFttUiScreen
import java.io.Serializable
import kotlin.reflect.KClass

class SwitchToFttFragment : Fragment() {
    // Reads the asset RIC from the fragment arguments; fails if it is missing.
    private val assetRic: String by lazy {
        val key = KEY_ASSET_RIC
        val defaultValue: String? = null
        val args = arguments
        var value: String? = null
        // If arguments were never set, or hold no entry under the key, value stays null and the
        // error below is thrown.
        if (args != null && args.containsKey(key)) {
            // argClass is String::class, so the getString branch is the one that runs and the cast
            // to String? holds.
            val argClass: KClass<*> = String::class
            value = when (argClass) {
                Boolean::class -> args.getBoolean(key)
                Double::class -> args.getDouble(key)
                Float::class -> args.getFloat(key)
                Int::class -> args.getInt(key)
                Long::class -> args.getLong(key)
                Bundle::class -> args.getBundle(key)
                String::class -> args.getString(key)
                CharSequence::class -> args.getCharSequence(key)
                List::class -> if (Build.VERSION.SDK_INT < 33) {
                    args.getSerializable(key)
                } else {
                    args.getSerializable(key, Serializable::class.java)
                }
                else -> when {
                    Serializable::class.java.isAssignableFrom(String::class.java) ->
                        if (Build.VERSION.SDK_INT < 33) {
                            args.getSerializable(key)
                        } else {
                            args.getSerializable(key, Serializable::class.java)
                        }
                    Parcelable::class.java.isAssignableFrom(String::class.java) ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(key, Parcelable::class.java)
                        } else {
                            args.getParcelable<Parcelable>(key)
                        }
                    else -> error("Unsupported arg class ${String::class}")
                }
            } as String?
        }
        // Because defaultValue is null, both a missing key and a key stored with a null value end
        // in error("Missing arg asset_ric_key") on first access.
        value ?: defaultValue ?: error("Missing arg $key")
    }

    companion object FACTORY {
        private const val KEY_ASSET_RIC = "asset_ric_key"

        /**
         * This is the only code shown that stores the RIC under KEY_ASSET_RIC, so a fragment built
         * without it cannot resolve assetRic.
         */
        fun newInstance(assetRic: String): Fragment = SwitchToFttFragment().apply {
            arguments = bundleOf(KEY_ASSET_RIC to assetRic)
        }
    }

    private fun confirmSwitchToFtt() {
        // The result bundle reuses KEY_ASSET_RIC, so a listener on this request key reads the RIC
        // under "asset_ric_key". It is sent before the back press.
        sendFragmentResult("switch_to_ftt_fragment", bundleOf(KEY_ASSET_RIC to assetRic))
        requireActivity().triggerBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = composeContent {
        AppTheme {
            // The confirm callback is the first place assetRic is read.
            SwitchToFttUiScreen(::confirmSwitchToFtt)
        }
    }
}
