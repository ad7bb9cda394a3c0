/*
 * Builds the VIP paywall screen. It reads its PaywallArgs from the fragment arguments, binds the
 * layout and wires its buttons to the presenter. VipPaywallArgsReader pulls the stored args out of
 * the Bundle. FragmentBindFunction turns a ViewBindingInflater into a function from Fragment to
 * ViewBinding, and VipPaywallFragment uses both. Args go in through newInstance under one key and
 * come back through the lazy paywallArgs property. The presenter pushes VipPaywallState into
 * renderState, which either fills the text or dismisses the sheet; the binding lives from
 * onViewCreated to onDestroyView, so renderState changes nothing outside that window.
 */
package com.lorremex.trading.modules.paywall

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.money.di.MoneyGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentVipPaywallBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import vippaywall.VipPaywallState
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import vippaywall.PaywallArgs
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Wraps a ViewBindingInflater as a plain function of a Fragment so the fragment can call it
 * directly; the result has the general ViewBinding type, and callers cast it to their concrete
 * binding.
 */
class FragmentBindFunction(
    private val bindingInflater: ViewBindingInflater<*>,
) : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {
        return bindingInflater.bind(fragment)
    }
}

/**
 * Reads the [PaywallArgs] stored under [key] in the fragment's arguments,
 * falling back to [default] when the argument is absent.
 */
class VipPaywallArgsReader(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?,
) : () -> Any {

    /**
     * The when picks a Bundle getter by comparing PaywallArgs::class with each listed type. When
     * none matches, the value is read with getSerializable if PaywallArgs implements Serializable,
     * else with getParcelable if it is Parcelable, else an error is thrown. API 33 and up use the
     * typed overloads, and older versions use the deprecated untyped ones.
     */
    override fun invoke(): Any {
        val value = fragment.arguments
            ?.takeIf { bundle -> bundle.containsKey(key) }
            ?.let { bundle ->
                val argClass: KClass<*> = PaywallArgs::class
                when (argClass) {
                    Boolean::class -> bundle.getBoolean(key)
                    Int::class -> bundle.getInt(key)
                    Long::class -> bundle.getLong(key)
                    Float::class -> bundle.getFloat(key)
                    Double::class -> bundle.getDouble(key)
                    String::class -> bundle.getString(key)
                    CharSequence::class -> bundle.getCharSequence(key)
                    Bundle::class -> bundle.getBundle(key)
                    List::class -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable(key, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getSerializable(key)
                        }
                    }
                    else -> {
                        when {
                            Serializable::class.java.isAssignableFrom(PaywallArgs::class.java) -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    bundle.getSerializable(key, Serializable::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    bundle.getSerializable(key)
                                }
                            }

                            Parcelable::class.java.isAssignableFrom(PaywallArgs::class.java) -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    bundle.getParcelable(key, Parcelable::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    bundle.getParcelable<Parcelable>(key)
                                }
                            }

                            else -> error("Unsupported arg class ${PaywallArgs::class}")
                        }
                    }
                } as PaywallArgs?
            }

        // A key that is present but holds null also gives null here, so it falls through to
        // default just like a missing key.
        if (value != null) {
            return value
        }

        if (default != null) {
            return default
        }

        // Reached only when both the stored value and default are null; with the fragment's
        // default of null, a missing argument ends here.
        error("Missing arg $key")
    }
}

/**
 * The VIP paywall, shown in the sheet over a feature kept for VIP users: what reaching that status takes, the deposit that buys it and
 * "already paid", which checks the user's status again and opens the processing-deposit paywall
 * over it, where the user's deposit is checked until it is settled. It stays until the backend reports the
 * user at that status, then closes.
 */
class VipPaywallFragment : NucleusFragment<VipPaywallPresenter>(
    R.layout.fragment_vip_paywall,
    PresenterFactory { MoneyGraph.get().vipPaywallPresenter() },
) {
    // Read on first access rather than at construction, since newInstance sets arguments only
    // after the constructor runs; passing null as default makes a missing argument throw instead
    // of yielding a value.
    val paywallArgs: PaywallArgs by lazy { VipPaywallArgsReader(this, ARG_ARGS, null)() as PaywallArgs }
    private var binding: FragmentVipPaywallBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated, so renderState can already reach it
        // if the base class's setup leads to rendering.
        binding = (FragmentBindFunction(ViewBindingInflater(FragmentVipPaywallBinding::class.java))(this) as FragmentVipPaywallBinding).apply {
            title.setText(R.string.vip_paywall_title)
            depositButton.setText(R.string.vip_paywall_deposit)
            depositButton.setOnClickListener { presenter.confirmPurchase(paywallArgs.type) }
            alreadyPaidButton.setText(R.string.vip_paywall_already_paid)
            // Asks the presenter to restore purchases first, then opens the processing-deposit
            // screen through the graph.
            alreadyPaidButton.setOnClickListener {
                presenter.restorePurchases()
                MoneyGraph.get().openProcessingDeposit()
            }
            openStandardAppButton.isVisible = false
        }
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation: after recreation the saved state is non-null, so the
        // paywall event is not logged again and data is not reloaded.
        if (savedInstanceState == null) presenter.onPlanSelected(paywallArgs.type)
    }

    override fun onResume() {
        super.onResume()
        presenter.setForegroundActive()
    }

    override fun onPause() {
        // Marks the paywall inactive before the base onPause, the mirror of onResume, which marks
        // it active only after the base onResume.
        presenter.setForegroundInactive()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes the safe calls in renderState skip any state that arrives
        // after the view is gone.
        binding = null
    }

    fun renderState(state: VipPaywallState) {
        // A reached status closes the sheet and returns without touching the text.
        if (state.isReached) {
            MoneyGraph.get().dismissSheet()
            return
        }
        // With depositLeft = 50 the text is vip_paywall_text formatted with 50; with null it falls
        // back to vip_paywall_text_unknown.
        binding?.text?.text = state.depositLeft?.let { getString(R.string.vip_paywall_text, it) }
            ?: getString(R.string.vip_paywall_text_unknown)
    }

    companion object {
        private const val ARG_ARGS = "paywall_args"

        /**
         * bundleOf throws for a value of a type Bundle cannot hold, so PaywallArgs must be such a
         * type, such as Serializable or Parcelable, for the reader above to find it.
         */
        fun newInstance(args: PaywallArgs) = VipPaywallFragment().apply { arguments = bundleOf(ARG_ARGS to args) }
    }
}
