package com.lorremex.trading.modules.navigation.tab

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.account.di.AccountGraph
import app.navigation.BackHandler
import app.navigation.TabItem
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentNavigationHolderBinding
import com.synevik.view.NucleusFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mvp.PresenterFactory

/**
 * Hosts a stack of screens under a toolbar: the root screen from its arguments, then the screens
 * opened over it. The toolbar shows the title of the top screen when that screen is a [TabItem],
 * and a back button once there is a screen to go back to (or always, when asked for).
 */
class NavigationHolderFragment :
    NucleusFragment<NavigationHolderPresenter>(R.layout.fragment_navigation_holder, PresenterFactory { AccountGraph.get().navigationHolderPresenter() }),
    BackHandler,
    FragmentManager.OnBackStackChangedListener {

    companion object {
        private const val ARG_ROOT_SCREEN = "root_screen"
        private const val ARG_SHOW_BACK = "show_back"

        fun newInstance(rootScreen: FragmentScreen, showBack: Boolean = false): NavigationHolderFragment =
            NavigationHolderFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ROOT_SCREEN, rootScreen)
                    putBoolean(ARG_SHOW_BACK, showBack)
                }
            }
    }

    private var _binding: FragmentNavigationHolderBinding? = null
    val binding: FragmentNavigationHolderBinding
        get() = checkNotNull(_binding) { "NavigationHolderFragment has no view" }

    var title: String
        get() = binding.toolbarTitle.text.toString()
        set(value) {
            binding.toolbarTitle.text = value
        }

    private var titleJob: Job? = null
    private var viewScope: CoroutineScope? = null

    private val rootScreen: FragmentScreen
        get() {
            val args = requireArguments()
            val screen = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable(ARG_ROOT_SCREEN, FragmentScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(ARG_ROOT_SCREEN) as FragmentScreen?
            }
            return screen ?: error("Missing arg $ARG_ROOT_SCREEN")
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentNavigationHolderBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        binding.backButton.setOnClickListener { onBackPressed() }
        childFragmentManager.addOnBackStackChangedListener(this)
        if (childFragmentManager.findFragmentById(R.id.fragmentContainerId) == null) {
            val screen = rootScreen
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerId, screen.createFragment(), screen.tag)
                .commitNow()
        }
        onBackStackChanged()
    }

    override fun onDestroyView() {
        childFragmentManager.removeOnBackStackChangedListener(this)
        titleJob = null
        viewScope?.cancel()
        viewScope = null
        super.onDestroyView()
        _binding = null
    }

    /** Opens the screen over the current one. */
    fun showScreen(screen: FragmentScreen) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerId, screen.createFragment(), screen.tag)
            .addToBackStack(screen.tag)
            .commit()
    }

    fun openScreen(screen: FragmentScreen) = showScreen(screen)

    /** Goes back to the root screen, then opens the screen over it. */
    fun showScreenFromRoot(screen: FragmentScreen) {
        resetTab()
        showScreen(screen)
    }

    /** Closes every screen opened over the root one. */
    fun resetTab() {
        if (childFragmentManager.backStackEntryCount > 0) {
            val first = childFragmentManager.getBackStackEntryAt(0)
            childFragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** Closes the screen and the ones opened over it; the root screen is not closed. */
    fun closeScreen(screen: FragmentScreen) {
        childFragmentManager.popBackStack(screen.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Closes the top screen; false when only the root screen is shown. */
    override fun onBackPressed(): Boolean {
        val top = childFragmentManager.findFragmentById(R.id.fragmentContainerId)
        if (top is BackHandler && top.onBackPressed()) return true
        if (childFragmentManager.backStackEntryCount == 0) return false
        childFragmentManager.popBackStack()
        return true
    }

    override fun onBackStackChanged() {
        val binding = _binding ?: return
        val showBack = childFragmentManager.backStackEntryCount > 0 || requireArguments().getBoolean(ARG_SHOW_BACK)
        binding.backButton.visibility = if (showBack) View.VISIBLE else View.GONE
        val top: Fragment? = childFragmentManager.findFragmentById(R.id.fragmentContainerId)
        titleJob?.cancel()
        titleJob = null
        if (top is TabItem) {
            titleJob = viewScope?.launch { bindTitle(top) }
        }
    }
}
