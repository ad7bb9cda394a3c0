/*
 * Binds one account list item, giving typed access to its action button, its balance tiles and its
 * root LinearLayout. Inflation flows through bind, which needs accountAction and accountBalance to
 * be found under the root and throws otherwise. The root is used as both rootView and
 * accountItemRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

public final class AdapterItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accountAction;

  @NonNull
  public final LabelTextTiles accountBalance;

  @NonNull
  public final LinearLayout accountItemRoot;

  private AdapterItemAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton accountAction, @NonNull LabelTextTiles accountBalance,
      @NonNull LinearLayout accountItemRoot) {
    this.rootView = rootView;
    this.accountAction = accountAction;
    this.accountBalance = accountBalance;
    this.accountItemRoot = accountItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; addView below does it on request, and a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.adapter_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAccountBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. With
    // accountAction found but accountBalance absent, the message gives the resource name of
    // R.id.accountBalance.
    missingId: {
      id = R.id.accountAction;
      ImageButton accountAction = ViewBindings.findChildViewById(rootView, id);
      if (accountAction == null) {
        break missingId;
      }

      id = R.id.accountBalance;
      LabelTextTiles accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      // This casts the root instead of looking it up; a root of another type throws
      // ClassCastException.
      LinearLayout accountItemRoot = (LinearLayout) rootView;

      return new AdapterItemAccountBinding((LinearLayout) rootView, accountAction, accountBalance,
          accountItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
