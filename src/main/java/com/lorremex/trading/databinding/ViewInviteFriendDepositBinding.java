/*
 * Binds the invite friend deposit layout: a ScalableButton and a label under a LinearLayout root.
 * inflate builds R.layout.view_invite_friend_deposit and attaches it to the parent only on
 * request. bind then finds both children by id and stores them with the root, which is held both
 * as rootView and as inviteFriendDepositRoot.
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

public final class ViewInviteFriendDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScalableButton depositButton;

  @NonNull
  public final TextView depositLabel;

  @NonNull
  public final LinearLayout inviteFriendDepositRoot;

  private ViewInviteFriendDepositBinding(@NonNull LinearLayout rootView,
      @NonNull ScalableButton depositButton, @NonNull TextView depositLabel,
      @NonNull LinearLayout inviteFriendDepositRoot) {
    this.rootView = rootView;
    this.depositButton = depositButton;
    this.depositLabel = depositLabel;
    this.inviteFriendDepositRoot = inviteFriendDepositRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteFriendDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteFriendDepositBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root, which bind needs. The parent
    // still supplies layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_invite_friend_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteFriendDepositBinding bind(@NonNull View rootView) {
    int id;
    // depositButton is checked before depositLabel, so when both are missing the message names
    // depositButton.
    missingId: {
      id = R.id.depositButton;
      ScalableButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.depositLabel;
      TextView depositLabel = ViewBindings.findChildViewById(rootView, id);
      if (depositLabel == null) {
        break missingId;
      }

      // This is the root, cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after both children were found.
      LinearLayout inviteFriendDepositRoot = (LinearLayout) rootView;

      return new ViewInviteFriendDepositBinding((LinearLayout) rootView, depositButton, depositLabel,
          inviteFriendDepositRoot);
    }
    // id now holds the id of the absent view, and its resource name is placed into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
