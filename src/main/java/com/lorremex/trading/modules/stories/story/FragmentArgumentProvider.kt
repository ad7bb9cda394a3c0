/*
 * Reads one fragment argument by key when invoked. It returns the stored value if there is one,
 * then the supplied default, and otherwise throws. The read method is chosen from a fixed KClass
 * rather than from T, and the result is cast to T without a check.
 */
package com.lorremex.trading.modules.stories.story

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import java.io.Serializable

import kotlin.jvm.functions.Function0
import kotlin.reflect.KClass

class FragmentArgumentProvider<T : Any>(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: T?
) : Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // The arguments are read on every call, so arguments set after construction are still
        // seen.
        val arg = fragment.arguments
        val value = if (arg != null && arg.containsKey(key)) {
            // Because argClass is fixed to Long::class, the when expression takes the getLong
            // branch.
            val argClass: KClass<*> = Long::class
            when (argClass) {
                Boolean::class -> arg.getBoolean(key)
                Double::class -> arg.getDouble(key)
                Float::class -> arg.getFloat(key)
                Int::class -> arg.getInt(key)
                Long::class -> arg.getLong(key)
                Bundle::class -> arg.getBundle(key)
                String::class -> arg.getString(key)
                CharSequence::class -> arg.getCharSequence(key)
                List::class ->
                    if (Build.VERSION.SDK_INT < 33) arg.getSerializable(key)
                    else arg.getSerializable(key, Serializable::class.java)
                else -> {
                    if (Serializable::class.java.isAssignableFrom(Long::class.java)) {
                        if (Build.VERSION.SDK_INT < 33) arg.getSerializable(key)
                        else arg.getSerializable(key, Serializable::class.java)
                    } else if (Parcelable::class.java.isAssignableFrom(Long::class.java)) {
                        if (Build.VERSION.SDK_INT < 33) arg.getParcelable<Parcelable>(key)
                        else arg.getParcelable(key, Parcelable::class.java)
                    } else error("Unsupported arg class ${Long::class}")
                }
            } as T?
        } else {
            // A null arguments Bundle is handled the same way as a missing key.
            null
        }
        // Example: if key "id" holds 42L, the result is 42. If the key is absent and the default
        // is 7L, the result is 7. If the key is absent and the default is null, it throws "Missing
        // arg id".
        return value ?: defaultValue ?: error("Missing arg $key")
    }
}
