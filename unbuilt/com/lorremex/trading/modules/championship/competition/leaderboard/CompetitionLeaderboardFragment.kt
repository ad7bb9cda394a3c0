/*
 * Hosts a leaderboard screen that gives the toolbar a title and embeds the actual leaderboard as a
 * child fragment. The competition name arrives through the arguments set by newInstance and is
 * read lazily on first use. It is then passed on to CompetitionLeaderboardViewFragment, which is
 * created in its non-dashboard mode. The title comes from the leaderboard string resource and
 * reaches the toolbar through titleFlow.
 */
package com.lorremex.trading.modules.championship.competition.leaderboard

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.utils.fragment.observeTextRes
import app.logo.replaceFragment
import java.io.Serializable
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import toolbar.TitledFragment

class CompetitionLeaderboardFragment : Fragment(R.layout.fragment_competition_leaderboard), TitledFragment {

    companion object {
        /**
         * Use this factory rather than the constructor, because competitionName calls
         * requireArguments and throws when the bundle or its key is absent.
         */
        fun newInstance(competitionName: String): Fragment = CompetitionLeaderboardFragment().apply {
            arguments = bundleOf(
                ARG_COMPETITION_NAME to competitionName
            )
        }
    }

    private val titleProvider = observeTextRes(R.string.leaderboard)
    /**
     * Satisfies TitledFragment with the flow created from the leaderboard string resource.
     */
    override val titleFlow: g5E0V083wXFXqSx18Mpt<String> = titleProvider.flow

    // Reads the argument with the Bundle getter that matches its expected type
    private val competitionName: String by lazy {
        val key = ARG_COMPETITION_NAME
        val defaultValue: String? = null
        val args = requireArguments()
        val argClass: KClass<*> = String::class
        // Because argClass is fixed to String::class, only the getString branch runs here; a
        // missing key gives null, which falls through the null default to the "Missing arg"
        // exception.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null saved state means the child fragment manager has already restored the
        // embedded fragment, so replacing it again would discard that instance; the check adds it
        // only on first creation.
        if (savedInstanceState == null) {
            childFragmentManager.replaceFragment(
                container = R.id.leaderboardContainer,
                fragment = CompetitionLeaderboardViewFragment.newInstance(competitionName, false),
                tag = "competition_leaderboard_view_fragment"
            )
        }
    }
}

/**
 * Top-level private, so visible only in this file; the view fragment declares its own constant
 * with the same value.
 */
private const val ARG_COMPETITION_NAME = "competition_name"
