/*
 * Gives typed access to the view_more_button layout, whose root view is itself the ImageView, so
 * no child lookups are needed. Both inflate overloads end in bind, which casts the root and stores
 * the same object as the private root returned by getRoot and as moreButtonRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ViewMoreButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView moreButtonRoot;

  private ViewMoreButtonBinding(@NonNull final ImageView rootView,
      @NonNull final ImageView moreButtonRoot) {
    this.rootView = rootView;
    this.moreButtonRoot = moreButtonRoot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreButtonBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreButtonBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while returning the
    // layout's own root. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.view_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreButtonBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button, so a root of any other type fails here with ClassCastException.
    final ImageView moreButtonRoot = (ImageView) rootView;

    return new ViewMoreButtonBinding((ImageView) rootView, moreButtonRoot);
  }
}
