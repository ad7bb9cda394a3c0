/*
 * Reads a FragmentScreen fragment argument on each invoke. Which Bundle getter runs depends on the
 * supertypes of FragmentScreen, so that type fixes the when branch.
 */
package com.lorremex.trading.modules.navigation.tab

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import java.io.Serializable
import kotlin.reflect.KClass

// Reads a fragment argument, falling back to the default value when it is absent.
internal class ScreenArgumentReader(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        val args = fragment.arguments

        val value = if (args != null && args.containsKey(key)) {
            val klass: KClass<*> = FragmentScreen::class
            val value = when {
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
                // Serializable is tested before Parcelable, so a FragmentScreen that implements
                // both is read with getSerializable; one that implements neither reaches the error
                // branch.
                Serializable::class.java.isAssignableFrom(klass.javaObjectType) -> {
                    // Below API level 33 the untyped getter is used; from 33 on, the overload that
                    // takes a class token applies.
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

            // A stored object of another class makes this cast throw ClassCastException, while a
            // key mapped to null gives null and falls through to the default.
            value as FragmentScreen?
        } else null


        // The result is the stored screen, else defaultValue, else an IllegalStateException naming
        // the key.
        return value ?: defaultValue ?: error("Missing arg $key")
    }
}
