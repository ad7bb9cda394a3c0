/*
 * Wraps one inflated layout in a typed holder whose fields point straight at its child views, so
 * callers need no id lookups of their own. Both inflate overloads load the layout resource without
 * attaching it, add it to the parent themselves if asked, and then pass the root to bind. bind
 * checks every required child and stops at the first one that is absent. The root ConstraintLayout
 * is held twice: privately as rootView for getRoot, and publicly as transactionDetailSumRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class ViewTransactionDetailSumBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group amountGroup;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final Group couponBonusGroup;

  @NonNull
  public final TextView couponBonusLabel;

  @NonNull
  public final TextView couponBonusValue;

  @NonNull
  public final Group riskFreeTradesGroup;

  @NonNull
  public final TextView riskFreeTradesLabel;

  @NonNull
  public final TextView riskFreeTradesValue;

  @NonNull
  public final View totalDivider;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  /**
   * The same object as rootView; bind casts the root view once more to fill it.
   */
  @NonNull
  public final ConstraintLayout transactionDetailSumRoot;

  /**
   * Private, so every instance comes from bind, which passes a non-null value for each argument.
   */
  private ViewTransactionDetailSumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group amountGroup, @NonNull TextView amountLabel, @NonNull TextView amountValue,
      @NonNull Group couponBonusGroup, @NonNull TextView couponBonusLabel,
      @NonNull TextView couponBonusValue, @NonNull Group riskFreeTradesGroup,
      @NonNull TextView riskFreeTradesLabel, @NonNull TextView riskFreeTradesValue,
      @NonNull View totalDivider, @NonNull TextView totalLabel, @NonNull TextView totalValue,
      @NonNull ConstraintLayout transactionDetailSumRoot) {
    this.rootView = rootView;
    this.amountGroup = amountGroup;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.couponBonusGroup = couponBonusGroup;
    this.couponBonusLabel = couponBonusLabel;
    this.couponBonusValue = couponBonusValue;
    this.riskFreeTradesGroup = riskFreeTradesGroup;
    this.riskFreeTradesLabel = riskFreeTradesLabel;
    this.riskFreeTradesValue = riskFreeTradesValue;
    this.totalDivider = totalDivider;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
    this.transactionDetailSumRoot = transactionDetailSumRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionDetailSumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has nothing to build layout params from, so the
    // root's own layout_ attributes are dropped until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransactionDetailSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root instead
    // of the parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_transaction_detail_sum, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view that was inflated elsewhere. Lookups run in field order and stop at the
   * first miss, so a layout missing both amountLabel and totalValue reports only amountLabel.
   */
  @NonNull
  public static ViewTransactionDetailSumBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the child that was
      // not found.
      id = R.id.amountGroup;
      Group amountGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountValue;
      TextView amountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.couponBonusGroup;
      Group couponBonusGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (couponBonusGroup == null) {
        break missingId;
      }

      id = R.id.couponBonusLabel;
      TextView couponBonusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponBonusLabel == null) {
        break missingId;
      }

      id = R.id.couponBonusValue;
      TextView couponBonusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponBonusValue == null) {
        break missingId;
      }

      id = R.id.riskFreeTradesGroup;
      Group riskFreeTradesGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (riskFreeTradesGroup == null) {
        break missingId;
      }

      id = R.id.riskFreeTradesLabel;
      TextView riskFreeTradesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riskFreeTradesLabel == null) {
        break missingId;
      }

      id = R.id.riskFreeTradesValue;
      TextView riskFreeTradesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riskFreeTradesValue == null) {
        break missingId;
      }

      id = R.id.totalDivider;
      // Kept as a plain View with no cast, so any view type with this id is accepted.
      View totalDivider = ViewBindings.findChildViewById(rootView, id);
      if (totalDivider == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TextView totalValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This is checked
      // only after all twelve children have been found.
      ConstraintLayout transactionDetailSumRoot = (ConstraintLayout) rootView;

      return new ViewTransactionDetailSumBinding((ConstraintLayout) rootView, amountGroup,
          amountLabel, amountValue, couponBonusGroup, couponBonusLabel, couponBonusValue,
          riskFreeTradesGroup, riskFreeTradesLabel, riskFreeTradesValue, totalDivider, totalLabel,
          totalValue, transactionDetailSumRoot);
    }
    // getResourceName gives the package:type/entry form of the failing id; if totalValue is
    // missing, the message ends with its full entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it returns a binding with every field filled, or it throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
