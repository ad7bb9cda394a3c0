/*
 * Full-screen fragment that hosts one child screen, described by a FragmentScreen argument, and
 * closes its activity from a close button. newInstance stores the screen in the arguments. On a
 * first creation, onViewCreated reads the screen back through the screen getter and places the
 * fragment it creates into R.id.content. Shared-axis transitions are set at creation, and the
 * enter transition waits for the first draw. Back presses are passed to popLastFragment on the
 * parent fragment manager.
 */
package com.lorremex.trading.modules.navigation.fullscreen

import app.navigation.BackHandler

import activityutils.ActivityFinisher

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.ViewGroupCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment

import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentClosableBinding
import app.fragment.ktx.onFragmentCreate
import com.lorremex.trading.utils.viewbinding.FragmentViewBindingProperty

import java.io.Serializable

import kotlin.reflect.KClass

import app.stories.args.ViewBindingInflater

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import navigation.popLastFragment
import app.logo.replaceFragment

import com.google.android.material.transition.MaterialSharedAxis

class ClosableFragment : Fragment(R.layout.fragment_closable), BackHandler {

    companion object FACTORY {

        /**
         * The key "screen" must match the one the screen getter reads. bundleOf throws if FragmentScreen
         * is neither Serializable nor Parcelable.
         */
        fun newInstance(screen: FragmentScreen): Fragment = ClosableFragment().apply { arguments = bundleOf("screen" to screen) }
    }

    /**
     * The binding comes from the bind function of a ViewBindingInflater built for
     * FragmentClosableBinding, and binding reads it through delegation.
     */
    private val bindingProperty = FragmentViewBindingProperty(ViewBindingInflater(FragmentClosableBinding::class.java)::bind)
    private val binding: FragmentClosableBinding by bindingProperty

    /**
     * The checks run in order, and the first one that matches picks the Bundle getter. A
     * Serializable FragmentScreen is read with getSerializable and a Parcelable one with
     * getParcelable. Any other type ends in the "Unsupported arg class" error.
     */
    private val screen: FragmentScreen
        get() {
            // requireArguments throws when the fragment has no arguments, for example when it was
            // built with the bare constructor instead of newInstance.
            val bundle = requireArguments()
            val argClass: KClass<*> = FragmentScreen::class
            val value: Any? = when {
                argClass == Boolean::class -> bundle.getBoolean("screen")
                argClass == Double::class -> bundle.getDouble("screen")
                argClass == Float::class -> bundle.getFloat("screen")
                argClass == Int::class -> bundle.getInt("screen")
                argClass == Long::class -> bundle.getLong("screen")
                argClass == Bundle::class -> bundle.getBundle("screen")
                argClass == String::class -> bundle.getString("screen")
                argClass == CharSequence::class -> bundle.getCharSequence("screen")
                argClass == List::class ->
                    if (Build.VERSION.SDK_INT < 33) bundle.getSerializable("screen")
                    else bundle.getSerializable("screen", Serializable::class.java)
                // From API 33 the typed getSerializable overload is used; older versions use the
                // untyped call.
                Serializable::class.java.isAssignableFrom(FragmentScreen::class.java) ->
                    if (Build.VERSION.SDK_INT < 33) bundle.getSerializable("screen")
                    else bundle.getSerializable("screen", Serializable::class.java)
                // Same split as above: from API 33 the typed getParcelable overload is used, and
                // below it the generic one.
                Parcelable::class.java.isAssignableFrom(FragmentScreen::class.java) ->
                    if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("screen", Parcelable::class.java)
                    else bundle.getParcelable<Parcelable>("screen")
                else -> error("Unsupported arg class ${FragmentScreen::class}")
            }
            // A null result, for example when no "screen" key was stored, ends in "Missing arg
            // screen". A value of another type fails the cast.
            return value as FragmentScreen? ?: error("Missing arg screen")
        }

    /**
     * Back handling goes to the parent fragment manager, not to the child manager that holds the
     * screen.
     */
    public override fun onBackPressed() = parentFragmentManager.popLastFragment()

    /**
     * Runs as a property initializer, so onFragmentCreate is called during construction.
     */
    private val setupResult = onFragmentCreate(::setupAxisTransitions)

    private fun setupAxisTransitions() {
        // Enter is built with forward set to false over 400 ms, and return with forward set to
        // true over 380 ms, both on axis value 2.
        enterTransition = MaterialSharedAxis(2, false).apply { setDuration(400L) }
        returnTransition = MaterialSharedAxis(2, true).apply { setDuration(380L) }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the root as a transition group, so the shared-axis transition moves it as one unit
        // rather than child by child.
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)
        // The enter transition is held until the first pre-draw pass, so it starts once the view
        // is laid out. Without the doOnPreDraw call it would stay postponed.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }

        // Clicking close passes the host activity to ActivityFinisher.close instead of popping a
        // fragment.
        binding.closeView.setOnClickListener { ActivityFinisher.close(requireActivity()) }
        // After a restore, the child fragment manager brings back its own child, so adding it
        // again would replace it with a fresh instance.
        if (savedInstanceState == null) {
            val scr = screen
            // The screen supplies both the child fragment and its tag, and replaceFragment places
            // the fragment in this layout's R.id.content.
            childFragmentManager.replaceFragment(containerViewId = R.id.content, fragment = scr.createFragment(), tag = scr.tag)
        }
    }
}
