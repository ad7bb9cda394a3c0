/*
 * Binds the invite friend header layout: a buttonsLayout container and three ScalableButtons under
 * a LinearLayout root. inflate builds R.layout.view_invite_friend_header and passes the root to
 * bind, which finds the four children by id in a fixed order and stores them with the root. The
 * root is kept both as rootView and as inviteFriendHeaderRoot. A binding is returned only when all
 * four lookups succeed; otherwise the first missing id is reported in a NullPointerException.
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

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewInviteFriendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonsLayout is found by id from the root like the buttons are; bind does not check whether
   * the buttons sit inside it.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ScalableButton howItWorksButton;

  @NonNull
  public final LinearLayout inviteFriendHeaderRoot;

  @NonNull
  public final ScalableButton rulesButton;

  @NonNull
  public final ScalableButton shareLinkButton;

  private ViewInviteFriendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ScalableButton howItWorksButton,
      @NonNull LinearLayout inviteFriendHeaderRoot, @NonNull ScalableButton rulesButton,
      @NonNull ScalableButton shareLinkButton) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.howItWorksButton = howItWorksButton;
    this.inviteFriendHeaderRoot = inviteFriendHeaderRoot;
    this.rulesButton = rulesButton;
    this.shareLinkButton = shareLinkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteFriendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteFriendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return this layout's root. The addView below attaches it
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_invite_friend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteFriendHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buttonsLayout, howItWorksButton, rulesButton, shareLinkButton. id
    // tracks the current one, so the first view that is absent is the one reported.
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.howItWorksButton;
      ScalableButton howItWorksButton = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksButton == null) {
        break missingId;
      }

      // The root cast sits between lookups: if howItWorksButton exists but the root is not a
      // LinearLayout, ClassCastException is thrown before rulesButton is searched.
      LinearLayout inviteFriendHeaderRoot = (LinearLayout) rootView;

      id = R.id.rulesButton;
      ScalableButton rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.shareLinkButton;
      ScalableButton shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      return new ViewInviteFriendHeaderBinding((LinearLayout) rootView, buttonsLayout,
          howItWorksButton, inviteFriendHeaderRoot, rulesButton, shareLinkButton);
    }
    // For example, with rulesButton absent, id holds R.id.rulesButton and shareLinkButton is never
    // looked up. The exception text then ends in id/rulesButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
