/*
 * Shows lottery tickets of one type as a Compose screen hosted in a fragment. newInstance stores
 * the ticket type in the arguments under "tickets_type", and the lazy ticketType reads it back on
 * first use. onAttach injects the view-model factory provider. onCreateView then picks a title
 * string for the type and wraps the screen in that provider and the app theme, so injection must
 * run before the view is built.
 */
package com.lorremex.trading.modules.lottery.tickets

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import com.lorremex.trading.modules.lottery.LotteryTicketType
import app.events.di.EventsGraph
import ComposeViewBuilder.composeContent
import app.fragment.ktx.onFragmentCreate
import com.lorremex.trading.R
import app.text.fromRes
import IxmeVo.AppTheme
import ui.showRaltaRoScreen
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass

class RaltaRoFragment : Fragment() {

    private val fragmentSetup = onFragmentCreate()

    /**
     * Set by EventsGraph in onAttach; as a lateinit property, reading it before then throws.
     */
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    // Reads the ticket type passed to newInstance from the fragment arguments.
    private val ticketType: LotteryTicketType by lazy {
        val key = "tickets_type"
        val defaultValue: LotteryTicketType? = null
        val arguments = arguments
        var value: LotteryTicketType? = null
        if (arguments != null && arguments.containsKey(key)) {
            // argClass is always LotteryTicketType, so none of the primitive, Bundle, String or
            // List branches match and the else branch chooses between Parcelable and Serializable.
            val argClass: KClass<*> = LotteryTicketType::class
            value = when (argClass) {
                Boolean::class -> arguments.getBoolean(key)
                Double::class -> arguments.getDouble(key)
                Float::class -> arguments.getFloat(key)
                Int::class -> arguments.getInt(key)
                Long::class -> arguments.getLong(key)
                Bundle::class -> arguments.getBundle(key)
                String::class -> arguments.getString(key)
                CharSequence::class -> arguments.getCharSequence(key)
                List::class -> if (Build.VERSION.SDK_INT < 33) {
                    arguments.getSerializable(key)
                } else {
                    arguments.getSerializable(key, Serializable::class.java)
                }
                else -> when {
                    // A type that is not Serializable must be Parcelable, otherwise check throws
                    // IllegalStateException with the unsupported-class message.
                    !Serializable::class.java.isAssignableFrom(LotteryTicketType::class.java) -> {
                        check(Parcelable::class.java.isAssignableFrom(LotteryTicketType::class.java)) {
                            "Unsupported arg class ${LotteryTicketType::class}"
                        }
                        // API 33 and above use the typed getParcelable overload; older levels fall
                        // back to the untyped one.
                        if (Build.VERSION.SDK_INT >= 33) {
                            arguments.getParcelable(key, Parcelable::class.java)
                        } else {
                            arguments.getParcelable<Parcelable>(key)
                        }
                    }
                    Build.VERSION.SDK_INT < 33 -> arguments.getSerializable(key)
                    else -> arguments.getSerializable(key, Serializable::class.java)
                }
            } as LotteryTicketType?
        }
        // The default is null, so a missing key or a null stored value throws
        // IllegalStateException naming the key; the fragment must be created through newInstance.
        value ?: defaultValue ?: throw IllegalStateException("Missing arg $key")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first access to ticketType happens here, so a missing argument fails view creation;
        // the when covers all three subtypes, so it needs no else branch.
        val titleRes = when (ticketType) {
            is LotteryTicketType.Activating -> R.string.lottery_tickets_activating
            is LotteryTicketType.Active -> R.string.lottery_tickets_active
            is LotteryTicketType.Deactivated -> R.string.lottery_tickets_deactivated
        }

        return composeContent {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                AppTheme {
                    showRaltaRoScreen(ticketType, titleRes.fromRes())
                }
            }
        }
    }

    companion object {
        /**
         * The key must match the one the lazy ticketType reader looks up, or that reader throws.
         */
        fun newInstance(lotteryTicketType: LotteryTicketType): Fragment {

            return RaltaRoFragment().also {
                it.arguments = bundleOf("tickets_type" to lotteryTicketType)
            }
        }
    }
}
