/*
 * Shows a full-screen blocking notice built from a PlatformBlockingScreenVO passed in the fragment
 * arguments. newInstance stores the object in a Bundle under one key. The lazy
 * platformBlockingScreenVO property reads it back on first access, choosing a Bundle getter from
 * the interfaces the type implements. onViewCreated then fills the reason, support text,
 * background and close button from it, and that button finishes the host activity.
 */
package com.lorremex.trading.modules.platformblocking

import activityutils.ActivityFinisher
import platformblockingmodel.PlatformBlockingScreenVO
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentPlatformBlockingScreenBinding
import com.lorremex.trading.utils.viewbinding.FragmentViewBindingProperty
import java.io.Serializable
import kotlin.reflect.KClass
import app.stories.args.ViewBindingInflater
import drawableutils.createBackground

class PlatformBlockingScreenFragment : Fragment(R.layout.fragment_platform_blocking_screen) {

    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentPlatformBlockingScreenBinding::class.java)::bind
    )

    /**
     * This is evaluated once, on first access from onViewCreated. requireArguments throws if the
     * fragment was created without arguments, so it must be built through newInstance.
     */
    val platformBlockingScreenVO: PlatformBlockingScreenVO by lazy {
        val bundle = requireArguments()
        val argumentClass: KClass<*> = PlatformBlockingScreenVO::class
        // Reads the argument by its type, falling back to Serializable or Parcelable
        val value: Any? = when {
            argumentClass == Boolean::class -> bundle.getBoolean(PLATFORM_BLOCKING_SCREEN_VO)
            argumentClass == Double::class -> bundle.getDouble(PLATFORM_BLOCKING_SCREEN_VO)
            argumentClass == Float::class -> bundle.getFloat(PLATFORM_BLOCKING_SCREEN_VO)
            argumentClass == Int::class -> bundle.getInt(PLATFORM_BLOCKING_SCREEN_VO)
            argumentClass == Long::class -> bundle.getLong(PLATFORM_BLOCKING_SCREEN_VO)
            argumentClass == Bundle::class -> bundle.getBundle(PLATFORM_BLOCKING_SCREEN_VO)
            argumentClass == String::class -> bundle.getString(PLATFORM_BLOCKING_SCREEN_VO)
            argumentClass == CharSequence::class -> bundle.getCharSequence(PLATFORM_BLOCKING_SCREEN_VO)
            argumentClass == List::class -> if (Build.VERSION.SDK_INT < 33) {
                bundle.getSerializable(PLATFORM_BLOCKING_SCREEN_VO) as? Serializable
            } else {
                bundle.getSerializable(PLATFORM_BLOCKING_SCREEN_VO, Serializable::class.java)
            }
            // Serializable is tested before Parcelable, so a type implementing both is read with
            // getSerializable. From API 33 the typed overload is used; below it, the legacy getter
            // with a safe cast is used.
            Serializable::class.java.isAssignableFrom(PlatformBlockingScreenVO::class.java) ->
                if (Build.VERSION.SDK_INT < 33) {
                    bundle.getSerializable(PLATFORM_BLOCKING_SCREEN_VO) as? Serializable
                } else {
                    bundle.getSerializable(PLATFORM_BLOCKING_SCREEN_VO, Serializable::class.java)
                }
            Parcelable::class.java.isAssignableFrom(PlatformBlockingScreenVO::class.java) ->
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(PLATFORM_BLOCKING_SCREEN_VO, Parcelable::class.java)
                } else {
                    bundle.getParcelable<Parcelable>(PLATFORM_BLOCKING_SCREEN_VO)
                }
            else -> throw IllegalStateException("Unsupported arg class $argumentClass")
        }
        // A missing key yields null and the "Missing arg" exception. A stored value of another
        // type fails this cast with ClassCastException instead.
        value as PlatformBlockingScreenVO?
            ?: throw IllegalStateException("Missing arg $PLATFORM_BLOCKING_SCREEN_VO")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the property here parses the arguments before any view is bound.
        bindContent(platformBlockingScreenVO)

        binding.closeView.setOnClickListener {
            // activity is null once the fragment is detached, and then the click does nothing.
            activity?.let { ActivityFinisher.finish(it) }
        }
    }

    private fun bindContent(platformBlockingScreenVO: PlatformBlockingScreenVO) {
        binding.blockingReason.text = platformBlockingScreenVO.reason
        // GONE rather than INVISIBLE, so a hidden close button takes no layout space.
        binding.closeView.visibility = if (platformBlockingScreenVO.isCloseAllowed) View.VISIBLE else View.GONE
        binding.contactToSupport.text = platformBlockingScreenVO.supportText
        binding.platformBlockingScreenRoot.background =
            requireContext().createBackground(platformBlockingScreenVO.backgroundColor)
    }

    companion object {
        /**
         * newInstance writes under this key and the lazy reader reads under it, so both must use
         * the same value.
         */
        private const val PLATFORM_BLOCKING_SCREEN_VO = "platform_blocking_screen_vo"

        /**
         * bundleOf picks the put method from the object's runtime type, which the reader's
         * Serializable and Parcelable branches mirror.
         */
        fun newInstance(platformBlockingScreenVO: PlatformBlockingScreenVO): Fragment {
            return PlatformBlockingScreenFragment().apply {
                arguments = bundleOf(
                    PLATFORM_BLOCKING_SCREEN_VO to platformBlockingScreenVO
                )
            }
        }
    }
}
