/*
 * Binds the unstable connection layout, whose root is a ClosableLayout, to typed fields for that
 * root and its close button. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up the button under the root and throws a NullPointerException naming the id if the button is
 * absent.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.ClosableLayout;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUnstableConnectionBinding implements ViewBinding {
  @NonNull
  private final ClosableLayout rootView;

  @NonNull
  public final PrimaryButton closeButton;

  @NonNull
  public final ClosableLayout unstableConnectionRoot;

  private FragmentUnstableConnectionBinding(@NonNull ClosableLayout rootView,
      @NonNull PrimaryButton closeButton, @NonNull ClosableLayout unstableConnectionRoot) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.unstableConnectionRoot = unstableConnectionRoot;
  }

  @Override
  @NonNull
  public ClosableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnstableConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnstableConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // done by hand in the next step, so with attachToParent false the root stays detached.
    View root = inflater.inflate(R.layout.fragment_unstable_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnstableConnectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.closeButton;
      PrimaryButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root itself fills this field, so it is taken by a cast rather than a child lookup. A
      // root of another type fails here with a ClassCastException.
      ClosableLayout unstableConnectionRoot = (ClosableLayout) rootView;

      return new FragmentUnstableConnectionBinding((ClosableLayout) rootView, closeButton,
          unstableConnectionRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
