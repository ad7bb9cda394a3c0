/*
 * Binds the status card layout, whose root is a FrameLayout with no child looked up, so the
 * binding holds just that root under two fields.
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

public final class ViewStatusCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout userStatusRoot;

  private ViewStatusCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout userStatusRoot) {
    this.rootView = rootView;
    this.userStatusRoot = userStatusRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_status_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusCardBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message rootView; there is no missing-id path because no
    // child ids are checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout; userStatusRoot and rootView end
    // up as the same object.
    FrameLayout userStatusRoot = (FrameLayout) rootView;

    return new ViewStatusCardBinding((FrameLayout) rootView, userStatusRoot);
  }
}
