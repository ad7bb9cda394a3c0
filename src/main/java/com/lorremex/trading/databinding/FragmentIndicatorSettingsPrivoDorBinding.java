/*
 * Binds the views of the fragment_indicator_settings_privo_dor layout to typed fields. Either
 * inflate method builds the view tree and hands its root to bind. bind looks up seven required
 * children by id, casts the root to FrameLayout and passes everything to the private constructor.
 * A missing child ends bind with a NullPointerException naming that id, so a caller gets either a
 * complete binding or none.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.lorremex.trading.views.components.buttons.ShadingButtonsView;

/**
 * Holds the views of the social trading indicator settings layout. Every field is set once in the
 * constructor, and the root is both rootView and privoDorSettingsRoot.
 */
public final class FragmentIndicatorSettingsPrivoDorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView detailsLabel1;

  @NonNull
  public final TextView detailsLabel2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final FrameLayout privoDorSettingsRoot;

  private FragmentIndicatorSettingsPrivoDorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView detailsLabel1, @NonNull TextView detailsLabel2, @NonNull ImageView image,
      @NonNull ImageView point1, @NonNull ImageView point2, @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView, @NonNull FrameLayout privoDorSettingsRoot) {
    this.rootView = rootView;
    this.detailsLabel1 = detailsLabel1;
    this.detailsLabel2 = detailsLabel2;
    this.image = image;
    this.point1 = point1;
    this.point2 = point2;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.privoDorSettingsRoot = privoDorSettingsRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsPrivoDorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsPrivoDorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and passing parent still lets the root take layout params that suit that container.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_privo_dor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsPrivoDorBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and each one sets id before searching, so if both image and
    // point2 are absent the exception names image, the first of them checked.
    missingId: {
      id = R.id.detailsLabel1;
      TextView detailsLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel1 == null) {
        break missingId;
      }

      id = R.id.detailsLabel2;
      TextView detailsLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.point1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      NestedScrollView settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.shadingButtonsView;
      ShadingButtonsView shadingButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (shadingButtonsView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type makes this cast throw
      // ClassCastException before a binding is built.
      FrameLayout privoDorSettingsRoot = (FrameLayout) rootView;

      return new FragmentIndicatorSettingsPrivoDorBinding((FrameLayout) rootView, detailsLabel1,
          detailsLabel2, image, point1, point2, settingsContainer, shadingButtonsView,
          privoDorSettingsRoot);
    }
    // Reached only through a break, because a full pass returns from inside the block;
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
