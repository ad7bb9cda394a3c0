/*
 * Resolves a fragment argument each time it is invoked as a zero-argument function: it reads the
 * fragment's arguments bundle, picks a getter by target class, casts the result, and falls back to
 * the default or fails. The lookup happens on call, not at construction, so it must run only once
 * the fragment has its arguments.
 */
package com.lorremex.trading.modules.championship.competition

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.util.List

// Reads a String argument of the fragment, falling back to the default when it is absent.
internal class ArgumentResolver(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?,
) : (() -> Any?) {

    /**
     * Silences the compiler warning for the cast of the read value further down.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = fragment.run {
        // requireArguments throws IllegalStateException if the fragment has no arguments bundle,
        // before any key lookup.
        val value = requireArguments().let { args ->
            when (String::class) {
                Boolean::class -> args.getBoolean(key)
                Double::class -> args.getDouble(key)
                Float::class -> args.getFloat(key)
                Int::class -> args.getInt(key)
                Long::class -> args.getLong(key)

                Bundle::class -> args.getBundle(key)
                // getString returns null when the key is absent, which sends the result to the
                // fallback chain below.
                String::class -> args.getString(key)
                CharSequence::class -> args.getCharSequence(key)
                List::class -> {
                    // The typed getSerializable overload exists from API 33; older releases use
                    // the untyped call with a safe cast instead.
                    if (Build.VERSION.SDK_INT < 33) {
                        args.getSerializable(key) as? Serializable
                    } else {
                        args.getSerializable(key, Serializable::class.java)
                    }
                }

                else -> when {
                    // Checks whether the target class implements Serializable, so the serializable
                    // getter is tried before the Parcelable one.
                    Serializable::class.java.isAssignableFrom(String::class.java) ->
                        if (Build.VERSION.SDK_INT < 33) {
                            args.getSerializable(key) as? Serializable
                        } else {
                            args.getSerializable(key, Serializable::class.java)
                        }

                    Parcelable::class.java.isAssignableFrom(String::class.java) ->
                        if (Build.VERSION.SDK_INT < 33) {
                            args.getParcelable<Parcelable>(key)
                        } else {
                            args.getParcelable(key, Parcelable::class.java)
                        }

                    else -> error("Unsupported arg class ${String::class}")
                }
            }
        }
        (value as String?) ?: default ?: error("Missing arg $key")
    }
}
