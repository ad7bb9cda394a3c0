/*
 * Binds the views of a CFD deal label: a corner, up and down trend views, a text view, a triangle
 * and a point view, under a LinearLayout root. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and calls bind. bind looks up the six children one after
 * another. On the first null it returns through missing, which always throws, so a binding is
 * returned only when every child was found.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/** Binds a CFD deal's label on the chart: its trend bars, its income text and its point. */
public final class ViewCfdDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cornerView;

  @NonNull
  public final View upTrendView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View downTrendView;

  @NonNull
  public final View triangleView;

  @NonNull
  public final View pointView;

  private ViewCfdDealBinding(@NonNull LinearLayout rootView, @NonNull View cornerView,
      @NonNull View upTrendView, @NonNull TextView textView, @NonNull View downTrendView,
      @NonNull View triangleView, @NonNull View pointView) {
    this.rootView = rootView;
    this.cornerView = cornerView;
    this.upTrendView = upTrendView;
    this.textView = textView;
    this.downTrendView = downTrendView;
    this.triangleView = triangleView;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCfdDealBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view returned is always this
    // layout's root and can be bound directly.
    View root = inflater.inflate(R.layout.view_cfd_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCfdDealBinding bind(@NonNull View rootView) {
    // id is reused for every lookup so that the missing call receives the id of the view that was
    // just not found.
    int id = R.id.cornerView;
    View cornerView = ViewBindings.findChildViewById(rootView, id);
    // The return of missing is never reached because it always throws. Writing it as a return lets
    // bind end there without a separate throw.
    if (cornerView == null) return missing(rootView, id);
    id = R.id.upTrendView;
    View upTrendView = ViewBindings.findChildViewById(rootView, id);
    if (upTrendView == null) return missing(rootView, id);
    id = R.id.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) return missing(rootView, id);
    id = R.id.downTrendView;
    View downTrendView = ViewBindings.findChildViewById(rootView, id);
    if (downTrendView == null) return missing(rootView, id);
    id = R.id.triangleView;
    View triangleView = ViewBindings.findChildViewById(rootView, id);
    if (triangleView == null) return missing(rootView, id);
    id = R.id.pointView;
    View pointView = ViewBindings.findChildViewById(rootView, id);
    if (pointView == null) return missing(rootView, id);
    // The unchecked cast requires the layout's top view to be a LinearLayout. Any other type
    // throws ClassCastException.
    return new ViewCfdDealBinding((LinearLayout) rootView, cornerView, upTrendView, textView,
        downTrendView, triangleView, pointView);
  }

  /**
   * Declared to return the binding type only so that bind can write return missing(...). It never
   * returns normally.
   */
  private static ViewCfdDealBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing pointView gives a message ending in that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
