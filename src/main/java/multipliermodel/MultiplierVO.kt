package multipliermodel

import ui.selector.SelectorAdapterItem

/**
 * A row of the multiplier sheet: a selector row whose data is the multiplier. Written: no file
 * holds it; the sheet's rows are those of the other selector sheets.
 */
typealias MultiplierVO = SelectorAdapterItem<Int>
