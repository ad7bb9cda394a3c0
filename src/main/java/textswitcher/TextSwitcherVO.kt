/*
 * Serializable value pairing a list of texts with an integer current index.
 */
package textswitcher

import java.io.Serializable

data class TextSwitcherVO(
    val texts: List<String>,
    val currentIndex: Int
) : Serializable
