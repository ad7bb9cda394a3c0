/*
 * Binds the balance header layout: a ConstraintLayout root holding an amount tile, an image, and
 * deposit and withdrawal buttons. Both inflate methods feed the inflated root to bind. bind looks
 * up each child by id, casts it to its widget type and stores it in a final field, so callers
 * reach the views without doing their own lookups. If a child is missing, binding stops with a
 * NullPointerException that names that id.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.views.components.buttons.ProgressButton;
import com.lorremex.trading.views.components.buttons.ScalableButton;
import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

public final class IncludeBalanceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelTextTiles amount;

  @NonNull
  public final ImageView balanceHeaderImage;

  /**
   * Holds the same object as rootView, because bind casts the one root view for both fields.
   */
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
    // The parent is passed with attach set to false so the inflater can use it for layout
    // parameters and still return the header's own root. The view is added afterwards only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.include_balance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBalanceHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in field order, and id always holds the one being tried, so a break reports the
    // first missing view. For example, if deposit is absent, amount and the image are found, id is
    // R.id.deposit, and withdrawal is never looked up.
    missingId: {
      id = R.id.amount;
      LabelTextTiles amount = (LabelTextTiles) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.balance_header_image;
      ImageView balanceHeaderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (balanceHeaderImage == null) {
        break missingId;
      }

      ConstraintLayout balanceHeaderRoot = (ConstraintLayout) rootView;

      id = R.id.deposit;
      ProgressButton deposit = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.withdrawal;
      ScalableButton withdrawal = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (withdrawal == null) {
        break missingId;
      }

      return new IncludeBalanceHeaderBinding((ConstraintLayout) rootView, amount, balanceHeaderImage,
          balanceHeaderRoot, deposit, withdrawal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
