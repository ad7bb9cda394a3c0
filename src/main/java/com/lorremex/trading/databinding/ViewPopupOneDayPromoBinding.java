/*
 * Wraps an inflated popup layout whose root is a LinearLayout holding an icon ImageView and a
 * message TextView, and gives typed references to each. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up each required child by id and either builds the binding or
 * throws an exception naming the first id it could not find, so a binding it returns never holds a
 * null child.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPopupOneDayPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout oneDayPromoPopupRoot;

  private ViewPopupOneDayPromoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull LinearLayout oneDayPromoPopupRoot) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.oneDayPromoPopupRoot = oneDayPromoPopupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupOneDayPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupOneDayPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that parent, but attaching is
    // left to the explicit addView below, so the same root is returned whether or not it was
    // attached.
    View root = inflater.inflate(R.layout.view_popup_one_day_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupOneDayPromoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      LinearLayout oneDayPromoPopupRoot = (LinearLayout) rootView;

      return new ViewPopupOneDayPromoBinding((LinearLayout) rootView, icon, message,
          oneDayPromoPopupRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
