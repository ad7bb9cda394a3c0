/*
 * Holds typed references for a referral list row: a ConstraintLayout root with a start icon, a
 * label and an end icon. inflate creates the row unattached, adds it to the parent on request, and
 * calls bind. bind resolves the three children in a fixed order and throws on the first one
 * missing. The root is stored twice, as rootView and as inviteFriendReferralListItemRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AdapterItemInviteFriendReferralListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ConstraintLayout inviteFriendReferralListItemRoot;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public static AdapterItemInviteFriendReferralListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemInviteFriendReferralListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // still returning the row itself.
    View root = inflater.inflate(R.layout.adapter_item_invite_friend_referral_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private AdapterItemInviteFriendReferralListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView endIcon,
      @NonNull ConstraintLayout inviteFriendReferralListItemRoot, @NonNull TextView label,
      @NonNull ImageView startIcon) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.inviteFriendReferralListItemRoot = inviteFriendReferralListItemRoot;
    this.label = label;
    this.startIcon = startIcon;
  }

  @NonNull
  public static AdapterItemInviteFriendReferralListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order endIcon, label, startIcon and stop at the first null; if both
    // endIcon and label are absent, the exception names only endIconId.
    missingId: {
      id = R.id.endIconId;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      // This cast comes after the endIcon lookup, so a missing endIcon is reported before a wrong
      // root type is detected.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.labelId;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.startIconId;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The argument order is root, endIcon, root again, label, startIcon; any change to the
      // constructor's parameter list needs this call changed to match.
      return new AdapterItemInviteFriendReferralListItemBinding((ConstraintLayout) rootView,
          endIcon, rootView1, label, startIcon);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
