/*
 * Returns a fragment argument as a String with the same lookup, fallback and failure rules as the
 * nested reader, written as one flat else-if chain. Because the compared class is String::class,
 * the chain settles on getString, and a missing key, null Bundle or null value leads to the
 * fallback.
 */
package com.lorremex.trading.modules.payment.status

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

// Reads the String argument stored under [key], falling back to [fallback] when it is absent.
class FragmentArgumentReader(
    private val fragment: Fragment,
    private val key: String,
    private val fallback: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        var value: Any? = null
        val bundle = fragment.arguments
        // Without arguments or without the key, no getter runs and value stays null.
        if (bundle != null && bundle.containsKey(key)) {
            val kClass = String::class
            if (kClass == Boolean::class) {
                value = bundle.getBoolean(key)
            } else if (kClass == Double::class) {
                value = bundle.getDouble(key)
            } else if (kClass == Float::class) {
                value = bundle.getFloat(key)
            } else if (kClass == Int::class) {
                value = bundle.getInt(key)
            } else if (kClass == Long::class) {
                value = bundle.getLong(key)
            } else if (kClass == Bundle::class) {
                value = bundle.getBundle(key)
            } else if (kClass == String::class) {
                value = bundle.getString(key)
            } else if (kClass == CharSequence::class) {
                value = bundle.getCharSequence(key)
            } else if (kClass == List::class) {
                // API levels below 33 lack the typed getSerializable, so the untyped call is used
                // there.
                value = if (Build.VERSION.SDK_INT < 33)
                    bundle.getSerializable(key)
                else
                    bundle.getSerializable(key, Serializable::class.java)
            } else if (Serializable::class.java.isAssignableFrom(String::class.java)) {
                value = if (Build.VERSION.SDK_INT < 33)
                    bundle.getSerializable(key)
                else
                    bundle.getSerializable(key, Serializable::class.java)
            } else {
                if (!Parcelable::class.java.isAssignableFrom(String::class.java)) {
                    error("Unsupported arg class ${String::class}")
                }
                value = if (Build.VERSION.SDK_INT < 33)
                    bundle.getParcelable<Parcelable>(key)
                else
                    bundle.getParcelable(key, Parcelable::class.java)
            }
            // Casting to String? passes null through, so a null getString result still reaches the
            // fallback below.
            value = value as String?
        }

        // With value "EUR" the fallback is ignored; with no value and a null fallback, error
        // throws IllegalStateException.
        return value ?: (fallback ?: error("Missing arg $key"))
    }
}
