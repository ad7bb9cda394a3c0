/*
 * Reads one argument from a fragment's arguments Bundle each time it is invoked. The when is keyed
 * on the fixed class Int, so it takes the Int branch and calls Bundle.getInt. The result is cast
 * to Int?, and a null is replaced by the default value or a thrown IllegalStateException.
 */
package com.lorremex.trading.modules.education.article

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import java.io.Serializable

import kotlin.reflect.KClass

class IntegerArgumentFetcher(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?,
) : Function0<Any> {
    override fun invoke(): Any {
        // A fragment with no arguments Bundle yields null here, which falls through to the default
        // handling below.
        return (fragment.arguments?.run {
            // containsKey is checked first because getInt returns 0, never null, for an absent
            // key, so without it a missing argument could never reach the default.
            if (!containsKey(key)) {
                null
            } else when (Int::class as KClass<*>) {
                Boolean::class -> getBoolean(key)
                Double::class -> getDouble(key)
                Float::class -> getFloat(key)
                Int::class -> getInt(key)
                Long::class -> getLong(key)
                Bundle::class -> getBundle(key)
                String::class -> getString(key)
                CharSequence::class -> getCharSequence(key)
                List::class -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) getSerializable(key) else getSerializable(
                    key,
                    Serializable::class.java
                )
                else -> if (Serializable::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) getSerializable(key) else getSerializable(
                        key,
                        Serializable::class.java
                    )
                } else if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                        key,
                        Parcelable::class.java
                    ) else getParcelable(key)
                } else {
                    error("Unsupported arg class ${Int::class}")
                }
            }
        }) as Int?
            ?: if (defaultValue != null) {
                defaultValue
            } else {
                error("Missing arg $key")
            }
    }
}
