/*
 * Holds the prize text sources that LootboxInfoMapper copies from a lootbox info state.
 */
package marathon.lootbox.info

import app.text.TextSource

internal data class MarathonRalveTiaState(val prizes: List<TextSource>)
