/*
 * Gives typed access to the view_popup_cashback layout, with a header, an image and a text body
 * beneath the root. Both inflate overloads inflate without attaching, add the view to the parent
 * if asked, and hand it to bind. bind casts the root before any lookup, then finds the three
 * children in order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

/**
 * Binding for view_popup_cashback. The root is a ConstraintLayout and is exposed as
 * fenbeRioRoot too.
 */
public final class ViewPopupCashbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fenbeRioRoot;

  @NonNull
  public final TextView popupHeader;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final TextView popupText;

  private ViewPopupCashbackBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout fenbeRioRoot,
      @NonNull final TextView popupHeader, @NonNull final ImageView popupImage,
      @NonNull final TextView popupText) {
    this.rootView = rootView;
    this.fenbeRioRoot = fenbeRioRoot;
    this.popupHeader = popupHeader;
    this.popupImage = popupImage;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupCashbackBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupCashbackBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated against parent without attaching, so that the return value is the
    // layout's own root; parent must be non-null if attachToParent is true.
    final View root = inflater.inflate(R.layout.view_popup_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupCashbackBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // id tracks the current lookup, so a break leaves it pointing at the missing view. For
    // example, if popupImage is absent, the header check passes, the image check breaks, and the
    // message names R.id.popupImage.
    missingId: {
      // Cast rather than looked up, so a root of another type throws ClassCastException before any
      // child check runs.
      final ConstraintLayout fenbeRioRoot = (ConstraintLayout) rootView;

      id = R.id.popupHeader;
      // findChildViewById returns null when no view below the root carries the id.
      final TextView popupHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupHeader == null) {
        break missingId;
      }

      id = R.id.popupImage;
      final ImageView popupImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.popupText;
      final TextView popupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      // rootView and fenbeRioRoot are the same object.
      return new ViewPopupCashbackBinding((ConstraintLayout) rootView, fenbeRioRoot,
          popupHeader, popupImage, popupText);
    }
    // Only reached through a break; getResourceName turns id into its readable package:type/entry
    // form.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
