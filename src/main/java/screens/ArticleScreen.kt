package screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.education.article.EducationArticleFragment

/** An education article opened from its chapter's list: the article's HTML under its [title]. */
data class ArticleScreen(val articleId: Int, val title: String) : FragmentScreen() {
    override fun createFragment(): Fragment = EducationArticleFragment.newInstance(articleId, title)
}
