package screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.education.article.EducationArticleFragment

/** An education article opened from a link in another article: its page at [link] under its [title]. */
data class ArticleView(val title: String, val link: String) : FragmentScreen() {
    override fun createFragment(): Fragment = EducationArticleFragment.newInstance(link, title)
}
