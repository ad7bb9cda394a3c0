/*
 * Shows a Compose screen for one DormeNoOffer handed over through the fragment arguments.
 * newInstance stores the offer in the arguments bundle, onAttach injects the view-model factory
 * provider, and onCreateView composes the screen. Composition wraps the provider around AppTheme
 * around composeOffer, which reads the offer back and passes it to detailedMelneToScreen. The
 * field must be injected in onAttach because onAttach runs before onCreateView, and composition
 * reads that field.
 */
package com.lorremex.trading.modules.dormeNo.melneTo.detailed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.dormeno.DormeNoOffer
import app.dormeno.detailed.detailedMelneToScreen
import app.fragment.ktx.onFragmentCreate
import androidx.core.os.bundleOf
import ComposeViewBuilder.composeContent
import javax.inject.Inject
import app.predictions.di.PredictionsProviders
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig
import java.io.Serializable
import kotlin.reflect.KClass

class DetailedMelneToFragment : Fragment() {
    companion object {
        fun newInstance(
            dormeNoOffer: DormeNoOffer,
        ): Fragment = DetailedMelneToFragment().apply {
            // The key must match the one composeOffer reads; bundleOf chooses how to store the
            // offer from its runtime type.
            arguments = bundleOf("fake_prediction_offer" to dormeNoOffer)
        }
    }

    private val injection: Unit = onFragmentCreate()

    /**
     * Set only by the inject call in onAttach; reading it earlier throws because the property is
     * lateinit.
     */
    @Inject
    internal lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs before onCreateView, so viewModelFactoryProvider is set by the time composition
        // reads it.
        PredictionsProviders.get().inject(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
        composeScreen(this@DetailedMelneToFragment)
    }

}

@Composable
private fun composeScreen(fragment: DetailedMelneToFragment) {
    // Makes the injected provider available to every composable nested inside, including the
    // themed screen below.
    ProvideViewModelFactoryProvider(fragment.viewModelFactoryProvider) {
        composeThemed(fragment)
    }
}

@Composable
private fun composeThemed(fragment: DetailedMelneToFragment) {
    AppTheme {
        composeOffer(fragment)
    }
}

@Composable
private fun composeOffer(fragment: DetailedMelneToFragment) {
    // Reads the offer argument with the bundle getter that fits its declared type.
    val arguments = fragment.arguments
    // A missing bundle, a missing key or a stored null all end at the elvis error, so the screen
    // never receives a null offer.
    val dormeNoOffer = (
        if (arguments != null && arguments.containsKey("fake_prediction_offer")) {
            // Always DormeNoOffer::class, so the read falls to the else branch unless that
            // type is one of those listed; Serializable is tried before Parcelable.
            val argClass: KClass<*> = DormeNoOffer::class
            when (argClass) {
                Boolean::class -> arguments.getBoolean("fake_prediction_offer")
                Double::class -> arguments.getDouble("fake_prediction_offer")
                Float::class -> arguments.getFloat("fake_prediction_offer")
                Int::class -> arguments.getInt("fake_prediction_offer")
                Long::class -> arguments.getLong("fake_prediction_offer")
                Bundle::class -> arguments.getBundle("fake_prediction_offer")
                String::class -> arguments.getString("fake_prediction_offer")
                CharSequence::class -> arguments.getCharSequence("fake_prediction_offer")
                // Matches only the List class itself, so a DormeNoOffer never takes this branch.
                List::class -> if (Build.VERSION.SDK_INT < 33) {
                    arguments.getSerializable("fake_prediction_offer")
                } else {
                    // From API 33 the overload that takes a class is used, and the pre-33 untyped
                    // call is kept for older devices.
                    arguments.getSerializable("fake_prediction_offer", Serializable::class.java)
                }
                else -> if (Serializable::class.java.isAssignableFrom(DormeNoOffer::class.java)) {
                    if (Build.VERSION.SDK_INT < 33) {
                        arguments.getSerializable("fake_prediction_offer")
                    } else {
                        arguments.getSerializable("fake_prediction_offer", Serializable::class.java)
                    }
                } else if (Parcelable::class.java.isAssignableFrom(DormeNoOffer::class.java)) {
                    // Reached only when DormeNoOffer is not Serializable but is Parcelable, with
                    // the same API 33 split as above.
                    if (Build.VERSION.SDK_INT >= 33) {
                        arguments.getParcelable("fake_prediction_offer", Parcelable::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>("fake_prediction_offer")
                    }
                } else {
                    // Reached when DormeNoOffer implements neither Serializable nor
                    // Parcelable, so composing fails with this message.
                    error("Unsupported arg class ${DormeNoOffer::class}")
                }
            } as DormeNoOffer?
        } else {
            // Null here is turned into the "Missing arg" error by the elvis below.
            null
        }
    ) ?: error("Missing arg fake_prediction_offer")
    detailedMelneToScreen(
        dormeNoOffer = dormeNoOffer,
    )
}
