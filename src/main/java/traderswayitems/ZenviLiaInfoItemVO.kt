package traderswayitems

import app.text.TextSource

/**
 * One numbered point of the ZenviLia (traders way) info screen: its title and the text under it.
 */
data class ZenviLiaInfoItemVO(
    val title: TextSource,
    val description: TextSource,
)
