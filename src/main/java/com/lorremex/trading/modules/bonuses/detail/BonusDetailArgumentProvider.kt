/*
 * Returns a Fragment argument through the Function0 interface, so each invoke reads the current
 * arguments Bundle again. The lookup picks a Bundle getter by comparing String's class against a
 * list of Bundle-supported types. It casts what it gets to String?, then settles a missing value
 * through the default or an exception.
 */
package com.lorremex.trading.modules.bonuses.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

// Reads the String argument stored under key, falling back to default when it is absent.
class BonusDetailArgumentProvider(
    private val fragment: Fragment,
    private val key: String,
    private val default: String?
) : Function0<String> {
    override fun invoke(): String {
        // A fragment without an arguments Bundle gives null here, which goes straight to the
        // fallback chain.
        val value = fragment.arguments?.let { args ->
            when {
                // Checked first so a missing key yields null before any typed getter runs.
                !args.containsKey(key) -> null
                String::class == Boolean::class -> args.getBoolean(key)
                String::class == Double::class -> args.getDouble(key)
                String::class == Float::class -> args.getFloat(key)
                String::class == Int::class -> args.getInt(key)
                String::class == Long::class -> args.getLong(key)
                String::class == Bundle::class -> args.getBundle(key)
                // With String as the compared class, this is the branch that matches; getString
                // returns null when the stored value is of another type, and that null also falls
                // back.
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
        // Example: with the key absent and default "none", the result is "none"; with the key
        // absent and default null, it throws IllegalStateException whose message is "Missing arg "
        // followed by the key.
        return value ?: default ?: error("Missing arg $key")
    }
}
