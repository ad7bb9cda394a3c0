/*
 * Holds typed references to one row of the top traders layout: position, user icon, flag, nickname
 * and profit. Both inflate overloads inflate the layout without letting the inflater attach it,
 * optionally attach it by hand, then pass the top view to bind. bind finds each required child,
 * stops at the first one that is missing, and builds an instance whose fields never change.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemTopTradersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView positionLabel;

  /**
   * Same object as the root view returned by getRoot, exposed under its layout id.
   */
  @NonNull
  public final LinearLayout topTradersItemRoot;

  @NonNull
  public final ImageView userFlagIcon;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userNicknameLabel;

  @NonNull
  public final TextView userProfitLabel;

  /**
   * Private, so construction goes through bind, which guarantees that every argument is non-null.
   */
  private AdapterItemTopTradersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView positionLabel, @NonNull LinearLayout topTradersItemRoot,
      @NonNull ImageView userFlagIcon, @NonNull ImageView userIcon,
      @NonNull TextView userNicknameLabel, @NonNull TextView userProfitLabel) {
    this.rootView = rootView;
    this.positionLabel = positionLabel;
    this.topTradersItemRoot = topTradersItemRoot;
    this.userFlagIcon = userFlagIcon;
    this.userIcon = userIcon;
    this.userNicknameLabel = userNicknameLabel;
    this.userProfitLabel = userProfitLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTopTradersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTopTradersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row's own top view for bind. The parent is used only for
    // layout params until the explicit addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_top_traders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTopTradersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so a break leaves the id of the missing
    // view for the message. For example, a missing userIcon yields a message naming R.id.userIcon.
    int id;
    missingId: {
      id = R.id.positionLabel;
      TextView positionLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLabel == null) {
        break missingId;
      }

      // The root is cast early, right after positionLabel. A non-LinearLayout root with
      // positionLabel present therefore fails here with a ClassCastException before the remaining
      // lookups.
      LinearLayout topTradersItemRoot = (LinearLayout) rootView;

      id = R.id.userFlagIcon;
      ImageView userFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (userFlagIcon == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userNicknameLabel;
      TextView userNicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameLabel == null) {
        break missingId;
      }

      id = R.id.userProfitLabel;
      TextView userProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (userProfitLabel == null) {
        break missingId;
      }

      // The root fills both rootView and topTradersItemRoot.
      return new AdapterItemTopTradersBinding((LinearLayout) rootView, positionLabel,
          topTradersItemRoot, userFlagIcon, userIcon, userNicknameLabel, userProfitLabel);
    }
    // The numeric id is turned into its resource name, so the exception names the first missing
    // child in the order: position, flag, user icon, nickname, profit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
