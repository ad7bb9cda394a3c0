/*
 * Wraps the email confirmation popup's ConstraintLayout root with no child views bound. inflate
 * inflates it detached, adds it to the parent when asked, and calls bind. bind checks for null and
 * casts the root.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Binding for view_popup_email_confirmation. The first commit names it but holds no copy; it is written in the form of
 * the other bindings, with the views that its callers use.
 */
public final class ViewPopupEmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewPopupEmailConfirmationBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupEmailConfirmationBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupEmailConfirmationBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent lends layout params only. Attaching is a separate addView that runs when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.view_popup_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupEmailConfirmationBinding bind(@NonNull final View rootView) {
    // Guards direct callers of bind: a null root throws NullPointerException with the message
    // "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new ViewPopupEmailConfirmationBinding((ConstraintLayout) rootView);
  }
}
