/*
 * Shows a competition's podium of the top three and its full ranking in two lists, filled from
 * CompetitionLeaderboardViewModel. newInstance stores the competition name and a dashboard flag in
 * the arguments, and both are read lazily. In onViewCreated the flag chooses the title text and
 * layout, and the name is passed to getLeaderboard. Each leaderboard emission fills both lists;
 * the adapters are created on the first emission after each new view and reused after that.
 */
package com.lorremex.trading.modules.championship.competition.leaderboard

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCompetitionLeaderboardViewBinding
import java.io.Serializable
import kotlin.reflect.KClass
import viewbinder.FragmentViewBinder
import viewbinder.viewBinding

@AndroidEntryPoint
class CompetitionLeaderboardViewFragment : Fragment(R.layout.fragment_competition_leaderboard_view) {

    private val binding by viewBinding(FragmentViewBinder(FragmentCompetitionLeaderboardViewBinding::class.java)::bind)

    companion object {
        @JvmStatic
        fun newInstance(competitionName: String, isDashboardScreen: Boolean): Fragment =
            CompetitionLeaderboardViewFragment().apply {
                // The lazy readers below throw for a missing name, while a missing flag simply
                // reads as false.
                arguments = bundleOf(
                    ARG_COMPETITION_NAME to competitionName,
                    ARG_IS_DASHBOARD_SCREEN to isDashboardScreen
                )
            }
    }

    /**
     * Tracks whether the current view's lists already have adapters; it belongs to the view rather
     * than to the fragment instance, so onViewCreated clears it.
     */
    private var didSetupAdapters: Boolean = false

    /**
     * viewModels() scopes the model to this fragment, so it outlives view recreation while the
     * binding does not.
     */
    private val viewModel: CompetitionLeaderboardViewModel by viewModels()

    // Reads the argument with the Bundle getter that matches its expected type
    private val competitionName: String by lazy {
        val key = ARG_COMPETITION_NAME
        val defaultValue: String? = null
        val args = requireArguments()
        val argClass: KClass<*> = String::class
        // Only the getString branch is taken since argClass is String::class; a null result ends
        // in the "Missing arg" exception.
        val value: Any? = when (argClass) {
            Boolean::class -> args.getBoolean(key)
            Double::class -> args.getDouble(key)
            Float::class -> args.getFloat(key)
            Int::class -> args.getInt(key)
            Long::class -> args.getLong(key)
            Bundle::class -> args.getBundle(key)
            String::class -> args.getString(key)
            CharSequence::class -> args.getCharSequence(key)
            List::class -> if (Build.VERSION.SDK_INT < 33) {
                args.getSerializable(key)
            } else {
                args.getSerializable(key, Serializable::class.java)
            }
            else -> if (!Serializable::class.java.isAssignableFrom(String::class.java)) {
                if (!Parcelable::class.java.isAssignableFrom(String::class.java)) {
                    throw IllegalStateException("Unsupported arg class ${String::class}")
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable(key, Parcelable::class.java)
                } else {
                    args.getParcelable<Parcelable>(key)
                }
            } else if (Build.VERSION.SDK_INT < 33) {
                args.getSerializable(key)
            } else {
                args.getSerializable(key, Serializable::class.java)
            }
        }
        (value as String?) ?: defaultValue ?: throw IllegalStateException("Missing arg $key")
    }

    // Reads the argument with the Bundle getter that matches its expected type
    private val isDashboardScreen: Boolean by lazy {
        val key = ARG_IS_DASHBOARD_SCREEN
        val defaultValue: Boolean? = null
        val args = requireArguments()
        val argClass: KClass<*> = Boolean::class
        // Only the getBoolean branch runs; getBoolean returns false for an absent key, so a
        // missing flag yields false rather than the exception.
        val value: Any? = when (argClass) {
            Boolean::class -> args.getBoolean(key)
            Double::class -> args.getDouble(key)
            Float::class -> args.getFloat(key)
            Int::class -> args.getInt(key)
            Long::class -> args.getLong(key)
            Bundle::class -> args.getBundle(key)
            String::class -> args.getString(key)
            CharSequence::class -> args.getCharSequence(key)
            List::class -> if (Build.VERSION.SDK_INT < 33) {
                args.getSerializable(key)
            } else {
                args.getSerializable(key, Serializable::class.java)
            }
            else -> if (!Serializable::class.java.isAssignableFrom(Boolean::class.javaObjectType)) {
                if (!Parcelable::class.java.isAssignableFrom(Boolean::class.javaObjectType)) {
                    throw IllegalStateException("Unsupported arg class ${Boolean::class}")
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable(key, Parcelable::class.java)
                } else {
                    args.getParcelable<Parcelable>(key)
                }
            } else if (Build.VERSION.SDK_INT < 33) {
                args.getSerializable(key)
            } else {
                args.getSerializable(key, Serializable::class.java)
            }
        }
        (value as Boolean?) ?: defaultValue ?: throw IllegalStateException("Missing arg $key")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment returning from the back stack keeps this field but gets a new view whose
        // lists have no adapters, so the flag is reset to force adapter creation on the next
        // emission.
        didSetupAdapters = false

        when(isDashboardScreen) {
            true -> setupForDashboard()
            false -> setupForLeaderboard()
        }

        viewModel.getLeaderboard(competitionName = competitionName)
        // Adapters are attached on the first emission, and the casts that follow depend on that
        // order, since before setup the lists hold no adapter of these types; topThree then goes
        // to the horizontal podium and all to the vertical list.
        viewModel.leaderboard.observe { leaderboard ->
            if (!didSetupAdapters) {
                didSetupAdapters = true
                setUpPodiumAdapter()
                setUpLeaderboardAdapter()
            }
            (binding.leaderboardView.podiumView.adapter as PodiumAdapter).submitList(leaderboard.topThree)
            (binding.leaderboardView.leaderboardList.adapter as CompetitionLeaderboardAdapter).submitList(leaderboard.all)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupForLeaderboard() {
        // Full-leaderboard mode keeps the profile button visible and wires it to the navigation
        // action toward the profile screen.
        binding.leaderboardView.title.text = "Leaderboard | Alex Sample"
        binding.leaderboardView.viewProfile.setOnClickListener {
            findNavController().navigate(R.id.action_competitionMainFragment_to_profileFragment)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupForDashboard() {
        binding.leaderboardView.title.text = "Leaderboard"
        // Dashboard mode hides the profile button and divider, and moves the title's top
        // constraint from below another view (topToBottom set to UNSET) to the parent's top, so
        // the title sits at the top of the parent instead of following the hidden views.
        with(binding.leaderboardView) {
            viewProfile.gone()
            divider2.gone()
            title.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = PARENT_ID
                }
            }
        }
    }

    private fun setUpPodiumAdapter() {
        // Horizontal list for the podium entries; the with... calls return the adapter, so the
        // result of the chain is what gets assigned.
        binding.leaderboardView.podiumView.adapter = PodiumAdapter(object : PodiumAdapter.ItemListener {
            override fun onItemClick(podium: Podium) {

            }
        })
            .withHasStableIds(true)
            .withLinearLayoutManager(
                RecyclerView.HORIZONTAL,
                layoutDirSupport = true
            )
    }

    private fun setUpLeaderboardAdapter() {
        // Vertical list for the full ranking, built the same way as the podium list.
        binding.leaderboardView.leaderboardList.adapter = CompetitionLeaderboardAdapter(object : CompetitionLeaderboardAdapter.ItemListener {
            override fun onItemClick(position: CompetitionLeaderboardModel) {

            }
        })
            .withHasStableIds(true)
            .withLinearLayoutManager(
                RecyclerView.VERTICAL,
                layoutDirSupport = true
            )
    }
}

/**
 * File-private constants; the name key matches the one CompetitionLeaderboardFragment uses for its
 * own argument.
 */
private const val ARG_COMPETITION_NAME = "competition_name"
private const val ARG_IS_DASHBOARD_SCREEN = "is_dashboard_screen"
