/*
 * Binds the income header layout, a ConstraintLayout root with label and value TextViews for
 * income and for investment. inflate builds the tree and passes it to bind. bind casts the root
 * first, then looks up the four children in order, and throws with the resource name of the first
 * one missing.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AdapterItemIncomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout incomeHeaderRoot;

  @NonNull
  public final TextView incomeLabel;

  @NonNull
  public final TextView incomeValue;

  @NonNull
  public final TextView investmentLabel;

  @NonNull
  public final TextView investmentValue;

  private AdapterItemIncomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout incomeHeaderRoot, @NonNull TextView incomeLabel,
      @NonNull TextView incomeValue, @NonNull TextView investmentLabel,
      @NonNull TextView investmentValue) {
    this.rootView = rootView;
    this.incomeHeaderRoot = incomeHeaderRoot;
    this.incomeLabel = incomeLabel;
    this.incomeValue = incomeValue;
    this.investmentLabel = investmentLabel;
    this.investmentValue = investmentValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is done manually next, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_income_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemIncomeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even if all four children exist.
      ConstraintLayout incomeHeaderRoot = (ConstraintLayout) rootView;

      id = R.id.incomeLabel;
      TextView incomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.incomeValue;
      TextView incomeValue = ViewBindings.findChildViewById(rootView, id);
      if (incomeValue == null) {
        break missingId;
      }

      id = R.id.investmentLabel;
      TextView investmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (investmentLabel == null) {
        break missingId;
      }

      id = R.id.investmentValue;
      TextView investmentValue = ViewBindings.findChildViewById(rootView, id);
      if (investmentValue == null) {
        break missingId;
      }

      // rootView and incomeHeaderRoot are the same object, so getRoot and incomeHeaderRoot return
      // the same view.
      return new AdapterItemIncomeHeaderBinding((ConstraintLayout) rootView, incomeHeaderRoot,
          incomeLabel, incomeValue, investmentLabel, investmentValue);
    }
    // id holds whichever of the four lookups failed first. For example, if incomeLabel exists but
    // incomeValue does not, the name comes from R.id.incomeValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
