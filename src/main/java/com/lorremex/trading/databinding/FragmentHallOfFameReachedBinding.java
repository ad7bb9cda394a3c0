/*
 * Gives typed access to the views of the fragment_hall_of_fame_reached layout, whose root is a
 * NestedScrollView. Inflation leads to bind, which finds description, detailsButton, header and
 * image by id in that order. It stops at the first one missing and throws a NullPointerException
 * carrying that id's resource name. On success the root is stored both as rootView and as
 * hallOfFameReachedRoot.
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
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentHallOfFameReachedBinding implements ViewBinding {
  /**
   * Same object as hallOfFameReachedRoot; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ScalableButton detailsButton;

  @NonNull
  public final NestedScrollView hallOfFameReachedRoot;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  private FragmentHallOfFameReachedBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView description, @NonNull ScalableButton detailsButton,
      @NonNull NestedScrollView hallOfFameReachedRoot, @NonNull TextView header,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.description = description;
    this.detailsButton = detailsButton;
    this.hallOfFameReachedRoot = hallOfFameReachedRoot;
    this.header = header;
    this.image = image;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallOfFameReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallOfFameReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached, so root stays the layout's
    // top view; the explicit addView attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_hall_of_fame_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallOfFameReachedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      ScalableButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      // Cast between lookups with no null check, while id still holds R.id.detailsButton; a root
      // that is not a NestedScrollView throws ClassCastException here.
      NestedScrollView hallOfFameReachedRoot = (NestedScrollView) rootView;

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FragmentHallOfFameReachedBinding((NestedScrollView) rootView, description,
          detailsButton, hallOfFameReachedRoot, header, image);
    }
    // For example, with description and detailsButton present but header absent, id is R.id.header
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
