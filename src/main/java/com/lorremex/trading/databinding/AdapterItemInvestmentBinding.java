/*
 * Holds the views of an investment list row: a sum text, a remove icon, and the FrameLayout around
 * that icon. inflate builds the row and hands it to bind. bind accepts any existing tree and
 * checks investmentSum, removeInvestmentImage and removeInvestmentView in that order. The first
 * child found absent stops binding with an exception naming it. The LinearLayout root is stored as
 * both rootView and investmentItemRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemInvestmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout investmentItemRoot;

  @NonNull
  public final TextView investmentSum;

  @NonNull
  public final ImageView removeInvestmentImage;

  @NonNull
  public final FrameLayout removeInvestmentView;

  private AdapterItemInvestmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout investmentItemRoot, @NonNull TextView investmentSum,
      @NonNull ImageView removeInvestmentImage, @NonNull FrameLayout removeInvestmentView) {
    this.rootView = rootView;
    this.investmentItemRoot = investmentItemRoot;
    this.investmentSum = investmentSum;
    this.removeInvestmentImage = removeInvestmentImage;
    this.removeInvestmentView = removeInvestmentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is inflated without container layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps the row detached; a non-null parent affects only its layout params. When
    // attachToParent is true, the addView below attaches the row and needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.adapter_item_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemInvestmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root throws ClassCastException
      // even when every child exists.
      LinearLayout investmentItemRoot = (LinearLayout) rootView;

      id = R.id.investmentSum;
      TextView investmentSum = ViewBindings.findChildViewById(rootView, id);
      if (investmentSum == null) {
        break missingId;
      }

      id = R.id.removeInvestmentImage;
      ImageView removeInvestmentImage = ViewBindings.findChildViewById(rootView, id);
      if (removeInvestmentImage == null) {
        break missingId;
      }

      id = R.id.removeInvestmentView;
      // Both the remove icon and its surrounding frame are required. A layout that keeps only the
      // icon still fails here.
      FrameLayout removeInvestmentView = ViewBindings.findChildViewById(rootView, id);
      if (removeInvestmentView == null) {
        break missingId;
      }

      return new AdapterItemInvestmentBinding((LinearLayout) rootView, investmentItemRoot,
          investmentSum, removeInvestmentImage, removeInvestmentView);
    }
    // id holds the first missing lookup. For a row lacking both remove views, the message names
    // removeInvestmentImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
