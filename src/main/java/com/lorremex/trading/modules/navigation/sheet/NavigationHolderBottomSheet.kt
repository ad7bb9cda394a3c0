/*
 * Hosts a stack of child fragment screens inside a bottom sheet dialog. On first creation it shows
 * the screen passed through newInstance. Each change to the child back stack re-reads the top
 * navigation fragment. That fragment decides whether the header shows, whether its title is
 * collected and which peek height is used. Back presses from the dialog and from the header back
 * button go to the child fragment manager, and the close button dismisses the sheet. When the
 * dialog shows, the sheet is collapsed at the window height minus the header height.
 */
package com.lorremex.trading.modules.navigation.sheet

import app.stories.args.ViewBindingInflater
import app.stories.args.FragmentViewBindingProperty

import com.lorremex.trading.R

import app.logo.addFragment
import fragmentutils.makeBundle
import app.logo.getNavigationFragments
import app.logo.handleBackPress
import app.logo.replaceFragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.ComponentDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorremex.trading.databinding.FragmentSheetBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.navigation.BackHandler
import app.navigation.TabItem

import app.sheet.ScreenMarker

import extensions.dimensionPixelSize
import extensions.getAvailableHeight
import app.channel.getColorCompat
import extensions.getWindowHeight
import app.channel.isLandscape

import app.ui.textview.hideKeyboardInActivity
import views.setTint

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.registerBackPressed

import androidx.lifecycle.repeatOnLifecycle

class NavigationHolderBottomSheet : BottomSheetDialogFragment(), FragmentManager.OnBackStackChangedListener {
    private val binding: FragmentSheetBinding by FragmentViewBindingProperty(ViewBindingInflater(FragmentSheetBinding::class.java)::bind)

    /**
     * Uses the same key that newInstance writes; there is no default, so reading it without that
     * argument throws.
     */
    private val initialScreen: FragmentScreen by argument<FragmentScreen>("initial_screen")

    /**
     * Holds the title collection for the current top fragment; it is cancelled before each header
     * update so only one collector writes the title.
     */
    private var titleJob: Job? = null

    private fun setupHeader() {
        val titleColor = requireContext().getColorCompat(R.color.titleColor)
        binding.header.headerTitle.setTextColor(titleColor)

        binding.header.backView.setTint(titleColor)
        binding.header.closeView.setTint(titleColor)
    }

    /**
     * Peek and max height are set to the same value, so the collapsed sheet opens at its full
     * allowed height.
     */
    private fun updateSheetState() {
        if (isVisible) {
            val peekHeight = calcPeekHeight()

            bottomSheetBehavior().setPeekHeight(peekHeight)
            bottomSheetBehavior().setMaxHeight(peekHeight)
            bottomSheetBehavior().setSkipCollapsed(false)

            bottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    private fun calcPeekHeight(): Int {
        val headerHeight: Int = requireContext().dimensionPixelSize(R.dimen.headerHeight)
        // For example, a 2000 px window with a 56 px header gives a peek height of 1944 px.
        return requireContext().getWindowHeight() - headerHeight
    }

    private fun calcHalfHeight(): Int {
        val windowHeight: Int = requireContext().getWindowHeight()
        val availableHeight: Int = requireContext().getAvailableHeight()
        val smallest: Int = minOf(availableHeight, windowHeight)
        val largest: Int = maxOf(availableHeight, windowHeight)
        // Takes the smaller height plus a quarter of the gap: available 1800 and window 2000 give
        // 1800 + 200 / 4 = 1850.
        return smallest + (largest - smallest) / 4
    }

    fun showScreen(screen: FragmentScreen) {
        val fragment: Fragment = screen.createFragment()
        // BackHandler screens replace the current content, while other screens are added on top of
        // it.
        if (fragment is BackHandler) {
            childFragmentManager.replaceFragment(R.id.sheet_content, fragment, screen.tag, true)
        } else {
            childFragmentManager.addFragment(R.id.sheet_content, fragment, screen.tag, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and removed in onDestroy, so the listener lasts for the whole
        // fragment, not just its view.
        childFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {
        updateTopFragment()
    }

    override fun onDestroy() {
        childFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        requireActivity().hideKeyboardInActivity()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: SheetDialog = SheetDialog(requireContext(), theme).apply {
            setOnShowListener { di ->
                if (findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) != null) {
                    updateSheetState()
                }
            }

            // In landscape the window draws behind the system bars, and those bars are hidden.
            if (requireContext().isLandscape) {
                val window = requireNotNull(window)
                WindowCompat.setDecorFitsSystemWindows(window, false)

                val windowInsetsController: WindowInsetsControllerCompat =
                    WindowInsetsControllerCompat(window, window.decorView)
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            }
        }

        return dialog
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHeader()

        (dialog as ComponentDialog).registerBackPressed(viewLifecycleOwner) {
            onBackPressed()
        }

        binding.header.backView.setOnClickListener {
            onBackPressed()
        }

        binding.header.closeView.setOnClickListener {
            dismiss()
        }

        // After recreation the child fragment manager restores its own stack, so showing the
        // initial screen again would duplicate it.
        if (savedInstanceState == null) showScreen(initialScreen)

        // Syncs the header and peek height with the current stack even when no back stack change
        // follows, as with a restored stack.
        updateTopFragment()
    }

    /**
     * Both callers ignore the returned flag.
     */
    private fun onBackPressed(): Boolean = childFragmentManager.handleBackPress()

    private fun updateTopFragment() {
        // An empty stack leaves the header and peek height unchanged.
        val fragment: Fragment = topFragment() ?: return

        updateHeaderVisibility(fragment)
        applyPeekHeight(fragment)
    }

    private fun applyPeekHeight(fragment: Fragment) {
        this.bottomSheetBehavior().setPeekHeight(
            when (fragment) {
                is ScreenMarker -> calcHalfHeight()
                else -> BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }
        )
    }

    private fun updateHeaderVisibility(fragment: Fragment) {
        titleJob?.cancel()
        binding.header.sheetHeaderRoot.visibility = when (fragment) {
            is TabItem -> {
                // Launched in the child's scope, so the collection ends when that child is
                // destroyed.
                titleJob = fragment.lifecycleScope.launch {
                    // Collects the title while this sheet, not the child fragment, is started.
                    this@NavigationHolderBottomSheet.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        fragment.observeTitle().collect { title ->
                            binding.header.headerTitle.text = title
                        }
                    }
                }

                // With only the initial screen on the stack there is nothing to go back to, so the
                // back button is hidden.
                binding.header.backView.visibility = when (childFragmentManager.backStackEntryCount) {
                    0, 1 -> View.GONE
                    else -> View.VISIBLE
                }

                View.VISIBLE
            }
            else -> View.GONE
        }
    }

    private fun topFragment(): Fragment? {
        // The last navigation fragment is treated as the visible screen.
        return childFragmentManager.getNavigationFragments().lastOrNull()
    }

    private fun bottomSheetBehavior(): BottomSheetBehavior<FrameLayout> =
        (dialog as BottomSheetDialog).behavior

    companion object {
        fun newInstance(
            initialScreen: FragmentScreen,
        ): NavigationHolderBottomSheet = NavigationHolderBottomSheet().apply {
            // Stores the screen under the key that the initialScreen delegate reads.
            arguments = makeBundle(
                "initial_screen" to initialScreen,
            )
        }
    }
}
