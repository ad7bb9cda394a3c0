package com.lorremex.trading.databinding;

import resources.LayoutIds;
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds;

import ViewBindingHolder.LayoutBinding;
import ViewBindingHolder.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.views.components.buttons.ProgressButton;
import com.lorremex.trading.views.components.buttons.ScalableButton;
import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

/**
 * Typed references to the balance header layout. The root ConstraintLayout is exposed twice,
 * through getRoot and balanceHeaderRoot.
 */
public final class IncludeBalanceHeaderBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelTextTiles amount;

  @NonNull
  public final ImageView balanceHeaderImage;

  @NonNull
  public final ConstraintLayout balanceHeaderRoot;

  @NonNull
  public final ProgressButton deposit;

  @NonNull
  public final ScalableButton withdrawal;

  private IncludeBalanceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelTextTiles amount, @NonNull ImageView balanceHeaderImage,
      @NonNull ConstraintLayout balanceHeaderRoot, @NonNull ProgressButton deposit,
      @NonNull ScalableButton withdrawal) {
    this.rootView = rootView;
    this.amount = amount;
    this.balanceHeaderImage = balanceHeaderImage;
    this.balanceHeaderRoot = balanceHeaderRoot;
    this.deposit = deposit;
    this.withdrawal = withdrawal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflated view gets layout params from it. Attaching during
    // inflate would return the parent, and the lookups in bind would then run against the wrong
    // view.
    View root = inflater.inflate(LayoutIds.include_balance_header, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBalanceHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. Views later
    // in this order are not checked, so the reported id depends on this order.
    missingId: {
      id = ResourceIds.amount;
      LabelTextTiles amount = (LabelTextTiles) ViewLookup.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ResourceIds.balance_header_image;
      ImageView balanceHeaderImage = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (balanceHeaderImage == null) {
        break missingId;
      }

      // The root is the view itself, so it needs no lookup and cannot be the missing one.
      ConstraintLayout balanceHeaderRoot = (ConstraintLayout) rootView;

      id = ResourceIds.deposit;
      ProgressButton deposit = (ProgressButton) ViewLookup.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = ResourceIds.withdrawal;
      ScalableButton withdrawal = (ScalableButton) ViewLookup.findChildViewById(rootView, id);
      if (withdrawal == null) {
        break missingId;
      }

      return new IncludeBalanceHeaderBinding((ConstraintLayout) rootView, amount, balanceHeaderImage,
          balanceHeaderRoot, deposit, withdrawal);
    }
    // Only the first missing id is reported. Fixing it may expose the next one on the following
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
