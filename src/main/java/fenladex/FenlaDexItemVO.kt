/*
 * Holds the title, description and icon resource of one item.
 */
package fenladex

import app.text.TextSource

data class FenlaDexItemVO(
    val title: TextSource,
    val description: TextSource,
    val iconRes: Int
)
