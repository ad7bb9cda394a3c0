/*
 * Supplies a fragment argument lazily as a no-argument function: each invoke reads the fragment's
 * current arguments Bundle, so it must be called after arguments are set, not at construction. The
 * getter is chosen by the fixed argClass, which is String::class, so the value comes from
 * getString and is cast back to T unchecked. A missing value falls back to defaultValue; if that
 * is null too, the call throws.
 */
package com.lorremex.trading.modules.authorization.signin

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
internal class SignInArgumentLookup<T : Any?>(
  private val fragment: Fragment,
  private val key: String,
  private val defaultValue: T?,
) : () -> T {
  /**
   * Values are tried in order: the stored String for a present key (which may itself be null),
   * then defaultValue, then error(...), which throws IllegalStateException. Example with key "k":
   * arguments {"k": "a"} give "a"; no arguments and defaultValue "b" give "b"; neither gives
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
              // The getSerializable overload that takes a class exists only from API 33
              // (TIRAMISU), so older devices use the untyped, deprecated call.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                  fragment.arguments!!.getSerializable(key)
              } else {
                  fragment.arguments!!.getSerializable(key, Serializable::class.java)
              }
          }
          else -> {
              when {
                  // Serializable is tested before Parcelable, so a type implementing both is read
                  // as Serializable.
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
      // Absent arguments or an absent key are treated like a stored null and fall through to
      // defaultValue.
      null
  }) ?: defaultValue ?: error("Missing arg $key")) as T
}
