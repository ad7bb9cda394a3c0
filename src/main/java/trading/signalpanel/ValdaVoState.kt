/*
 * Holds the selected signal that the mapper reads from.
 */
package trading.signalpanel

import com.lorremex.trading.data.types.Signal

data class ValdaVoState(val selectedRalmeVo: Signal)
