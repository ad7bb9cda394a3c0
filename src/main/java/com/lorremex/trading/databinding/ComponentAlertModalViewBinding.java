/*
 * Binds the alert modal's layout: an icon, a title, a subtitle, and a negative and a positive
 * button of the app's own button types. inflate builds the tree and passes it to bind. bind checks
 * every required child and either returns a binding holding all of them or throws, naming the
 * first one it could not find.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lorremex.trading.views.components.buttons.ProgressButton;
import com.lorremex.trading.views.components.buttons.ScalableButton;

/**
 * Views of R.layout.component_alert_modal_view, as its callers use them.
 */
public final class ComponentAlertModalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView modalIcon;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final TextView modalSubTitle;

  @NonNull
  public final ScalableButton modalNegativeButton;

  @NonNull
  public final ProgressButton modalPositiveButton;

  private ComponentAlertModalViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView modalIcon, @NonNull TextView modalTitle, @NonNull TextView modalSubTitle, @NonNull ScalableButton modalNegativeButton, @NonNull ProgressButton modalPositiveButton) {
    this.rootView = rootView;
    this.modalIcon = modalIcon;
    this.modalTitle = modalTitle;
    this.modalSubTitle = modalSubTitle;
    this.modalNegativeButton = modalNegativeButton;
    this.modalPositiveButton = modalPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAlertModalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAlertModalViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root still takes layout params from parent. Attaching is done by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_alert_modal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAlertModalViewBinding bind(@NonNull View rootView) {
    // id holds the id being looked up at each step. When a lookup fails and breaks out of the
    // block, the throw below reports that view's resource name.
    int id;
    missingId: {
      id = R.id.modalIcon;
      // findChildViewById searches only below rootView and returns null when the id is absent,
      // which the null checks rely on. Lookups run in field order, so a missing modalSubTitle ends
      // the search before either button is looked up.
      ImageView modalIcon = ViewBindings.findChildViewById(rootView, id);
      if (modalIcon == null) {
        break missingId;
      }

      id = R.id.modalTitle;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.modalSubTitle;
      TextView modalSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalSubTitle == null) {
        break missingId;
      }

      id = R.id.modalNegativeButton;
      ScalableButton modalNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (modalNegativeButton == null) {
        break missingId;
      }

      id = R.id.modalPositiveButton;
      ProgressButton modalPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (modalPositiveButton == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast throws if the layout's root is
      // not a LinearLayout.
      return new ComponentAlertModalViewBinding((LinearLayout) rootView, modalIcon, modalTitle, modalSubTitle, modalNegativeButton, modalPositiveButton);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message identifies
    // the view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
