/*
 * Supplies a fragment's AssetsFragment.Args argument lazily: each call looks the key up in the
 * fragment's arguments Bundle, picks a Bundle getter from the argument class, casts the result and
 * falls back to a default.
 */
package com.lorremex.trading.modules.trading.assets

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

// Reads the AssetsFragment.Args argument stored under key, falling back to defaultValue.
class ArgumentProvider(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?,
) : () -> Any {
    /**
     * Reads on every call, not once; a null arguments Bundle, an absent key or a null stored value
     * yields defaultValue, and if that is also null an IllegalStateException "Missing arg" is
     * thrown.
     */
    override fun invoke(): Any =
        fragment.arguments
            ?.takeIf { it.containsKey(key) }
            ?.let {
                val argClass: KClass<*> = AssetsFragment.Args::class
                // argClass is fixed to AssetsFragment.Args, so the getter chosen depends on
                // whether Args implements Serializable or Parcelable.
                when (argClass) {
                    String::class -> it.getString(key)
                    Boolean::class -> it.getBoolean(key)
                    Int::class -> it.getInt(key)
                    Float::class -> it.getFloat(key)
                    Double::class -> it.getDouble(key)
                    Long::class -> it.getLong(key)
                    CharSequence::class -> it.getCharSequence(key)
                    Bundle::class -> it.getBundle(key)
                    List::class -> if (SDK_INT < Build.VERSION_CODES.TIRAMISU)
                        it.getSerializable(key)
                    else
                        it.getSerializable(key, Serializable::class.java)
                    else -> {
                        // Serializable is tested first, so a class implementing both interfaces is
                        // read with getSerializable.
                        if (Serializable::class.java.isAssignableFrom(argClass.java)) {
                            if (SDK_INT < Build.VERSION_CODES.TIRAMISU)
                                it.getSerializable(key)
                            else
                                it.getSerializable(key, Serializable::class.java)
                        } else if (Parcelable::class.java.isAssignableFrom(argClass.java)) {
                            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                it.getParcelable(key, Parcelable::class.java)
                            else
                                it.getParcelable<Parcelable>(key)
                        } else {
                            // Thrown inside let, so it escapes even when defaultValue is set.
                            error("Unsupported arg class $argClass")
                        }
                    }
                }
            } as AssetsFragment.Args? ?: defaultValue ?: error("Missing arg $key")
}
