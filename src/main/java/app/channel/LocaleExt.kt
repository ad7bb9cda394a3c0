/*
 * Reads the system locale as the first non-null entry of a configuration's locale list, and its
 * language; each accessor throws IllegalStateException when the list holds no locale.
 */
package app.channel

import android.content.Context
import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import java.util.Locale

val Context.systemLocale: Locale get() = resources.configuration.systemLocale
val Configuration.systemLocale: Locale get()
{
    with(ConfigurationCompat.getLocales(this)) {
        repeat(size()) { index -> get(index)?.let { return it } }
    }
    error("System locale not found.")
}

val Context.systemLanguage: String get() = systemLocale.language

fun Configuration.primaryLocale(): Locale = systemLocale
