/*
 * Wraps the fragment_hall_of_fame_info layout, whose FrameLayout root holds one required TextView.
 * The inflate overloads build the tree, and bind checks for the description child, throwing a
 * NullPointerException with its resource name if it is absent. It then stores the root twice: as
 * rootView for getRoot and as hallOfFameInfoRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentHallOfFameInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout hallOfFameInfoRoot;

  private FragmentHallOfFameInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView description, @NonNull FrameLayout hallOfFameInfoRoot) {
    this.rootView = rootView;
    this.description = description;
    this.hallOfFameInfoRoot = hallOfFameInfoRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallOfFameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallOfFameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so bind gets the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_hall_of_fame_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallOfFameInfoBinding bind(@NonNull View rootView) {
    int id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast without a lookup; a root that is not a FrameLayout throws ClassCastException here,
    // after the description check has passed.
    FrameLayout hallOfFameInfoRoot = (FrameLayout) rootView;

    return new FragmentHallOfFameInfoBinding(hallOfFameInfoRoot, description,
        hallOfFameInfoRoot);
  }
}
