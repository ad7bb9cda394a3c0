/*
 * Lazily reads one fragment argument by key and converts it to the requested type. The type's
 * runtime class selects a typed getter on the arguments, checking Serializable before Parcelable.
 * The value falls back to the default, or the read throws.
 */
package com.lorremex.trading.modules.navigation.sheet

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import java.io.Serializable

/** Lazily reads the fragment argument stored under [key], falling back to [default]. */
internal inline fun <reified T : Any> Fragment.argument(
  key: String,
  default: T? = null,
): Lazy<T> = lazy {
  // The arguments are read on first access of the delegate, not when it is declared, so they must
  // be set before then; the first result is cached.
  val arguments = arguments
  var arg: T? = null
  // A missing key, null arguments, or a stored null leave arg null, so the default is used
  // instead.
  if (arguments != null && arguments.containsKey(key)) {
    arg =
      when (T::class) {
        Boolean::class -> arguments.getBoolean(key)
        Double::class -> arguments.getDouble(key)
        Float::class -> arguments.getFloat(key)
        Int::class -> arguments.getInt(key)
        Long::class -> arguments.getLong(key)
        Bundle::class -> arguments.getBundle(key)
        String::class -> arguments.getString(key)
        CharSequence::class -> arguments.getCharSequence(key)
        // Lists are read as Serializable and then cast to the requested list type.
        List::class ->
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments.getSerializable(key)
          } else {
            arguments.getSerializable(key, Serializable::class.java)
          }
        else -> {
          when {
            // A type that is both Serializable and Parcelable matches here first and is read as
            // Serializable.
            Serializable::class.java.isAssignableFrom(T::class.java) ->
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                arguments.getSerializable(key)
              } else {
                arguments.getSerializable(key, Serializable::class.java)
              }
            Parcelable::class.java.isAssignableFrom(T::class.java) ->
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(key, Parcelable::class.java)
              } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(key)
              }
            else -> error("Unsupported arg class ${T::class}")
          }
        }
      } as T?
  }
  // With no stored value and no default, the read throws, naming the key.
  arg ?: default ?: error("Missing arg $key")
}
