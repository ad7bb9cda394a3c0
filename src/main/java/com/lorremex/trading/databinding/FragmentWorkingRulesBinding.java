/*
 * Wraps a layout whose root view is a single TextView and exposes it both as the root and as a
 * named field. Callers get an instance from either inflate method, both of which end in bind, or
 * by passing bind a view that has already been inflated.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentWorkingRulesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView workingRulesRoot;

  private FragmentWorkingRulesBinding(@NonNull TextView rootView, @NonNull TextView workingRulesRoot) {
    this.rootView = rootView;
    this.workingRulesRoot = workingRulesRoot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkingRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkingRulesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own TextView rather than the
    // parent, which is the view bind needs. Attaching is then done by hand below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_working_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkingRulesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView workingRulesRoot = (TextView) rootView;

    return new FragmentWorkingRulesBinding((TextView) rootView, workingRulesRoot);
  }
}
