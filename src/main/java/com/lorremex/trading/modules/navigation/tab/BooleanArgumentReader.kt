/*
 * Reads one Boolean fragment argument on each invoke. The target type is fixed to Boolean, so the
 * when always resolves to the getBoolean branch, and the result is the stored value, the default
 * or an error.
 */
package com.lorremex.trading.modules.navigation.tab

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

// Reads a fragment argument, falling back to the default value when it is absent.
internal class BooleanArgumentReader(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        val args = fragment.arguments

        // A null arguments Bundle and an absent key both give null here, and that null sends
        // control to the default below.
        val value = if (args != null && args.containsKey(key)) {
            val klass: KClass<*> = Boolean::class
            val value = when {
                // getBoolean yields false when the stored entry is not a Boolean or is null, so a
                // mistyped argument reads as false rather than failing.
                klass == Boolean::class -> args.getBoolean(key)
                klass == Double::class -> args.getDouble(key)
                klass == Float::class -> args.getFloat(key)
                klass == Int::class -> args.getInt(key)
                klass == Long::class -> args.getLong(key)
                klass == Bundle::class -> args.getBundle(key)
                klass == String::class -> args.getString(key)
                klass == CharSequence::class -> args.getCharSequence(key)
                klass == List::class -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable(key) ?: null
                    } else {
                        args.getSerializable(key, Serializable::class.java)
                    }
                }
                Serializable::class.java.isAssignableFrom(klass.javaObjectType) -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable(key)
                            ?: null
                    } else {
                        args.getSerializable(key, Serializable::class.java)
                    }
                }
                Parcelable::class.java.isAssignableFrom(klass.javaObjectType) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable(key, Parcelable::class.java)
                    } else {
                        args.getParcelable<Parcelable>(key) ?: null
                    }
                }
                else -> error("Unsupported arg class $klass")
            }

            value as Boolean?
        } else null


        // Elvis tests only for null, so a stored false beats the default. With {key: false} and
        // default true the result is false; with no key and default true it is true; with no key
        // and a null default the call throws IllegalStateException.
        return value ?: defaultValue ?: error("Missing arg $key")
    }
}
