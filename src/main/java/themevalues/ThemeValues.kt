/*
 * Declares an empty theme-values interface whose companion fallback always returns null.
 */
package themevalues

interface ThemeValues  {
    companion object {
        fun fallback(): ThemeValues? = null
    }
}
