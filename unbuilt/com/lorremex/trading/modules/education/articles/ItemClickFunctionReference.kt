/*
 * Wraps EducationArticlesFragment.onItemClick as a one-argument function, so a click listener can
 * call back into the fragment passed to the constructor.
 */
package com.lorremex.trading.modules.education.articles

import education.EducationArticleVO
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ItemClickFunctionReference(adapter: EducationArticlesFragment) :
    FunctionReferenceImpl(1, adapter, EducationArticlesFragment::class.java,
        "onItemClick", "onItemClick(Lcom/lorremex/trading/modules/education/articles/EducationArticleVO;)V", 0),
    Function1<EducationArticleVO, Unit> {
    /**
     * Each clicked EducationArticleVO is forwarded unchanged to the stored fragment.
     */
    override fun invoke(p1: EducationArticleVO) {
        (receiver as EducationArticlesFragment).onItemClick(p1)
    }
}
