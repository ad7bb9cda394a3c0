/*
 * Provides typed access to the cashier lottery block's container, its tickets label, tickets count
 * and info text. Inflation goes through the three-argument inflate, which never attaches during
 * inflation and calls bind on the new root. bind resolves each child by id in a fixed order. A
 * missing child ends the search and becomes a NullPointerException naming its resource, while a
 * found set is wrapped in a binding with final fields.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of R.layout.view_cashier_lottery_info, as its callers use them.
 */
public final class ViewCashierLotteryInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lotteryInfoRoot;

  @NonNull
  public final TextView ticketsText;

  @NonNull
  public final TextView ticketsCount;

  @NonNull
  public final TextView lotteryInfoText;

  private ViewCashierLotteryInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lotteryInfoRoot, @NonNull TextView ticketsText, @NonNull TextView ticketsCount, @NonNull TextView lotteryInfoText) {
    this.rootView = rootView;
    this.lotteryInfoRoot = lotteryInfoRoot;
    this.ticketsText = ticketsText;
    this.ticketsCount = ticketsCount;
    this.lotteryInfoText = lotteryInfoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCashierLotteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCashierLotteryInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. If attachToParent is true, the root
    // is added with addView afterwards, which throws when parent is null.
    View root = inflater.inflate(R.layout.view_cashier_lottery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCashierLotteryInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, so after a break it names the missing one. For
    // example, a layout without ticketsCount stops at the third step with id equal to
    // R.id.ticketsCount.
    missingId: {
      id = R.id.lotteryInfoRoot;
      LinearLayout lotteryInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (lotteryInfoRoot == null) {
        break missingId;
      }

      id = R.id.ticketsText;
      TextView ticketsText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsText == null) {
        break missingId;
      }

      id = R.id.ticketsCount;
      TextView ticketsCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCount == null) {
        break missingId;
      }

      id = R.id.lotteryInfoText;
      TextView lotteryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (lotteryInfoText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top view is another type fails here
      // with ClassCastException instead of a missing-view error.
      return new ViewCashierLotteryInfoBinding((FrameLayout) rootView, lotteryInfoRoot, ticketsText, ticketsCount, lotteryInfoText);
    }
    // getResourceName gives the full resource name of the id, which is appended to the fixed
    // prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
