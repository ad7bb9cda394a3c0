/*
 * Gives typed access to the view_popup_deal layout: a MaterialCardView root containing a
 * ConstraintLayout, two views named glare and glow, an icon, an income label and a title. Both
 * inflate overloads end in bind, which finds the six children in a fixed order and casts the root
 * between the first and second lookups. The binding is built only when every child is found;
 * otherwise the first missing id is reported in a NullPointerException. The root is exposed
 * through getRoot and as dealPopupRoot, and both hold the same object.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class ViewPopupDealBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout dealPopupConstraintLayout;

  @NonNull
  public final MaterialCardView dealPopupRoot;

  @NonNull
  public final View glare;

  @NonNull
  public final View glow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView incomeLabel;

  @NonNull
  public final TextView title;

  private ViewPopupDealBinding(@NonNull final MaterialCardView rootView,
      @NonNull final ConstraintLayout dealPopupConstraintLayout,
      @NonNull final MaterialCardView dealPopupRoot, @NonNull final View glare,
      @NonNull final View glow, @NonNull final ImageView icon, @NonNull final TextView incomeLabel,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.dealPopupConstraintLayout = dealPopupConstraintLayout;
    this.dealPopupRoot = dealPopupRoot;
    this.glare = glare;
    this.glow = glow;
    this.icon = icon;
    this.incomeLabel = incomeLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupDealBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupDealBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated detached and then added by hand if requested, so parent must be
    // non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.view_popup_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupDealBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each break leaves id equal to the lookup that failed. For example, if icon and title are
    // both missing, the icon check breaks first, so only R.id.icon is reported.
    missingId: {
      // This lookup runs before the root cast, so a missing dealPopupConstraintLayout is reported
      // even when the root is not a MaterialCardView.
      id = R.id.dealPopupConstraintLayout;
      final ConstraintLayout dealPopupConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dealPopupConstraintLayout == null) {
        break missingId;
      }

      // The root is the card itself, so it is cast rather than looked up.
      final MaterialCardView dealPopupRoot = (MaterialCardView) rootView;

      id = R.id.glare;
      // glare and glow are kept as plain View with no cast, so any view type with these ids is
      // accepted; only their presence is checked.
      final View glare = ViewBindings.findChildViewById(rootView, id);
      if (glare == null) {
        break missingId;
      }

      id = R.id.glow;
      final View glow = ViewBindings.findChildViewById(rootView, id);
      if (glow == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.incomeLabel;
      final TextView incomeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and dealPopupRoot receive the same card object.
      return new ViewPopupDealBinding((MaterialCardView) rootView, dealPopupConstraintLayout,
          dealPopupRoot, glare, glow, icon, incomeLabel, title);
    }
    // getResourceName converts id to its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
