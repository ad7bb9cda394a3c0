/*
 * Gets a tournament for a finish screen out of a fragment's argument bundle, for use as a lazily
 * called provider. Each call looks up the key again, picks the bundle getter that fits the
 * Tournament class, and falls back to the default value or throws when no value comes out.
 */
package com.lorremex.trading.modules.tournaments.finish

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.lorremex.trading.data.types.Tournament
import java.io.Serializable

/**
 * Reads the [Tournament] stored under [argumentKey] in the fragment arguments,
 * falling back to [defaultValue] when it is absent.
 */
class TournamentArgumentProvider(
    private val fragment: Fragment,
    private val argumentKey: String,
    private val defaultValue: Tournament?
) : () -> Tournament {

    /**
     * Works through three outcomes in turn. A stored value is returned. Missing arguments, a
     * missing key or a null stored value give defaultValue. If that is also null, the call throws
     * "Missing arg".
     */
    override fun invoke(): Tournament {
        return fragment
            .arguments
            ?.let { arguments ->
                if (arguments.containsKey(argumentKey)) {
                    (arguments.run {
                        // The branches are tried from top to bottom. Tournament can never be
                        // Boolean, a number, Bundle, String, CharSequence or List, so only the
                        // Serializable or Parcelable branch can match; if it is neither, the else
                        // branch throws.
                        when {
                            Tournament::class == Boolean::class -> getBoolean(argumentKey)
                            Tournament::class == Double::class -> getDouble(argumentKey)
                            Tournament::class == Float::class -> getFloat(argumentKey)
                            Tournament::class == Int::class -> getInt(argumentKey)
                            Tournament::class == Long::class -> getLong(argumentKey)
                            Tournament::class == Bundle::class -> getBundle(argumentKey)

                            Tournament::class == String::class -> getString(argumentKey)
                            Tournament::class == CharSequence::class -> getCharSequence(argumentKey)
                            Tournament::class == List::class -> {
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
                                    getSerializable(argumentKey) as java.io.Serializable?
                                else
                                    getSerializable(
                                        argumentKey,
                                        Serializable::class.java
                                    ) as? java.io.Serializable?
                            }

                            // Serializable is tested before Parcelable, so a Tournament that
                            // implements both is read with getSerializable.
                            java.io.Serializable::class.java.isAssignableFrom(Tournament::class.java) -> {
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
                                    getSerializable(argumentKey) as java.io.Serializable?
                                else
                                    getSerializable(
                                        argumentKey,
                                        Serializable::class.java
                                    ) as? java.io.Serializable?
                            }

                            android.os.Parcelable::class.java.isAssignableFrom(Tournament::class.java) -> {
                                // From API 33 (TIRAMISU) the class-typed getParcelable overload is
                                // used; older releases use the untyped getter.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                                    getParcelable(argumentKey, Parcelable::class.java)
                                else
                                    getParcelable<Parcelable>(argumentKey) as? Parcelable?
                        }


                            else -> throw IllegalStateException("Unsupported arg class ${Tournament::class}")
                        }
                    } as Tournament?)
                } else null
            } ?: defaultValue ?: throw IllegalStateException("Missing arg $argumentKey")
    }
}
