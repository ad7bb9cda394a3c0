/*
 * Provides typed access to the popup's header text, image and timer text under a ConstraintLayout
 * root. The one-argument inflate passes no parent. The three-argument form inflates detached,
 * optionally adds the root to the parent, and calls bind. bind finds the three children in order.
 * It throws a NullPointerException naming the first absent one, so a returned binding always holds
 * all three views.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Binding for view_popup_cyra_zo, the increased-profit popup (ProfitPopupViewHolder). The first
 * commit names it but holds no copy; it is written in the form of the other popup bindings.
 */
public final class ViewPopupCyraZoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popupHeader;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final TextView popupTimer;

  private ViewPopupCyraZoBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView popupHeader, @NonNull final ImageView popupImage,
      @NonNull final TextView popupTimer) {
    this.rootView = rootView;
    this.popupHeader = popupHeader;
    this.popupImage = popupImage;
    this.popupTimer = popupTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupCyraZoBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupCyraZoBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so root is the popup's own top view. It is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    final View root = inflater.inflate(R.layout.view_popup_cyra_zo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupCyraZoBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was not found.
    // For example, a missing popupImage stops at the second step.
    missingId: {
      id = R.id.popupHeader;
      // findChildViewById is generic, so these casts only restate the type. A view of another type
      // would fail with ClassCastException.
      final TextView popupHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupHeader == null) {
        break missingId;
      }

      id = R.id.popupImage;
      final ImageView popupImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.popupTimer;
      final TextView popupTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupTimer == null) {
        break missingId;
      }

      // Reached only when header, image and timer were all found. The root must be a
      // ConstraintLayout for the cast.
      return new ViewPopupCyraZoBinding((ConstraintLayout) rootView, popupHeader, popupImage,
          popupTimer);
    }
    // Builds the message from the resource name of the id left by the failing lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
