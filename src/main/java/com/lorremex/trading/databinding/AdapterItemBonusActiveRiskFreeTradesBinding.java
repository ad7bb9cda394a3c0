/*
 * Binds the active risk-free trades card, a CardView, to typed fields for its icon container,
 * image, name, progress text, deal count and a nested progress bar binding. inflate creates the
 * tree and passes the root to bind, which checks each required child in order and throws on the
 * first one missing. The root is stored as both rootView and activeFreeDealsItemRoot, which refer
 * to the same object.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class AdapterItemBonusActiveRiskFreeTradesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout activeBonusIconContainer;

  @NonNull
  public final CardView activeFreeDealsItemRoot;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final TextView bonusName;

  @NonNull
  public final TextView bonusProgressText;

  @NonNull
  public final TextView dealsCount;

  /**
   * Holds the binding built from the progress bar child, not the child view itself, so callers
   * reach its parts through that binding.
   */
  @NonNull
  public final ViewRiskFreeTradesProgressBarBinding progressBar;

  @NonNull
  public static AdapterItemBonusActiveRiskFreeTradesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the card is inflated without parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemBonusActiveRiskFreeTradesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent even though the view is not attached here; the addView
    // below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_bonus_active_risk_free_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  private AdapterItemBonusActiveRiskFreeTradesBinding(@NonNull CardView rootView,
      @NonNull FrameLayout activeBonusIconContainer, @NonNull CardView activeFreeDealsItemRoot,
      @NonNull ImageView bonusImage, @NonNull TextView bonusName,
      @NonNull TextView bonusProgressText, @NonNull TextView dealsCount,
      @NonNull ViewRiskFreeTradesProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.activeBonusIconContainer = activeBonusIconContainer;
    this.activeFreeDealsItemRoot = activeFreeDealsItemRoot;
    this.bonusImage = bonusImage;
    this.bonusName = bonusName;
    this.bonusProgressText = bonusProgressText;
    this.dealsCount = dealsCount;
    this.progressBar = progressBar;
  }

  @NonNull
  public static AdapterItemBonusActiveRiskFreeTradesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This shares R.id.assetIconAlpha with the active deposit card's container. Renaming
      // the ID in one layout breaks both bindings.
      id = R.id.assetIconAlpha;
      FrameLayout activeBonusIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeBonusIconContainer == null) {
        break missingId;
      }

      // The card root is cast, not searched for, so it can never trigger the missing-ID path; a
      // root of another type fails with a ClassCastException.
      CardView activeFreeDealsItemRoot = (CardView) rootView;

      id = R.id.bonusImageId;
      ImageView bonusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.bonusNameId;
      TextView bonusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bonusName == null) {
        break missingId;
      }

      id = R.id.bonusProgressTextId;
      TextView bonusProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bonusProgressText == null) {
        break missingId;
      }

      id = R.id.dealsCountId;
      TextView dealsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dealsCount == null) {
        break missingId;
      }

      id = R.id.progressBarId;
      // The progress bar is found as a plain View and only tested for null here; its own typing is
      // left to the nested binding.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only when the child exists, so the nested bind never gets null; exceptions from it
      // propagate directly and skip the report after the block.
      ViewRiskFreeTradesProgressBarBinding progressBarBinding = ViewRiskFreeTradesProgressBarBinding.bind(progressBar);

      return new AdapterItemBonusActiveRiskFreeTradesBinding((CardView) rootView,
          activeBonusIconContainer, activeFreeDealsItemRoot, bonusImage, bonusName, bonusProgressText,
          dealsCount, progressBarBinding);
    }
    // Only the first absent child is named; if both dealsCountId and progressBarId were missing,
    // the message would give dealsCountId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
