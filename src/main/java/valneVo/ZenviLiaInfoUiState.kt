/*
 * Output of ZenviLiaInfoMapper: the ordered info items to display.
 */
package valneVo

import traderswayitems.ZenviLiaInfoItemVO

data class ZenviLiaInfoUiState(val zenviLiaInfoItemVOs: List<ZenviLiaInfoItemVO>)
