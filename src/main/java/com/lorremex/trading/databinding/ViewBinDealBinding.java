/*
 * Binds a deal label's LinearLayout root to its corner view, text, triangle view and point view.
 * inflate hands the new root to bind, which casts it and passes four findViewById results to the
 * private constructor without checking them.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

/**
 * Views of R.layout.view_bin_deal: a binary deal's forecast label (corner, amount, triangle, point).
 */
public final class ViewBinDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cornerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View triangleView;

  @NonNull
  public final View pointView;

  private ViewBinDealBinding(@NonNull LinearLayout rootView, @NonNull View cornerView, @NonNull TextView textView,
      @NonNull View triangleView, @NonNull View pointView) {
    this.rootView = rootView;
    this.cornerView = cornerView;
    this.textView = textView;
    this.triangleView = triangleView;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBinDealBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the label's root; attaching is done by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bin_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBinDealBinding bind(@NonNull View rootView) {
    // Lookups are passed in the constructor's parameter order. findViewById searches the root and
    // all its descendants, and textView's result is cast to TextView, so another view class under
    // that id throws ClassCastException.
    return new ViewBinDealBinding((LinearLayout) rootView, rootView.findViewById(R.id.cornerView),
        rootView.findViewById(R.id.textView), rootView.findViewById(R.id.triangleView), rootView.findViewById(R.id.pointView));
  }
}
