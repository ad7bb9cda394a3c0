/*
 * Holds the lootbox info prizes as a list of text sources.
 */
package marathon.lootbox.info

import app.text.TextSource

internal data class MarathonLootboxInfoState(val prizes: List<TextSource>)
