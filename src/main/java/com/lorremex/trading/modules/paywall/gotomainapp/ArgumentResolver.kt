/*
 * Resolves the paywall arguments for a fragment on demand. Each call looks up one key in the
 * fragment's argument bundle and reads it with the getter that matches the PaywallArgs class. If
 * that yields nothing, it returns the default or throws.
 */
package com.lorremex.trading.modules.paywall.gotomainapp

import vippaywall.PaywallArgs

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import java.io.Serializable

/** Reads the paywall args from the fragment arguments, falling back to [default]. */
class ArgumentResolver(
    private val fragment: Fragment,
    private val key: String,
    private val default: PaywallArgs?,
) : () -> PaywallArgs {
    /**
     * Nothing is cached, so each call sees the arguments present at that moment. A missing bundle,
     * an absent key or a stored null all fall through to default, and the call throws only when
     * default is also null.
     */
    override fun invoke() =
        fragment.arguments
            ?.takeIf { it.containsKey(key) }
            ?.run {
                // The branch is picked by comparing the fixed PaywallArgs class with each listed
                // type, so every call takes the same branch.
                when (PaywallArgs::class) {
                    Boolean::class -> getBoolean(key)
                    Double::class -> getDouble(key)
                    Float::class -> getFloat(key)
                    Int::class -> getInt(key)
                    Long::class -> getLong(key)
                    Bundle::class -> getBundle(key)
                    String::class -> getString(key)
                    CharSequence::class -> getCharSequence(key)
                    List::class -> {
                        // From API 33 the overload that takes a class is used, and below that the
                        // older untyped getter.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            getSerializable(key)
                        } else {
                            getSerializable(key, Serializable::class.java)
                        }
                    }

                    else -> {
                        when {
                            // This branch is reached when no listed class matches. Serializable is
                            // checked before Parcelable, so a class implementing both is read as
                            // Serializable, and one implementing neither throws.
                            Serializable::class.java.isAssignableFrom(PaywallArgs::class.java) -> {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                    getSerializable(key)
                                } else {
                                    getSerializable(key, Serializable::class.java)
                                }
                            }

                            Parcelable::class.java.isAssignableFrom(PaywallArgs::class.java) -> {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                    @Suppress("DEPRECATION")
                                    getParcelable(key)
                                } else {
                                    getParcelable(key, Parcelable::class.java)
                                }
                            }

                            else -> error("Unsupported arg class ${PaywallArgs::class}")
                        }
                    }
                } as PaywallArgs?
            }
            ?: default
            ?: error("Missing arg $key")
}
