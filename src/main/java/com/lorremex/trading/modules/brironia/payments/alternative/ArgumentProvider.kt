/*
 * Reads a list argument from a fragment's argument Bundle on each call. Because the class checked
 * is fixed to List, the lookup always takes the List branch and reads the entry as Serializable.
 * On API 33 and later it uses the typed overload. A missing entry falls back to defaultValue, and
 * with no fallback the call throws.
 */
package com.lorremex.trading.modules.brironia.payments.alternative

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Reads a list argument from the owner fragment's arguments.
 *
 * @property  fragment     Owner fragment.
 * @property  key          Argument key.
 * @property  defaultValue Returned when the argument is absent.
 */
class ArgumentProvider(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?
) : () -> Any {
    /**
     * requireArguments throws when the fragment has no arguments Bundle. The result is the stored
     * list, else defaultValue, else an IllegalStateException.
     */
    override fun invoke(): Any {
        val bundle = fragment.requireArguments()
        val argClass: KClass<*> = List::class
        val value: Any? = when (argClass) {
            Boolean::class -> bundle.getBoolean(key)
            Double::class -> bundle.getDouble(key)
            Float::class -> bundle.getFloat(key)
            Int::class -> bundle.getInt(key)
            Long::class -> bundle.getLong(key)
            Bundle::class -> bundle.getBundle(key)
            String::class -> bundle.getString(key)
            CharSequence::class -> bundle.getCharSequence(key)
            // The getSerializable overload that takes a Class exists only from API 33, so older
            // devices use the untyped form.
            List::class -> if (Build.VERSION.SDK_INT < 33) {
                bundle.getSerializable(key)
            } else {
                bundle.getSerializable(key, Serializable::class.java)
            }
            else -> if (!Serializable::class.java.isAssignableFrom(List::class.java)) {
                if (!Parcelable::class.java.isAssignableFrom(List::class.java)) {
                    throw IllegalStateException("Unsupported arg class ${List::class}")
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(key, Parcelable::class.java)
                } else {
                    bundle.getParcelable<Parcelable>(key)
                }
            } else if (Build.VERSION.SDK_INT < 33) {
                bundle.getSerializable(key)
            } else {
                bundle.getSerializable(key, Serializable::class.java)
            }
        }
        // A stored value that is not a List fails this cast with ClassCastException. A null value
        // or absent key yields defaultValue, or "Missing arg" if that is also null.
        return value as List<*>? ?: defaultValue ?: throw IllegalStateException("Missing arg $key")
    }
}
