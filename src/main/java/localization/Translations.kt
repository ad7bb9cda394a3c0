/*
 * Translated strings keyed by id, read by Gson, with printf-style argument filling.
 */
package localization

import com.google.gson.annotations.SerializedName

data class Translations(
    @field:SerializedName("translations")
    val translations: Map<String, String>
) {
    /**
     * An unknown key throws NoSuchElementException.
     */
    fun format(key: String, vararg formatArgs: Any) = translations.getValue(key).format(*formatArgs)
}
