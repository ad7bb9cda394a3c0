/*
 * Reads one String argument from a Fragment's arguments Bundle each time it is called, using a
 * supplied default when no value is found and throwing when there is no default either. invoke
 * looks up the key, runs it through a type dispatch keyed on a fixed String class, casts the
 * result to String? and replaces null with defaultValue. Nothing is cached.
 */
package com.lorremex.trading.modules.education.articles

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Implementing () -> String lets an instance be passed wherever a no-argument String supplier is
 * expected.
 */
class ArgumentReader(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: String?
) : () -> String {

    override fun invoke(): String {
        return (fragment.arguments?.run {
            if (containsKey(key)) {
                // argClass is String::class, so the when resolves to getString(key). getString
                // also returns null when the stored value has another type, and that null then
                // falls through to the default.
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
            // Null arguments, a missing key and a null value all end up here. For example, with
            // key "chapter" absent and defaultValue "all", the result is "all". With a null
            // defaultValue, an IllegalStateException naming the key is thrown.
            defaultValue ?: throw IllegalStateException("Missing arg $key")
        }
    }
}
