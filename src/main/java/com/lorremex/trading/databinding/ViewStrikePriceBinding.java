/*
 * Binds the strike price layout: a LinearLayout root with a strike rate text and up and down
 * profit texts. Both inflate overloads end in bind, which looks up the three texts by id and
 * throws with the name of the first one it cannot find.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStrikePriceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView directionDownProfit;

  public final TextView directionUpProfit;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  public final LinearLayout strikePriceRoot;

  public final TextView strikeRate;

  private ViewStrikePriceBinding(LinearLayout rootView, TextView directionDownProfit,
      TextView directionUpProfit, LinearLayout strikePriceRoot, TextView strikeRate) {
    this.rootView = rootView;
    this.directionDownProfit = directionDownProfit;
    this.directionUpProfit = directionUpProfit;
    this.strikePriceRoot = strikePriceRoot;
    this.strikeRate = strikeRate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewStrikePriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewStrikePriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which is what bind
    // expects; with true it would return parent.
    View root = inflater.inflate(R.layout.view_strike_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewStrikePriceBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.directionDownProfit;
      TextView directionDownProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (directionDownProfit == null) {
        break missingId;
      }

      id = R.id.directionUpProfit;
      TextView directionUpProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (directionUpProfit == null) {
        break missingId;
      }

      // This root cast sits between lookups. A root of the wrong type therefore throws
      // ClassCastException only after both direction texts are found, and before strikeRate is
      // checked.
      LinearLayout strikePriceRoot = (LinearLayout) rootView;

      id = R.id.strikeRate;
      TextView strikeRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (strikeRate == null) {
        break missingId;
      }

      return new ViewStrikePriceBinding((LinearLayout) rootView, directionDownProfit,
          directionUpProfit, strikePriceRoot, strikeRate);
    }
    // Reached only through a break, when id holds the value assigned just before the failed
    // lookup, for example R.id.strikeRate when only that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
