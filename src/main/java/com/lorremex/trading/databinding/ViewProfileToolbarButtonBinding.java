/*
 * Binds the profile toolbar button layout, a FrameLayout root with one required badge child. Both
 * inflate methods end in bind. bind finds the badge by id and throws naming that id when it is
 * absent; otherwise it stores the root under two fields that point to the same FrameLayout.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewProfileToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View badgeView;

  @NonNull
  public final FrameLayout editButtonRoot;

  private ViewProfileToolbarButtonBinding(@NonNull FrameLayout rootView, @NonNull View badgeView,
      @NonNull FrameLayout editButtonRoot) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.editButtonRoot = editButtonRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_toolbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileToolbarButtonBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its id.
    int id;
    missingId: {
      id = R.id.badgeView;
      // The badge is kept as a plain View, so only its presence is checked, not its type; because
      // it is the only lookup, its id is the only one the exception can report.
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      FrameLayout editButtonRoot = (FrameLayout) rootView;

      return new ViewProfileToolbarButtonBinding((FrameLayout) rootView, badgeView,
          editButtonRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
