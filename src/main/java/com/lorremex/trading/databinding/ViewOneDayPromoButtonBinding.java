/*
 * Binds a ConstraintLayout button made of three MaterialCardViews, a Space, an icon, a
 * CircularProgressIndicator and two TextViews. Both inflate overloads create
 * R.layout.view_one_day_promo_button and call bind. bind resolves eight children by id and uses
 * the root itself for oneDayPromoButtonRoot. The constructor stores what bind found and nothing
 * else; no view is changed, so setting text, progress or clicks is left to the caller.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewOneDayPromoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView accentCard;

  @NonNull
  public final MaterialCardView backgroundCard;

  @NonNull
  public final MaterialCardView clickableView;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final ImageView icon;

  /**
   * Same ConstraintLayout as rootView, obtained by casting the root instead of by lookup.
   */
  @NonNull
  public final ConstraintLayout oneDayPromoButtonRoot;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final TextView text;

  private ViewOneDayPromoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView accentCard, @NonNull MaterialCardView backgroundCard,
      @NonNull MaterialCardView clickableView, @NonNull Space endSpace, @NonNull ImageView icon,
      @NonNull ConstraintLayout oneDayPromoButtonRoot,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView progressLabel,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.accentCard = accentCard;
    this.backgroundCard = backgroundCard;
    this.clickableView = clickableView;
    this.endSpace = endSpace;
    this.icon = icon;
    this.oneDayPromoButtonRoot = oneDayPromoButtonRoot;
    this.progressIndicator = progressIndicator;
    this.progressLabel = progressLabel;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOneDayPromoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOneDayPromoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params from the parent
    // without attaching it; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.view_one_day_promo_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOneDayPromoButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run accentCard, backgroundCard, clickableView, endSpace, icon, progressIndicator,
      // progressLabel, text. The first null stops the scan, so later ids are never checked in that
      // call.
      id = R.id.accentCard;
      MaterialCardView accentCard = ViewBindings.findChildViewById(rootView, id);
      if (accentCard == null) {
        break missingId;
      }

      id = R.id.backgroundCard;
      MaterialCardView backgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCard == null) {
        break missingId;
      }

      id = R.id.clickableView;
      MaterialCardView clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.endSpace;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast comes after the icon lookup, so a root of another class gets past the first
      // five lookups and then fails with ClassCastException rather than the missing-view message.
      ConstraintLayout oneDayPromoButtonRoot = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      // Last required child; only when it too is found does control reach the constructor below.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewOneDayPromoButtonBinding((ConstraintLayout) rootView, accentCard,
          backgroundCard, clickableView, endSpace, icon, oneDayPromoButtonRoot, progressIndicator,
          progressLabel, text);
    }
    // Every break lands here with id equal to the failing lookup; if only text is missing, the
    // message ends with the resource name of R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
