/*
 * Input for ZenviLiaInfoMapper: the active event whose dates the info screen shows.
 */
package valneVo

import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent

data class ZenviLiaInfoState(val zenviLiaActiveEvent: ZenviLiaActiveEvent)
