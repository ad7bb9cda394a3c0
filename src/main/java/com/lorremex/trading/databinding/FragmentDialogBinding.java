/*
 * Binds the dialog layout, whose root is a FragmentContainerView and which has no children looked
 * up by ID. bind checks for null, then casts the root and stores it both as rootView and as
 * dialogContentRoot, so both fields refer to the same view.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentDialogBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView dialogContentRoot;

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because the root is added to it with
    // addView.
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentDialogBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView dialogContentRoot) {
    this.rootView = rootView;
    this.dialogContentRoot = dialogContentRoot;
  }

  @NonNull
  public static FragmentDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the passed view is not a FragmentContainerView.
    FragmentContainerView dialogContentRoot = (FragmentContainerView) rootView;

    return new FragmentDialogBinding((FragmentContainerView) rootView, dialogContentRoot);
  }
}
