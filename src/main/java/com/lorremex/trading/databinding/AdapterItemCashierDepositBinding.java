/*
 * Binds the cashier deposit item, rooted at a ConstraintLayout, to a holder of typed references.
 * These cover the bonus-choice radio buttons and value labels, the deposit amount field, the
 * status and warning texts, and an embedded lottery-info section. inflate produces the tree and
 * delegates to bind, which finds each child by id in a fixed order and stops at the first one
 * missing. The lottery-info child is not kept as a raw view: bind passes it to
 * ViewCashierLotteryInfoBinding.bind, so that section is bound in the same call. Fields are final
 * and assigned once in the private constructor.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lorremex.trading.modules.brironia.deposit.field.DepositAmountField;

public final class AdapterItemCashierDepositBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addCouponBonusButton;

    /**
     * A ConstraintLayout Group, a helper in the hierarchy that sets the visibility of the views it
     * references. It is found by id like any other child.
     */
    @NonNull
    public final Group bonusesInfoGroup;

    @NonNull
    public final TextView bonusesOffersCouponsLabel;

    @NonNull
    public final RadioGroup bonusesRadioGroup;

    /**
     * Same object as rootView; bind assigns both from the root view.
     */
    @NonNull
    public final ConstraintLayout cashierDepositRoot;

    @NonNull
    public final RadioButton couponBonusRadioButton;

    @NonNull
    public final TextView couponBonusValueLabel;

    @NonNull
    public final TextView creditedAmountLabel;

    @NonNull
    public final TextView creditedLabel;

    @NonNull
    public final DepositAmountField depositAmountField;

    @NonNull
    public final RadioButton depositBonusRadioButton;

    @NonNull
    public final TextView depositBonusValueLabel;

    @NonNull
    public final ImageView infoImageView;

    /**
     * Holds the nested binding built from the view found under R.id.lottery_info_view, giving
     * typed access to that section.
     */
    @NonNull
    public final ViewCashierLotteryInfoBinding lotteryInfoView;

    /**
     * Typed as plain View, so bind does no cast here and any view class with this id is accepted.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView statusValueLabel;

    @NonNull
    public final TextView warningLabel;

    @NonNull
    public final RadioButton withoutBonusRadioButton;

    @NonNull
    public final TextView withoutBonusValueLabel;

    /**
     * Called only from bind, after all nineteen child lookups and the nested bind have succeeded.
     */
    private AdapterItemCashierDepositBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addCouponBonusButton, @NonNull Group bonusesInfoGroup,
            @NonNull TextView bonusesOffersCouponsLabel, @NonNull RadioGroup bonusesRadioGroup,
            @NonNull ConstraintLayout cashierDepositRoot, @NonNull RadioButton couponBonusRadioButton,
            @NonNull TextView couponBonusValueLabel, @NonNull TextView creditedAmountLabel,
            @NonNull TextView creditedLabel, @NonNull DepositAmountField depositAmountField,
            @NonNull RadioButton depositBonusRadioButton, @NonNull TextView depositBonusValueLabel,
            @NonNull ImageView infoImageView, @NonNull ViewCashierLotteryInfoBinding lotteryInfoView,
            @NonNull View separator, @NonNull TextView statusLabel, @NonNull TextView statusValueLabel,
            @NonNull TextView warningLabel, @NonNull RadioButton withoutBonusRadioButton,
            @NonNull TextView withoutBonusValueLabel) {
        this.rootView = rootView;
        this.addCouponBonusButton = addCouponBonusButton;
        this.bonusesInfoGroup = bonusesInfoGroup;
        this.bonusesOffersCouponsLabel = bonusesOffersCouponsLabel;
        this.bonusesRadioGroup = bonusesRadioGroup;
        this.cashierDepositRoot = cashierDepositRoot;
        this.couponBonusRadioButton = couponBonusRadioButton;
        this.couponBonusValueLabel = couponBonusValueLabel;
        this.creditedAmountLabel = creditedAmountLabel;
        this.creditedLabel = creditedLabel;
        this.depositAmountField = depositAmountField;
        this.depositBonusRadioButton = depositBonusRadioButton;
        this.depositBonusValueLabel = depositBonusValueLabel;
        this.infoImageView = infoImageView;
        this.lotteryInfoView = lotteryInfoView;
        this.separator = separator;
        this.statusLabel = statusLabel;
        this.statusValueLabel = statusValueLabel;
        this.warningLabel = warningLabel;
        this.withoutBonusRadioButton = withoutBonusRadioButton;
        this.withoutBonusValueLabel = withoutBonusValueLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemCashierDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemCashierDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root, which bind casts to
        // ConstraintLayout. Attaching, if requested, happens afterwards.
        View root = inflater.inflate(R.layout.adapter_item_cashier_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemCashierDepositBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name after the block.
        int id;
        // The root cast sits between bonuses_radio_group and coupon_bonus_radio_button. The first
        // four children are therefore checked before a root of the wrong type would throw
        // ClassCastException.
        missingId: {
            id = R.id.add_coupon_bonus_button;
            TextView addCouponBonusButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addCouponBonusButton == null) {
                break missingId;
            }

            id = R.id.bonuses_info_group;
            Group bonusesInfoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (bonusesInfoGroup == null) {
                break missingId;
            }

            id = R.id.bonuses_offers_coupons_label;
            TextView bonusesOffersCouponsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bonusesOffersCouponsLabel == null) {
                break missingId;
            }

            id = R.id.bonuses_radio_group;
            RadioGroup bonusesRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (bonusesRadioGroup == null) {
                break missingId;
            }

            ConstraintLayout cashierDepositRoot = (ConstraintLayout) rootView;

            id = R.id.coupon_bonus_radio_button;
            RadioButton couponBonusRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (couponBonusRadioButton == null) {
                break missingId;
            }

            id = R.id.coupon_bonus_value_label;
            TextView couponBonusValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponBonusValueLabel == null) {
                break missingId;
            }

            id = R.id.credited_amount_label;
            TextView creditedAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (creditedAmountLabel == null) {
                break missingId;
            }

            id = R.id.credited_label;
            TextView creditedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (creditedLabel == null) {
                break missingId;
            }

            id = R.id.deposit_amount_field;
            // DepositAmountField is a custom view; the cast succeeds only if the view under this
            // id is that class or a subclass.
            DepositAmountField depositAmountField = (DepositAmountField) ViewBindings.findChildViewById(rootView, id);
            if (depositAmountField == null) {
                break missingId;
            }

            id = R.id.deposit_bonus_radio_button;
            RadioButton depositBonusRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (depositBonusRadioButton == null) {
                break missingId;
            }

            id = R.id.deposit_bonus_value_label;
            TextView depositBonusValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (depositBonusValueLabel == null) {
                break missingId;
            }

            id = R.id.info_image_view;
            ImageView infoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoImageView == null) {
                break missingId;
            }

            id = R.id.lottery_info_view;
            // Looked up as a plain View first, so a missing lottery-info view is reported under
            // R.id.lottery_info_view by the handling below.
            View lotteryInfoView = ViewBindings.findChildViewById(rootView, id);
            if (lotteryInfoView == null) {
                break missingId;
            }
            // An exception from ViewCashierLotteryInfoBinding.bind is not caught here. It
            // propagates straight out of this method and bypasses the missing-id message built
            // after the block.
            ViewCashierLotteryInfoBinding binding_lotteryInfoView = ViewCashierLotteryInfoBinding.bind(lotteryInfoView);

            id = R.id.separator;
            // Not cast, matching the plain View field type.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.status_label;
            TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = R.id.status_value_label;
            TextView statusValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusValueLabel == null) {
                break missingId;
            }

            id = R.id.warning_label;
            TextView warningLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (warningLabel == null) {
                break missingId;
            }

            id = R.id.without_bonus_radio_button;
            RadioButton withoutBonusRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (withoutBonusRadioButton == null) {
                break missingId;
            }

            id = R.id.without_bonus_value_label;
            TextView withoutBonusValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (withoutBonusValueLabel == null) {
                break missingId;
            }

            // The nested binding, not the raw view, is passed for the lotteryInfoView field.
            return new AdapterItemCashierDepositBinding((ConstraintLayout) rootView, addCouponBonusButton,
                    bonusesInfoGroup, bonusesOffersCouponsLabel, bonusesRadioGroup, cashierDepositRoot,
                    couponBonusRadioButton, couponBonusValueLabel, creditedAmountLabel, creditedLabel,
                    depositAmountField, depositBonusRadioButton, depositBonusValueLabel, infoImageView,
                    binding_lotteryInfoView, separator, statusLabel, statusValueLabel, warningLabel,
                    withoutBonusRadioButton, withoutBonusValueLabel);
        }
        // Example: if only warning_label is absent, sixteen lookups succeed, id holds
        // R.id.warning_label, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
