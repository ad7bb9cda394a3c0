/*
 * Gives typed access to the view_popup_bonus layout: a ConstraintLayout root with a header, an
 * image and a timer text. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass the result to bind. bind casts the root first, then
 * looks up header, image and timer in that order, and either returns a binding holding all of them
 * or throws for the first one missing.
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

public final class ViewPopupBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bonusPopupRoot;

  @NonNull
  public final TextView popupHeader;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final TextView popupTimer;

  private ViewPopupBonusBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout bonusPopupRoot, @NonNull final TextView popupHeader,
      @NonNull final ImageView popupImage, @NonNull final TextView popupTimer) {
    this.rootView = rootView;
    this.bonusPopupRoot = bonusPopupRoot;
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
  public static ViewPopupBonusBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupBonusBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attaching is done by hand after inflating, so parent must be non-null when attachToParent is
    // true.
    final View root = inflater.inflate(R.layout.view_popup_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupBonusBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view's id. For example, with the header
    // and image present but no popupTimer, id is R.id.popupTimer when the block is left.
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the children are present.
      final ConstraintLayout bonusPopupRoot = (ConstraintLayout) rootView;

      id = R.id.popupHeader;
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

      // The root is passed twice on purpose: as the value getRoot returns and as bonusPopupRoot.
      return new ViewPopupBonusBinding((ConstraintLayout) rootView, bonusPopupRoot, popupHeader,
          popupImage, popupTimer);
    }
    // Reached only through a break, when id names the first missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
