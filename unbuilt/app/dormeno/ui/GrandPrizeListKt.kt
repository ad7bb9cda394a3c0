/*
 * Holds three fixed MelneToVO samples, each built from a DormeNoAssets prediction, a MiriRixVO
 * pair, 1000, a second number, a text value and two flags.
 */
package app.dormeno.ui

import app.dormeno.YesNo
import app.dormeno.toOption
import app.dormeno.ui2.DormeNoAssets
import app.cyrelor.MelneToVO
import app.miririx.ui.MiriRixVO
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import app.text.fromResId

/**
 * Fixed sample entries; each MiriRixVO pair sums to 100, e.g. 90 + 10.
 */
object GrandPrizeListKt {
    /**
     * The only entry with both flags true, using YES.
     */
    val primary: MelneToVO = MelneToVO(DormeNoAssets.asset1Prediction, MiriRixVO(90,10), 1000, 180, YesNo.YES.toOption(), true, true)
    /**
     * Uses NO, with its first flag true and its last false.
     */
    val secondary: MelneToVO = MelneToVO(DormeNoAssets.asset3Prediction, MiriRixVO(20,80), 1000, 199, YesNo.NO.toOption(), true, false)
    /**
     * Takes its text from a resource title rather than YesNo, with zero and both flags false.
     */
    val fallback: MelneToVO = MelneToVO(DormeNoAssets.asset2Prediction, MiriRixVO(45,55), 1000, 0, ResourceIds5.titleRes.fromResId(), false, false)
}
