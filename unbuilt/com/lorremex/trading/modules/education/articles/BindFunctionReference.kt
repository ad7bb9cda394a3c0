/*
 * Adapts ViewBindingInflater.bind into a (Fragment) -> FragmentEducationArticlesBinding, so
 * binding can be passed around as a plain function. FunctionReferenceImpl holds the inflater as
 * receiver, along with arity 1, the name and the JVM signature, for reflection and equality
 * checks.
 */
package com.lorremex.trading.modules.education.articles

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import databinding.FragmentEducationArticlesBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [ViewBindingInflater.bind] producing the education articles binding.
 */
class BindFunctionReference(inflater: ViewBindingInflater<FragmentEducationArticlesBinding>)
    : FunctionReferenceImpl(1, inflater, ViewBindingInflater::class.java, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0),
    (Fragment) -> FragmentEducationArticlesBinding {
    /**
     * receiver is stored untyped, so it is cast back to the inflater before bind is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Fragment): FragmentEducationArticlesBinding =
        (receiver as ViewBindingInflater<FragmentEducationArticlesBinding>).bind(p1)
}
