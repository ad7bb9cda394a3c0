/*
 * Hosts a stack of FragmentScreen-created fragments inside a full-window AlertDialog. The factory
 * stores the first screen in the arguments, where initialScreen reads it lazily. onCreateDialog
 * inflates the content view once and hands the same view to both the AlertDialog and onCreateView,
 * so the fragment's view lifecycle runs on the dialog's content. The first screen is shown only on
 * a fresh start, and showScreen pushes each later screen onto the child back stack. Back presses
 * are routed to that child stack.
 */
package com.lorremex.trading.modules.navigation.dialog

import com.lorremex.trading.R
import app.navigation.BackHandler
import app.logo.addFragment
import app.logo.handleBackPress
import fragmentutils.makeBundle
import app.logo.replaceFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.registerBackPressed
import app.ui.textview.hideKeyboardInActivity
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import java.io.Serializable

class NavigationHolderDialogFragment : DialogFragment() {

    // ==================== Properties ====================

    // Reads the screen from the arguments, as Serializable or Parcelable depending on its class.
    private val initialScreen: FragmentScreen by lazy {
        val args = arguments
        var value: FragmentScreen? = null
        if (args != null && args.containsKey(INITIAL_SCREEN_KEY)) {
            value = when {
                // The branch depends on which interface FragmentScreen implements at runtime; if
                // it implements neither, the first read fails with an IllegalStateException.
                Serializable::class.java.isAssignableFrom(FragmentScreen::class.java) ->
                    if (Build.VERSION.SDK_INT < 33) {
                        @Suppress("DEPRECATION")
                        args.getSerializable(INITIAL_SCREEN_KEY)
                    } else {
                        args.getSerializable(INITIAL_SCREEN_KEY, Serializable::class.java)
                    }
                Parcelable::class.java.isAssignableFrom(FragmentScreen::class.java) ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelable(INITIAL_SCREEN_KEY, Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>(INITIAL_SCREEN_KEY)
                    }
                else -> error("Unsupported arg class ${FragmentScreen::class}")
            } as FragmentScreen?
        }
        // A missing key or a null stored value throws on first access, which happens in
        // onViewCreated.
        value ?: error("Missing arg $INITIAL_SCREEN_KEY")
    }

    /**
     * Set in onCreateDialog, returned by onCreateView and cleared in onDestroyView.
     */
    private var contentView: View? = null

    // ==================== Public Methods ====================

    override fun getTheme(): Int = R.style.NavigationHolderDialogTheme

    /**
     * Inflated without a parent because no container exists yet when the dialog is being built.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        contentView = requireActivity().layoutInflater.inflate(
            R.layout.dialog_navigation_holder,
            null
        )

        return AlertDialog.Builder(requireContext(), theme)
            .setView(contentView)
            .create()
            .apply {
                // Deferred until the dialog is shown, so the window's content views exist before
                // their layout params are changed.
                setOnShowListener { dialog ->
                    setupDialogWindow(dialog)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = contentView

    /**
     * The keyboard is hidden while the activity is still reachable, and the view reference is
     * dropped only after the superclass teardown.
     */
    override fun onDestroyView() {
        requireActivity().hideKeyboardInActivity()
        super.onDestroyView()
        contentView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as ComponentDialog).registerBackPressed(viewLifecycleOwner) {
            onBackPressed()
        }
        // After recreation the child fragment manager restores its own back stack, so showing the
        // first screen again would duplicate it.
        if (savedInstanceState == null) {
            showScreen(initialScreen)
        }
    }

    fun showScreen(screen: FragmentScreen) {
        val fragment = screen.createFragment()
        // BackHandler fragments are added on top, keeping the fragment below them alive. Other
        // fragments replace the current one. Both cases go on the back stack, so a back press
        // returns to the previous screen.
        if (fragment is BackHandler) {
            childFragmentManager.addFragment(
                containerViewId = R.id.dialog_screens,
                fragment = fragment,
                tag = screen.tag,
                addToBackStack = true
            )
        } else {
            childFragmentManager.replaceFragment(
                containerViewId = R.id.dialog_screens,
                fragment = fragment,
                tag = screen.tag,
                addToBackStack = true
            )
        }

    }

    // ==================== Private Methods ====================

    private fun setupDialogWindow(dialog: DialogInterface?) {
        val currentDialog = dialog as Dialog
        currentDialog.window?.apply {
            // Lets the window extend past the screen bounds.
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        // Each nested AlertDialog container is stretched to MATCH_PARENT so the custom view fills
        // the window. Any id not found is skipped.
        expandWindowView(currentDialog, androidx.appcompat.R.id.parentPanel)
        expandWindowView(currentDialog, androidx.appcompat.R.id.customPanel)
        expandWindowView(currentDialog, androidx.appcompat.R.id.custom)
    }

    private fun expandWindowView(dialog: Dialog, id: Int) {
        dialog.window?.findViewById<ViewGroup>(id)?.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Delegates to the child back stack. The result of handleBackPress is returned unchanged.
     */
    private fun onBackPressed(): Boolean = childFragmentManager.handleBackPress()

    // ==================== Factory ====================

    companion object Factory {
        private const val INITIAL_SCREEN_KEY = "initial_screen"

        fun newInstance(initialScreen: FragmentScreen): NavigationHolderDialogFragment =
            NavigationHolderDialogFragment().apply {
                // This bundle entry is what initialScreen later reads back.
                arguments = makeBundle(INITIAL_SCREEN_KEY to initialScreen)
            }
    }
}
