/*
 * Exposes ViewBindingInflater.bind on a stored receiver as a one-argument function from Fragment
 * to FragmentEducationArticleBinding.
 */
package com.lorremex.trading.modules.education.article

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import databinding.FragmentEducationArticleBinding

import kotlin.jvm.internal.FunctionReferenceImpl

class BindFunctionReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
),
    Function1<Fragment, FragmentEducationArticleBinding> {

    /**
     * The unchecked cast expects the constructor's receiver to be a ViewBindingInflater for this
     * binding type, and any other receiver throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(fragment: Fragment): FragmentEducationArticleBinding = (receiver as ViewBindingInflater<FragmentEducationArticleBinding>).bind(fragment)
}
