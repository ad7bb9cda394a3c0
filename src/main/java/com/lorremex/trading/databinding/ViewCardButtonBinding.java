/*
 * Binds the card button layout, a MaterialCardView root containing a primary button, an image and
 * two text labels, to typed fields. The root is returned by getRoot and also published as
 * cardButtonRoot. bind looks up the four children, casting the root after the first lookup, and
 * throws a NullPointerException naming the first missing id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCardButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final PrimaryButton button;

  @NonNull
  public final MaterialCardView cardButtonRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subLabel;

  private ViewCardButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull PrimaryButton button, @NonNull MaterialCardView cardButtonRoot,
      @NonNull ImageView image, @NonNull TextView label, @NonNull TextView subLabel) {
    this.rootView = rootView;
    this.button = button;
    this.cardButtonRoot = cardButtonRoot;
    this.image = image;
    this.label = label;
    this.subLabel = subLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attachToParent alone decides whether the new root is added
    // to parent.
    View root = inflater.inflate(R.layout.view_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardButtonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.button;
      PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Because the cast follows the button lookup, a root without the button reports the missing
      // id even if the root is not a MaterialCardView. Otherwise a wrong root type throws a
      // ClassCastException here, before image, label and subLabel are looked up.
      MaterialCardView cardButtonRoot = (MaterialCardView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // subLabel is the last check, so a layout missing both label and subLabel reports only
      // label.
      id = R.id.subLabel;
      TextView subLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLabel == null) {
        break missingId;
      }

      return new ViewCardButtonBinding((MaterialCardView) rootView, button, cardButtonRoot, image,
          label, subLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
