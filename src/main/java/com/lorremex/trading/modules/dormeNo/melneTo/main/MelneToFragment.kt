/*
 * Shows a tab whose Compose content is built from an offer and a yes/no option carried in the
 * fragment's arguments. The create factory stores both values in the argument bundle. On attach,
 * PredictionsProviders injects the view model config. On view creation, the content is wrapped in
 * that config's provider and the app theme, and both arguments are read back with a
 * type-dispatching Bundle reader. The title flow comes from a bound string resource.
 */
package com.lorremex.trading.modules.dormeNo.melneTo.main

import app.dormeno.DormeNoOffer
import app.dormeno.YesNo
import app.dormeno.ui.MelneToUiScreen as MakeFakePredictionContent
import IxmeVo.AppTheme
import app.predictions.di.PredictionsProviders
import androidx.core.os.bundleOf
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.fragment.ktx.bindStringResource
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.jvm.JvmStatic
import kotlin.reflect.KClass
import app.navigation.TabItem
import kotlinx.coroutines.flow.Flow
import com.lorremex.trading.R
import dev.zacsweers.metro.MembersInjector
import viewmodel.ViewModelConfig
import ComposeViewBuilder.composeContent

class MelneToFragment :
        TabItem,
        Fragment()
{
    /**
     * The tab title is the live text state of the string resource bound below, so it follows that
     * resource rather than a fixed string.
     */
    override fun observeTitle(): Flow<String> = titleFlow

    /**
     * This lateinit field is set by the injector during onAttach; onCreateView reads it, so
     * reaching view creation without injection throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val editableText = bindStringResource(R.string.melneToTitle)

    private val titleFlow = editableText.textState

    override fun getCurrentView(): View? = super<TabItem>.getCurrentView()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs after super.onAttach and before any onCreateView, which guarantees the factory
        // config is present when composition starts.
        PredictionsProviders.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeContent {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                AppTheme {
                    // Both arguments are required: a fragment built without create() has no bundle
                    // or keys, and checkNotNull then throws IllegalStateException naming the
                    // missing key.
                    val dormeNoOffer =
                        checkNotNull(arguments?.getSerializableExpanded<DormeNoOffer>(ARG_FAKE_PREDICTION_OFFER)) {
                            "Missing arg $ARG_FAKE_PREDICTION_OFFER"
                        }
                    val dormeNoOption =
                        checkNotNull(arguments?.getSerializableExpanded<YesNo>(ARG_FAKE_PREDICTION_OPTION)) {
                            "Missing arg $ARG_FAKE_PREDICTION_OPTION"
                        }

                    MakeFakePredictionContent(
                        dormeNoOffer = dormeNoOffer,
                        dormeNoOption = dormeNoOption,
                    )
                }
            }
        }

    /**
     * injectMembers calls the provider lambda once per injection and passes the result to the
     * static inject, which only assigns the field.
     */
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    class ViewModelFactoryInjector(
        private val viewModelFactoryProvider: () -> ViewModelConfig,
    ) : MembersInjector<MelneToFragment> {
        // Written: the injector's own member, which its supertype asks.
        override fun injectMembers(instance: MelneToFragment) {
            inject(instance, viewModelFactoryProvider())
        }

        companion object {
            @JvmStatic
            fun inject(instance: MelneToFragment, viewModelFactoryProvider: ViewModelConfig) {
                instance.viewModelFactoryProvider = viewModelFactoryProvider
            }
        }
    }

    companion object {
        private const val ARG_FAKE_PREDICTION_OFFER = "fake_prediction_offer"
        private const val ARG_FAKE_PREDICTION_OPTION = "fake_prediction_option"
        /**
         * The values live in the arguments bundle rather than in fields, so they survive the
         * platform recreating the fragment.
         */
        fun create(dormeNoOffer: DormeNoOffer, dormeNoOption: YesNo): Fragment = MelneToFragment().apply {
            arguments = bundleOf(
                ARG_FAKE_PREDICTION_OFFER to dormeNoOffer,
                ARG_FAKE_PREDICTION_OPTION to dormeNoOption,
            )
        }
    }
}

// Reads the argument stored under [key], picking the Bundle getter that fits the requested type;
// returns null when the key is absent.
private inline fun <reified T : Any> Bundle.getSerializableExpanded(key: String): T? {
    // Checking for the key first keeps primitive getters from silently returning defaults, such as
    // 0 from getInt, for a missing key.
    if (!containsKey(key)) return null
    val argClass: KClass<*> = T::class
    val value: Any? = when (argClass) {
        Boolean::class -> getBoolean(key)
        Double::class -> getDouble(key)
        Float::class -> getFloat(key)
        Int::class -> getInt(key)
        Long::class -> getLong(key)
        Bundle::class -> getBundle(key)
        String::class -> getString(key)
        CharSequence::class -> getCharSequence(key)
        // Lists are read back as Serializable, using the class-typed overload on API 33 and above.
        List::class ->
            if (Build.VERSION.SDK_INT < 33) getSerializable(key) else getSerializable(key, Serializable::class.java)
        else -> when {
            // Types that are not Serializable must be Parcelable, otherwise check throws with the
            // unsupported class name.
            !Serializable::class.java.isAssignableFrom(T::class.java) -> {
                check(Parcelable::class.java.isAssignableFrom(T::class.java)) { "Unsupported arg class ${T::class}" }
                if (Build.VERSION.SDK_INT >= 33) {
                    getParcelable(key, Parcelable::class.java)
                } else {
                    getParcelable<Parcelable>(key)
                }
            }
            // Below API 33 the untyped getSerializable is used; from 33 the typed overload is
            // used.
            Build.VERSION.SDK_INT < 33 -> getSerializable(key)
            else -> getSerializable(key, Serializable::class.java)
        }
    }
    // T is reified, so this cast is checked, and a stored value of another type throws
    // ClassCastException here.
    return value as T?
}
