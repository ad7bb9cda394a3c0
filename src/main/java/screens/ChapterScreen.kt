package screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.education.articles.EducationArticlesFragment

/** An education chapter opened from the education tab: its articles under its [title]. */
data class ChapterScreen(val chapterTag: String, val title: String) : FragmentScreen() {
    override fun createFragment(): Fragment = EducationArticlesFragment.newInstance(chapterTag, title)
}
