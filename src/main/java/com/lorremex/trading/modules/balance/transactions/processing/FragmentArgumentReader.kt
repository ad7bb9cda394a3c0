/*
 * Provides a lazy property delegate that reads a typed value from a fragment's arguments Bundle on
 * first access, not at declaration. The reified type T chooses the Bundle getter. Serializable and
 * Parcelable types pick the class-taking getter on API 33 and above and the deprecated one below
 * it. A missing key or a null value falls back to the default, and if there is none it throws.
 */
package com.lorremex.trading.modules.balance.transactions.processing

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

// Lazily reads the fragment argument stored under [key], falling back to [defaultValue].
internal inline fun <reified T : Any> Fragment.arg(
    key: String,
    defaultValue: T? = null
): Lazy<T> = lazy {
    val fragment = this
    val arguments = fragment.arguments

    // The containsKey check matters because the primitive getters return 0 or false for an absent
    // key, which would otherwise hide the default.
    val value = if (arguments != null && arguments.containsKey(key)) {
        when (T::class) {
            Boolean::class -> arguments.getBoolean(key)
            Double::class -> arguments.getDouble(key)
            Float::class -> arguments.getFloat(key)
            Int::class -> arguments.getInt(key)
            Long::class -> arguments.getLong(key)
            Bundle::class -> arguments.getBundle(key)
            String::class -> arguments.getString(key)
            CharSequence::class -> arguments.getCharSequence(key)
            // List is matched by name because java.util.List does not extend Serializable, so the
            // generic branch below would throw for it.
            List::class -> if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                arguments.getSerializable(key)
            } else {
                arguments.getSerializable(key, Serializable::class.java)
            }

            else -> when {
                Serializable::class.java.isAssignableFrom(T::class.java) ->
                    if (Build.VERSION.SDK_INT < 33) {
                        @Suppress("DEPRECATION")
                        arguments.getSerializable(key)
                    } else {
                        arguments.getSerializable(key, Serializable::class.java)
                    }

                // Only reached for types that are not Serializable, so a class implementing both
                // is read through getSerializable.
                Parcelable::class.java.isAssignableFrom(T::class.java) ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        arguments.getParcelable(key, Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        arguments.getParcelable<Parcelable>(key)
                    }

                else -> throw IllegalStateException("Unsupported arg class ${T::class}")
            }
        } as T?
    } else null
    // If both value and default are null, error throws an IllegalStateException on first access of
    // the property.
    value ?: defaultValue ?: error("Missing arg $key")
}
