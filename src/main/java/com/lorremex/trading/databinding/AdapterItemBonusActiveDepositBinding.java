/*
 * Binds the active deposit bonus card, a CardView, to typed fields, including a progress section
 * that is wrapped in a nested binding. inflate builds the tree and calls bind; bind finds each
 * child in a fixed order, stops at the first missing one and throws with its resource name, and
 * otherwise passes all the views to the private constructor. The card root is held twice, as
 * rootView and as activeBonusRoot, and both refer to the same object.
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

import com.lorremex.trading.views.components.buttons.ScalableButton;
import com.lorremex.trading.views.components.text.tiles.DescriptionTextTiles;

public final class AdapterItemBonusActiveDepositBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout activeBonusIconContainer;

  @NonNull
  public final CardView activeBonusRoot;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final TextView bonusName;

  @NonNull
  public final DescriptionTextTiles bonusProfit;

  /**
   * Holds the nested binding object built from the progress child, not the raw child view.
   */
  @NonNull
  public final ViewProgressbarCardBinding bonusProgress;

  @NonNull
  public final ScalableButton torriLinButton;

  @NonNull
  public final TextView torriLinText;

  @NonNull
  public static AdapterItemBonusActiveDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemBonusActiveDepositBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because it is used both for layout
    // parameters here and for addView below.
    View root = inflater.inflate(R.layout.adapter_item_bonus_active_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  private AdapterItemBonusActiveDepositBinding(@NonNull CardView rootView,
      @NonNull FrameLayout activeBonusIconContainer, @NonNull CardView activeBonusRoot,
      @NonNull ImageView bonusImage, @NonNull TextView bonusName,
      @NonNull DescriptionTextTiles bonusProfit, @NonNull ViewProgressbarCardBinding bonusProgress,
      @NonNull ScalableButton torriLinButton, @NonNull TextView torriLinText) {
    this.rootView = rootView;
    this.activeBonusIconContainer = activeBonusIconContainer;
    this.activeBonusRoot = activeBonusRoot;
    this.bonusImage = bonusImage;
    this.bonusName = bonusName;
    this.bonusProfit = bonusProfit;
    this.bonusProgress = bonusProgress;
    this.torriLinButton = torriLinButton;
    this.torriLinText = torriLinText;
  }

  @NonNull
  public static AdapterItemBonusActiveDepositBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon container is found under R.id.assetIconAlpha. The risk-free trades card
      // uses the same ID for its container, so both layouts must keep that child under this ID.
      id = R.id.assetIconAlpha;
      FrameLayout activeBonusIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeBonusIconContainer == null) {
        break missingId;
      }

      // The card root needs no lookup, but a root that is not a CardView fails here with a
      // ClassCastException, after the icon container has already been found.
      CardView activeBonusRoot = (CardView) rootView;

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

      id = R.id.bonusProfitId;
      DescriptionTextTiles bonusProfit = (DescriptionTextTiles) ViewBindings.findChildViewById(rootView, id);
      if (bonusProfit == null) {
        break missingId;
      }

      id = R.id.bonusProgressId;
      // The progress child is typed only as View because here it is checked only for presence
      // before being handed to the nested binding.
      View bonusProgress = ViewBindings.findChildViewById(rootView, id);
      if (bonusProgress == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null; any
      // exception it throws goes straight to the caller instead of through the missing-ID report
      // below.
      ViewProgressbarCardBinding bonusProgressBinding = ViewProgressbarCardBinding.bind(bonusProgress);

      id = R.id.torriLinButtonId;
      // The cast requires the view under this ID to be a ScalableButton or a subclass; any other
      // widget type fails with a ClassCastException rather than the missing-view message.
      ScalableButton torriLinButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (torriLinButton == null) {
        break missingId;
      }

      id = R.id.torriLinTextId;
      TextView torriLinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torriLinText == null) {
        break missingId;
      }

      return new AdapterItemBonusActiveDepositBinding((CardView) rootView,
          activeBonusIconContainer, activeBonusRoot, bonusImage, bonusName, bonusProfit,
          bonusProgressBinding, torriLinButton, torriLinText);
    }
    // id still names the lookup that returned null, so a card lacking only its button text reports
    // torriLinTextId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
