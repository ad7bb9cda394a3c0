package bonuslist

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.bonuses.torriLin.TorriLinFragment

/**
 * Written because no file holds it: the bonus cancel sheet of the active bonus [bonusId], which the
 * bonus list's cancel button opens on the sheets (BonusListPresenter.showBonusSheet).
 */
class BonusSheetScreen(private val bonusId: Long) : FragmentScreen() {

    override val tag: String get() = "torri_lin_fragment"

    override fun createFragment(): Fragment = TorriLinFragment.newInstance(bonusId)
}
