/*
 * Shows a deposit proposal built from DepositProposalArgs and routes its buttons to
 * DepositProposalPresenter. newInstance stores the args as a Serializable under "args". The
 * private argument delegate reads them back lazily on first access, choosing a Bundle getter by
 * the requested type. On view creation, leverage and amount are displayed straight from the args,
 * and the GOV_TRADING flag decides whether the separator and its text appear. close finishes the
 * hosting activity.
 */
package com.lorremex.trading.modules.trading.deposit.proposal

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.BuildConfig
import com.lorremex.trading.databinding.FragmentWalletProposalBinding
import com.lorremex.trading.modules.brironia.payment.visible
import com.lorremex.trading.modules.trading.charts.timeframe.ViewBindingFragment
import deposit.DepositProposalArgs
import java.io.Serializable

class DepositProposalFragment :
    ViewBindingFragment<DepositProposalPresenter, DepositProposalState, FragmentWalletProposalBinding>() {

    override val bind by bindingInflater(ViewBindingInflater<FragmentWalletProposalBinding>::bind)
    override val presenter by fragmentPresenter<DepositProposalPresenter>()
    /**
     * Resolved on first read, so a missing "args" entry throws at that point rather than at
     * creation.
     */
    val args by argument<DepositProposalArgs>("args")

    /** The proposal's source, which the presenter reports with each event. */
    val sourceIdArg: String
        get() = args.sourceId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Deposit and maybe-later use debounced listeners; close uses plain onClick, and both
        // dismiss paths call cancelDeposit.
        binding.depositButton.setDebounceOnClickListener { presenter.onDepositClick() }
        binding.maybeLaterButton.setDebounceOnClickListener { presenter.cancelDeposit() }
        binding.closeButton.onClick { presenter.cancelDeposit() }

        binding.govSeparator.visible = BuildConfig.GOV_TRADING
        binding.govText.visible = BuildConfig.GOV_TRADING
        display(DepositProposalState(args.leverage, args.amount))
    }

    fun display(state: DepositProposalState) = with(binding) {
        binding.leverageText.setTextAnimated(state.leverage)
        binding.amountText.setTextAnimated(state.amount)

        // The container is revealed only after both texts are set.
        binding.mainContainer.visible()
    }

    fun close() {
        activity?.finish()
    }

    companion object {
        fun newInstance(depositProposal: DepositProposalArgs) = DepositProposalFragment().apply {
            // The key must match the one passed to argument, or the lazy read throws "Missing
            // arg".
            arguments = Bundle().apply { putSerializable("args", depositProposal) }
        }
    }
}

/** Lazily reads the fragment argument stored under [key], falling back to [default] when it is absent. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
private inline fun <reified T : Any> Fragment.argument(key: String, default: T? = null): Lazy<T> = lazy {
    val bundle = arguments
    val value: T? = if (bundle != null && bundle.containsKey(key)) {
        // T is reified, so the branch is picked from the requested type. Because containsKey
        // passed, primitive getters return the stored value.
        when (T::class) {
            Boolean::class -> bundle.getBoolean(key)
            Double::class -> bundle.getDouble(key)
            Float::class -> bundle.getFloat(key)
            Int::class -> bundle.getInt(key)
            Long::class -> bundle.getLong(key)
            Bundle::class -> bundle.getBundle(key)
            String::class -> bundle.getString(key)
            CharSequence::class -> bundle.getCharSequence(key)
            List::class -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(key)
            } else {
                bundle.getSerializable(key, Serializable::class.java)
            }
            else -> when {
                // DepositProposalArgs lands here, since newInstance stores it with
                // putSerializable.
                Serializable::class.java.isAssignableFrom(T::class.java) ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(key)
                    } else {
                        bundle.getSerializable(key, Serializable::class.java)
                    }
                Parcelable::class.java.isAssignableFrom(T::class.java) ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(key, Parcelable::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>(key)
                    }
                else -> error("Unsupported arg class ${T::class}")
            }
        } as T?
    } else {
        null
    }
    // If the key is absent, or is present but holds null, the default is used. Without a default,
    // the read throws.
    value ?: default ?: error("Missing arg $key")
}
