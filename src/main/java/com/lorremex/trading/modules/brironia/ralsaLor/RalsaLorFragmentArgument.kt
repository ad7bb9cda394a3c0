/*
 * Supplies a fragment argument each time it is invoked. It looks up the key in the fragment's
 * arguments bundle and reads the value as a String. It falls back to defaultValue when there are
 * no arguments, the key is absent, or no String comes back. If the fallback is null too, it throws
 * IllegalStateException naming the key. The return type is Any, so a default that is not a String
 * passes through unchanged.
 */
package com.lorremex.trading.modules.brironia.ralsaLor

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Reads the [String] argument stored under [key] from the fragment's arguments,
 * falling back to [defaultValue] when the argument is absent.
 */
class RalsaLorFragmentArgument(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?
) : () -> Any {

    override fun invoke(): Any {
        // The arguments are reread on every call. For example, arguments holding "id" to "42" give
        // "42", while no arguments and a null default throw "Missing arg id".
        return fragment.arguments
            ?.takeIf { it.containsKey(key) }
            ?.let { bundle ->
                when (String::class) {
                    Boolean::class -> bundle.getBoolean(key)
                    Double::class -> bundle.getDouble(key)
                    Float::class -> bundle.getFloat(key)
                    Int::class -> bundle.getInt(key)
                    Long::class -> bundle.getLong(key)
                    Bundle::class -> bundle.getBundle(key)
                    // The when subject is String::class, so this is the branch that matches;
                    // getString gives null when the stored value is not a String, which then leads
                    // to the fallback.
                    String::class -> bundle.getString(key)
                    CharSequence::class -> bundle.getCharSequence(key)
                    List::class -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(key)
                    } else {
                        bundle.getSerializable(key, java.io.Serializable::class.java)
                    }
                    // support for enums, data classes, etc.
                    else -> when {
                        java.io.Serializable::class.java.isAssignableFrom(String::class.java) ->
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                                bundle.getSerializable(key)
                            else bundle.getSerializable(
                                key,
                                java.io.Serializable::class.java
                            )

                        Parcelable::class.java.isAssignableFrom(String::class.java) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                bundle.getParcelable(key, Parcelable::class.java)
                            else bundle.getParcelable<Parcelable>(key)

                        else -> error("Unsupported arg class ${String::class}")
                    }
                } as String?
            }
            ?: defaultValue
            ?: error("Missing arg $key")
    }
}
