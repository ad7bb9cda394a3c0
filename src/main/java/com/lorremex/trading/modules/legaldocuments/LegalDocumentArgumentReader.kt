/*
 * Reads a LegalDocumentType from a fragment's arguments bundle under a given key and falls back to
 * a default. On each call it checks for the key, picks a Bundle getter from the target type and
 * casts the result. If both the stored value and the default are null, it throws.
 */
package com.lorremex.trading.modules.legaldocuments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import legal.ui.LegalDocumentType
import java.io.Serializable

internal class LegalDocumentArgumentReader(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: LegalDocumentType?
) : () -> LegalDocumentType {
  /**
   * A stored value of another type fails the cast with ClassCastException. A null result with no
   * default throws IllegalStateException naming the key.
   */
  override fun invoke(): LegalDocumentType {
    // Missing arguments or a missing key give null, which goes straight to defaultValue.
    return fragment.arguments?.takeIf {
      it.containsKey(key)
    }?.run {
      // The subject is always LegalDocumentType, so the primitive, Bundle, String, CharSequence
      // and List branches can't match and the else branch decides.
      when(LegalDocumentType::class) {
        Boolean::class -> getBoolean(key)
        Double::class -> getDouble(key)
        Float::class -> getFloat(key)
        Int::class -> getInt(key)
        Long::class -> getLong(key)
        Bundle::class -> getBundle(key)
        String::class -> getString(key)
        CharSequence::class -> getCharSequence(key)
        List::class -> {
          // API 33 (TIRAMISU) added the typed getSerializable overload, and older releases use the
          // untyped one.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key)
          } else {
            getSerializable(key, Serializable::class.java)
          }
        }
        else -> when {
          // Serializable is tested before Parcelable, so a type that is both is read with
          // getSerializable.
          Serializable::class.java.isAssignableFrom(LegalDocumentType::class.java) -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
              getSerializable(key)
            } else {
              getSerializable(key, Serializable::class.java)
            }
          }
          Parcelable::class.java.isAssignableFrom(LegalDocumentType::class.java) -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
              getParcelable<Parcelable>(key)
            } else {
              getParcelable(key, Parcelable::class.java)
            }
          }
          else -> error("Unsupported arg class ${LegalDocumentType::class}")
        }
      }
    } as LegalDocumentType? ?: defaultValue ?: error("Missing arg $key")
  }
}
