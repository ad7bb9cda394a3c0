/*
 * Supplies a fragment argument lazily as a no-argument function: every invoke reads the fragment's
 * arguments Bundle at call time, so it must run after arguments are attached. The fixed argClass
 * is String::class, which selects getString, and the result is cast unchecked to T. A value
 * missing from the Bundle is replaced by defaultValue; if defaultValue is also null, the call
 * throws.
 */
package com.lorremex.trading.modules.authorization.signup

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Reads the String argument [key] from the fragment's arguments, falling back to [defaultValue].
 */
@Suppress("UNCHECKED_CAST")
internal class SignUpArgumentLookup<T : Any?>(
  private val fragment: Fragment,
  private val key: String,
  private val defaultValue: T?,
) : () -> T {
  /**
   * Resolution order: the stored String for a present key (a stored null counts as missing), then
   * defaultValue, then error(...), which throws IllegalStateException. Example with key "k": {"k":
   * "a"} gives "a"; an empty Bundle with defaultValue "b" gives "b"; with no default it fails with
   * "Missing arg k".
   */
  public override fun invoke(): T = ((if (fragment.arguments != null && fragment.arguments!!.containsKey(key)) {
      val argClass: KClass<*> = String::class
      when (argClass) {
          Boolean::class -> fragment.arguments!!.getBoolean(key)
          Double::class -> fragment.arguments!!.getDouble(key)
          Float::class -> fragment.arguments!!.getFloat(key)
          Int::class -> fragment.arguments!!.getInt(key)
          Long::class -> fragment.arguments!!.getLong(key)
          Bundle::class -> fragment.arguments!!.getBundle(key)
          String::class -> fragment.arguments!!.getString(key)
          CharSequence::class -> fragment.arguments!!.getCharSequence(key)
          List::class -> {
              // The class-typed getSerializable overload exists only from API 33 (TIRAMISU), so
              // earlier versions use the untyped call.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                  fragment.arguments!!.getSerializable(key)
              } else {
                  fragment.arguments!!.getSerializable(key, Serializable::class.java)
              }
          }
          else -> {
              when {
                  // Serializable is checked first, so a type that is both Serializable and
                  // Parcelable is read through getSerializable.
                  Serializable::class.java.isAssignableFrom(String::class.java) -> {
                      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                          fragment.arguments!!.getSerializable(key)
                      } else {
                          fragment.arguments!!.getSerializable(key, Serializable::class.java)
                      }
                  }
                  Parcelable::class.java.isAssignableFrom(String::class.java) -> {
                      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                          fragment.arguments!!.getParcelable<Parcelable>(key)
                      } else {
                          fragment.arguments!!.getParcelable(key, Parcelable::class.java)
                      }
                  }
                  else -> error("Unsupported arg class ${String::class}")
              }
          }
      } as String?
  } else {
      // Null arguments or a missing key fall through to defaultValue, the same as a stored null.
      null
  }) ?: defaultValue ?: error("Missing arg $key")) as T
}
