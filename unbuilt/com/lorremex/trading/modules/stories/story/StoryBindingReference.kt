/*
 * Turns a ViewBindingInflater into a function from a Fragment to a d8ucud756CAXERiu5, carrying
 * bind's name and JVM signature as reference metadata.
 */
package com.lorremex.trading.modules.stories.story

import VEir2JeA1M2msWxaZwkTNm.d8ucud756CAXERiu5
import app.stories.args.ViewBindingInflater

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class StoryBindingReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
), Function1<Fragment, d8ucud756CAXERiu5> {
    override fun invoke(p1: Fragment): d8ucud756CAXERiu5 {
        // Throws ClassCastException if the receiver is any type other than ViewBindingInflater.
        return (this.receiver as ViewBindingInflater).bindFromFragment(p1)
    }
}
