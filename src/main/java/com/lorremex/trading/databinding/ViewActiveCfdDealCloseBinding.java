/*
 * Binds the confirmation panel for closing a deal: a LinearLayout root with a close button, a
 * confirmation text, and yes and no buttons. The inflate methods pass the layout root to bind,
 * which first casts the root, then looks up each child by id in turn and stores everything in
 * final fields. The first child not found ends binding with a NullPointerException naming that id,
 * so no partly built binding is ever returned.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewActiveCfdDealCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, held under its layout name.
   */
  @NonNull
  public final LinearLayout cfdDealCloseRoot;

  @NonNull
  public final ScalableButton closeButton;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final ScalableButton noButton;

  @NonNull
  public final ScalableButton yesButton;

  private ViewActiveCfdDealCloseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cfdDealCloseRoot, @NonNull ScalableButton closeButton,
      @NonNull TextView confirmationText, @NonNull ScalableButton noButton,
      @NonNull ScalableButton yesButton) {
    this.rootView = rootView;
    this.cfdDealCloseRoot = cfdDealCloseRoot;
    this.closeButton = closeButton;
    this.confirmationText = confirmationText;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActiveCfdDealCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActiveCfdDealCloseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_active_cfd_deal_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActiveCfdDealCloseBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type throws
      // ClassCastException even when every child exists.
      LinearLayout cfdDealCloseRoot = (LinearLayout) rootView;

      // Children are tried in the order close, confirmation text, no, yes. For example, with only
      // the yes button missing, the first three lookups succeed, id ends as R.id.yes_button, and
      // that name appears in the message.
      id = R.id.close_button;
      ScalableButton closeButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmation_text;
      TextView confirmationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.no_button;
      ScalableButton noButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      ScalableButton yesButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new ViewActiveCfdDealCloseBinding((LinearLayout) rootView, cfdDealCloseRoot,
          closeButton, confirmationText, noButton, yesButton);
    }
    // Reached only through a break, so id is the last id assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
