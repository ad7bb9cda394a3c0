/*
 * Performs the same lookup as ArgumentReader, written as one expression. The Fragment's arguments
 * are read on every call and the value under key is fetched as a String. A null result is replaced
 * by defaultValue or turned into an IllegalStateException.
 */
package com.lorremex.trading.modules.education.articles

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Construction only stores the fragment, key and default, so the arguments Bundle can be set after
 * the instance is created.
 */
class ArgumentReaderFallback(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: String?
) : () -> String {

    override fun invoke(): String = (fragment.arguments?.run {
        if (containsKey(key)) {
            // argClass is fixed to String::class, so only the String branch of the when is taken
            // for this key.
            val argClass: KClass<*> = String::class
            when (argClass) {
                Boolean::class -> getBoolean(key) // boolean
                Double::class -> getDouble(key) // double
                Float::class -> getFloat(key) // float
                Int::class -> getInt(key) // int
                Long::class -> getLong(key) // long
                Bundle::class -> getBundle(key)
                String::class -> getString(key)
                CharSequence::class -> getCharSequence(key)
                List::class -> {
                    // On API 33 and above, the class-checked getSerializable overload is used.
                    // Older releases use the deprecated untyped call, with its warning suppressed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        getSerializable(key, Serializable::class.java)
                    else @Suppress("DEPRECATION") getSerializable(key)
                }
                else -> {
                    if (Serializable::class.java.isAssignableFrom(String::class.java))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            getSerializable(key, Serializable::class.java)
                        else @Suppress("DEPRECATION") getSerializable(key)
                    else if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            getParcelable(key, Parcelable::class.java)
                        else @Suppress("DEPRECATION") getParcelable(key)
                    } else
                        throw IllegalStateException("Unsupported arg class ${String::class}")
                }
            }
        } else null
    } as String?) ?: run {
            // A present key with a null value is treated like a missing key, so it also yields
            // defaultValue or the "Missing arg" error.
            defaultValue ?: throw IllegalStateException("Missing arg $key")
    }
}
