/*
 * Binds a top-trader row: a LinearLayout root holding a position label, a user icon, a flag icon,
 * a nickname label and a profit label. The inflate overloads create
 * R.layout.adapter_item_top_trader and pass the root to bind. bind resolves five children by ID in
 * order and wraps them with the root in a holder of final fields, or reports the first missing
 * child by name.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterItemTopTraderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final LinearLayout topTraderItemRoot;

  @NonNull
  public final ImageView userFlagIcon;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userNicknameLabel;

  @NonNull
  public final TextView userProfitLabel;

  /**
   * Private, with bind as the only caller; rootView and topTraderItemRoot point to the same
   * LinearLayout.
   */
  private AdapterItemTopTraderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView positionLabel, @NonNull LinearLayout topTraderItemRoot,
      @NonNull ImageView userFlagIcon, @NonNull ImageView userIcon,
      @NonNull TextView userNicknameLabel, @NonNull TextView userProfitLabel) {
    this.rootView = rootView;
    this.positionLabel = positionLabel;
    this.topTraderItemRoot = topTraderItemRoot;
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
  public static AdapterItemTopTraderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTopTraderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to that
    // parent. The later addView needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_top_trader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTopTraderBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.position_label;
      TextView positionLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLabel == null) {
        break missingId;
      }

      // The cast is placed after the position_label lookup. A missing position_label is reported
      // first, while a root of the wrong type throws ClassCastException before the icon and label
      // lookups run.
      LinearLayout topTraderItemRoot = (LinearLayout) rootView;

      id = R.id.user_flag_icon;
      ImageView userFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (userFlagIcon == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_nickname_label;
      TextView userNicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameLabel == null) {
        break missingId;
      }

      id = R.id.user_profit_label;
      TextView userProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (userProfitLabel == null) {
        break missingId;
      }

      return new AdapterItemTopTraderBinding((LinearLayout) rootView, positionLabel,
          topTraderItemRoot, userFlagIcon, userIcon, userNicknameLabel, userProfitLabel);
    }
    // Only a break reaches here, with id still holding the ID that returned null. For example, it
    // is R.id.user_icon when position_label and user_flag_icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
