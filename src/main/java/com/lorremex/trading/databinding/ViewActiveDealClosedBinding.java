/*
 * Binds the closed-deal view: a LinearLayout root holding a check icon, income and investment
 * value texts, and a label. Inflating leads to bind, which resolves each child by id in that order
 * and fills final fields, so all the views are present once the binding exists. When a child is
 * missing, bind throws a NullPointerException whose message carries that child's resource name.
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

public final class ViewActiveDealClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closedDealRoot;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final TextView incomeValue;

  @NonNull
  public final TextView investmentValue;

  @NonNull
  public final TextView label;

  private ViewActiveDealClosedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closedDealRoot, @NonNull ImageView iconCheck,
      @NonNull TextView incomeValue, @NonNull TextView investmentValue, @NonNull TextView label) {
    this.rootView = rootView;
    this.closedDealRoot = closedDealRoot;
    this.iconCheck = iconCheck;
    this.incomeValue = incomeValue;
    this.investmentValue = investmentValue;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActiveDealClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActiveDealClosedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the returned view the LinearLayout root that
    // bind expects. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_active_deal_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActiveDealClosedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any child is checked.
      LinearLayout closedDealRoot = (LinearLayout) rootView;

      // If the icon and the income text exist but investment_value does not, id is left at
      // R.id.investment_value and the label is never searched for.
      id = R.id.icon_check;
      ImageView iconCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.income_value;
      TextView incomeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomeValue == null) {
        break missingId;
      }

      id = R.id.investment_value;
      TextView investmentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (investmentValue == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ViewActiveDealClosedBinding((LinearLayout) rootView, closedDealRoot, iconCheck,
          incomeValue, investmentValue, label);
    }
    // The name is looked up through rootView's Resources, so the message shows the resource name
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
