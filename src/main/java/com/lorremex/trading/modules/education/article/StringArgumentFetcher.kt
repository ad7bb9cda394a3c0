/*
 * Reads one argument from a fragment's arguments Bundle each time it is invoked. The when is keyed
 * on the fixed class String, so it takes the String branch and calls Bundle.getString. The result
 * is cast to String?, and a null is replaced by the default value or a thrown
 * IllegalStateException.
 */
package com.lorremex.trading.modules.education.article

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import java.io.Serializable

import kotlin.reflect.KClass

class StringArgumentFetcher(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?,
) : Function0<Any> {
    override fun invoke(): Any {
        return (fragment.arguments?.run {
            // An absent key yields null, so the default handling below decides the result.
            if (!containsKey(key)) {
                null
            } else when (String::class as KClass<*>) {
                Boolean::class -> getBoolean(key)
                Double::class -> getDouble(key)
                Float::class -> getFloat(key)
                Int::class -> getInt(key)
                Long::class -> getLong(key)
                Bundle::class -> getBundle(key)
                // getString also returns null when the key maps to null or to a non-String value,
                // so such an entry falls back to the default just like a missing key.
                String::class -> getString(key)
                CharSequence::class -> getCharSequence(key)
                List::class -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) getSerializable(key) else getSerializable(
                    key,
                    Serializable::class.java
                )
                else -> if (Serializable::class.java.isAssignableFrom(String::class.java)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) getSerializable(key) else getSerializable(
                        key,
                        Serializable::class.java
                    )
                } else if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                        key,
                        Parcelable::class.java
                    ) else getParcelable(key)
                } else {
                    error("Unsupported arg class ${String::class}")
                }
            }
        }) as String?
            ?: if (defaultValue != null) {
                defaultValue
            } else {
                error("Missing arg $key")
            }
    }
}
