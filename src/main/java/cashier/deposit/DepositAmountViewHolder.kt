/*
 * Renders one deposit-amount row. onBind fills the amount section, fills the bonus section only
 * when bonuses are available, and fills the lottery block. Listeners are set once in init and
 * forward user actions to the callback. The bonus listeners are attached only when bonuses are
 * available, and they are dropped while the holder has no adapter position.
 */
package cashier.deposit

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.deposit2.MimeRaInfoVO
import com.lorremex.trading.R
import app.stories.args.ViewBindingInflater
import app.ui.textview.clearFocusAndHideKeyboard
import app.ui.textview.setStartDrawableRes
import app.ui.textview.setUnderlined
import com.lorremex.trading.databinding.AdapterItemCashierDepositBinding
import deposit.AvailabilityResult
import deposit.DepositAmountVO
import deposit.amountfield.AmountChangeListener

class DepositAmountViewHolder(
    parent: ViewGroup,
    private val depositAmountCallback: DepositAmountCallback,
    private val isBonusesAvailable: Boolean,
    private val binding: AdapterItemCashierDepositBinding =
        ViewBindingInflater(AdapterItemCashierDepositBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : DelegateViewHolder<DepositAmountAdapterItem>(binding.root) {

    /**
     * Keys match the strings in bonusTypeLabels, so binding and the checked-change listener use
     * the same bonus types.
     */
    private val bonusRadioButtons = mapOf(
        "without_bonus" to binding.withoutBonusRadioButton,
        "deposit_bonus" to binding.depositBonusRadioButton,
        "coupon_bonus" to binding.couponBonusRadioButton
    )

    init {
        // Tapping anywhere on the root drops focus from the amount field and hides the keyboard.
        binding.cashierDepositRoot.setOnClickListener {
            binding.cashierDepositRoot.clearFocusAndHideKeyboard()
        }
        // Amount changes reach the callback without the position check used by the bonus controls.
        binding.depositAmountField.setOnAmountChangedListener(object : AmountChangeListener {
            override fun onAmountChanged(amount: Long) = depositAmountCallback.onAmountChanged(amount)
        })
        if (isBonusesAvailable) {
            binding.infoImageView.setOnClickListener {
                safeExecute(depositAmountCallback::onInfoClick)
            }
            binding.addCouponBonusButton.setUnderlined()
            binding.addCouponBonusButton.setOnClickListener {
                safeExecute(depositAmountCallback::onAddCouponClick)
            }
            // Checks made by bindBonuses also reach this listener. getValue throws for any checked
            // id missing from bonusTypeLabels.
            binding.bonusesRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                safeExecute {
                    depositAmountCallback.onBonusSelected(bonusTypeLabels.getValue(checkedId))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindLotteryInfo(vo: MimeRaInfoVO) {
        binding.lotteryInfoView.lotteryInfoRoot.isVisible = vo.isVisible
        binding.lotteryInfoView.ticketsText.setText(vo.ticketsCountHeader)
        binding.lotteryInfoView.ticketsCount.setText("+${vo.ticketsCount}")
        binding.lotteryInfoView.lotteryInfoText.setText(vo.ticketPriceDescription)
    }

    private fun bindBonuses(vo: AvailabilityResult) {
        // A null or unknown selected type leaves the current check state as it is instead of
        // clearing it.
        bonusRadioButtons[vo.selectedBonusType]?.isChecked = true
        binding.withoutBonusValueLabel.setText(vo.withoutBonusValue)
        binding.depositBonusRadioButton.setText(vo.depositBonusTitle)
        binding.depositBonusValueLabel.setText(vo.depositBonusValue)
        binding.couponBonusRadioButton.setText(vo.couponBonusTitle)
        binding.couponBonusValueLabel.setText(vo.couponBonusValue)
        binding.addCouponBonusButton.setText(vo.addCouponBonusText)
        binding.bonusesInfoGroup.isVisible = vo.isBonusesVisible
        // The label is shown only when there is warning text. The text is assigned either way, so
        // null empties it.
        binding.warningLabel.isVisible = vo.warningText != null
        binding.warningLabel.text = vo.warningText
    }

    private fun bindDepositAmount(vo: DepositAmountVO) {
        binding.depositAmountField.bindState(vo.depositAmountFieldVO)
        binding.statusLabel.isVisible = vo.isStatusVisible
        binding.statusValueLabel.isVisible = vo.isStatusVisible
        binding.statusValueLabel.setText(vo.accountStatus)
        binding.statusValueLabel.setStartDrawableRes(vo.accountStatusIcon, R.dimen.amount_status_icon_size)
        // Visibility follows the constructor flag, not the VO.
        binding.creditedAmountLabel.isVisible = isBonusesAvailable
        binding.creditedAmountLabel.setText(vo.creditedSum)
    }

    override fun onBind(item: DepositAmountAdapterItem) {
        bindDepositAmount(item.vo.amountVO)
        // Bonus views keep their previous content when bonuses are unavailable.
        if (isBonusesAvailable) {
            bindBonuses(item.vo.bonusesVO)
        }
        bindLotteryInfo(item.vo.mimeRaInfoVO)
    }

    companion object {

        // Bonus type reported to the callback for each checked radio button id
        private val bonusTypeLabels = mapOf(
            R.id.without_bonus_radio_button to "without_bonus",
            R.id.deposit_bonus_radio_button to "deposit_bonus",
            R.id.coupon_bonus_radio_button to "coupon_bonus",
        )

        private inline fun DepositAmountViewHolder.safeExecute(block: () -> Unit) {
            // The block runs only while the holder has a binding adapter position. Events that
            // arrive when it has none, for example after its item is removed, are ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) block()
        }
    }
}
