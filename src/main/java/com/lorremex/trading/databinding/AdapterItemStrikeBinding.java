/*
 * Holds typed references to the strike row layout, which shows a strike rate and a profit for each
 * of the down and up directions. Both inflate overloads inflate the layout and hand its top view
 * to bind, which resolves the three text views and builds the instance. bind can also wrap a view
 * that already exists, and strikeRoot is the root itself.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemStrikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView directionDownProfit;

  @NonNull
  public final TextView directionUpProfit;

  @NonNull
  public final TextView strikeRate;

  @NonNull
  public final LinearLayout strikeRoot;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private AdapterItemStrikeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView directionDownProfit, @NonNull TextView directionUpProfit,
      @NonNull TextView strikeRate, @NonNull LinearLayout strikeRoot) {
    this.rootView = rootView;
    this.directionDownProfit = directionDownProfit;
    this.directionUpProfit = directionUpProfit;
    this.strikeRate = strikeRate;
    this.strikeRoot = strikeRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStrikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStrikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated top view instead of the parent, while the parent, if any,
    // still shapes the layout params. The attach happens explicitly below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_item_strike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStrikeBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup, so a break leaves it pointing at the missing view. If
    // directionUpProfit is absent, the message names it and strikeRate is never looked up.
    int id;
    missingId: {
      id = R.id.directionDownProfit;
      TextView directionDownProfit = ViewBindings.findChildViewById(rootView, id);
      if (directionDownProfit == null) {
        break missingId;
      }

      id = R.id.directionUpProfit;
      TextView directionUpProfit = ViewBindings.findChildViewById(rootView, id);
      if (directionUpProfit == null) {
        break missingId;
      }

      id = R.id.strikeRate;
      TextView strikeRate = ViewBindings.findChildViewById(rootView, id);
      if (strikeRate == null) {
        break missingId;
      }

      // The root is reused as strikeRoot. A root that is not a LinearLayout throws a
      // ClassCastException.
      LinearLayout strikeRoot = (LinearLayout) rootView;

      return new AdapterItemStrikeBinding((LinearLayout) rootView, directionDownProfit,
          directionUpProfit, strikeRate, strikeRoot);
    }
    // Runs only after a break. It turns the remembered id into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
