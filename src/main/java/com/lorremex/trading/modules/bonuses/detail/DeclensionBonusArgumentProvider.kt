/*
 * Reads a String argument from the fragment's arguments each time it is invoked as a Function0. A
 * when walks Bundle-supported types, comparing each to String, and uses the matching getter. The
 * value is cast to String?, and absence is resolved first by the default and then by an exception.
 */
package com.lorremex.trading.modules.bonuses.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

// Reads the String argument stored under key, falling back to default when it is absent.
class DeclensionBonusArgumentProvider(
    private val fragment: Fragment,
    private val key: String,
    private val default: String?
) : Function0<String> {
    override fun invoke(): String {
        // When the fragment has no arguments Bundle, value stays null.
        val value = fragment.arguments?.let { args ->
            when {
                // Key absence is tested before the type branches, so no getter is called for a
                // missing key.
                !args.containsKey(key) -> null
                String::class == Boolean::class -> args.getBoolean(key)
                String::class == Double::class -> args.getDouble(key)
                String::class == Float::class -> args.getFloat(key)
                String::class == Int::class -> args.getInt(key)
                String::class == Long::class -> args.getLong(key)
                String::class == Bundle::class -> args.getBundle(key)
                // This comparison is the one that holds, so a present key is read with getString,
                // which gives null if the stored value is not a String.
                String::class == String::class -> args.getString(key)
                String::class == CharSequence::class -> args.getCharSequence(key)
                String::class == List::class -> if (Build.VERSION.SDK_INT < 33) {
                    args.getSerializable(key)
                } else {
                    args.getSerializable(
                        key,
                        Serializable::class.java
                    )
                }
                else -> when {
                    Serializable::class.java.isAssignableFrom(String::class.java) -> {
                        if (Build.VERSION.SDK_INT < 33) {
                            args.getSerializable(key)
                        } else {
                            args.getSerializable(
                                key,
                                Serializable::class.java
                            )
                        }
                    }
                    Parcelable::class.java.isAssignableFrom(String::class.java) -> {
                        if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(
                                key,
                                Parcelable::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION") args.getParcelable(key)
                        }
                    }
                    else -> error("Unsupported arg class ${String::class}")
                }
            } as String?
        }
        // A null value uses default; if default is also null, error throws IllegalStateException
        // naming the key, for example "Missing arg bonusId" for the key bonusId.
        return value ?: default ?: error("Missing arg $key")
    }
}
