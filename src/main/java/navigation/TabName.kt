package navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import java.util.Locale

/**
 * The name that analytics reports a navigation tab by: the tab type in lower case, such as
 * "trades" or "ftt_predictions".
 */
fun TabType.tabName(): String = name.lowercase(Locale.US)
