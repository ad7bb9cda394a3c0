/*
 * Binds the active investment layout's LinearLayout root to two nested value rows, amount and
 * income. bind finds each row by id and wraps it in its own ViewValueRowBinding, so callers reach
 * a row's views through that field.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorremex.trading.R;

/** Binds the trading chart's active investment: the open deals' amount and their income. Written: no file holds it. */
public final class ViewActiveInvestmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeInvestmentRoot;

  @NonNull
  public final ViewValueRowBinding amount;

  @NonNull
  public final ViewValueRowBinding income;

  private ViewActiveInvestmentBinding(@NonNull LinearLayout rootView, @NonNull ViewValueRowBinding amount,
      @NonNull ViewValueRowBinding income) {
    this.rootView = rootView;
    // activeInvestmentRoot is the same object as rootView, not a separate child view.
    this.activeInvestmentRoot = rootView;
    this.amount = amount;
    this.income = income;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActiveInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; a true flag adds it by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_active_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActiveInvestmentBinding bind(@NonNull View rootView) {
    // Both rows are searched among the root's children before either is bound. amount is bound
    // before income, and the root cast comes first of all in the argument list.
    View amount = ViewBindings.findChildViewById(rootView, R.id.amount);
    View income = ViewBindings.findChildViewById(rootView, R.id.income);
    return new ViewActiveInvestmentBinding((LinearLayout) rootView, ViewValueRowBinding.bind(amount),
        ViewValueRowBinding.bind(income));
  }
}
