/*
 * Supplies the education tab's fragment and the tag it is known by.
 */
package education

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.education.chapters.EducationChaptersFragment

/** The education tab's screen: the chapters. */
class EducationFragmentProvider : FragmentScreen() {
    override val tag: String
        get() = "education_fragment"

    /**
     * Each call creates a new chapters fragment.
     */
    override fun createFragment(): Fragment = EducationChaptersFragment()
}
