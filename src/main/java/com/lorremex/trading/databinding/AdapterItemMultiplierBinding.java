/*
 * Binds the multiplier item, whose whole layout is a single TextView used directly as the label.
 * inflate produces that view and bind casts it. getRoot and multiplierLabel return the same
 * TextView.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterItemMultiplierBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView multiplierLabel;

  private AdapterItemMultiplierBinding(@NonNull TextView rootView,
      @NonNull TextView multiplierLabel) {
    this.rootView = rootView;
    this.multiplierLabel = multiplierLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMultiplierBinding inflate(@NonNull LayoutInflater inflater) {
    // The label is inflated detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMultiplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; the parent only shapes layout params. The addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_multiplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMultiplierBinding bind(@NonNull View rootView) {
    // No child ids are searched, so the only explicit check is this null guard, which reports
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not a TextView.
    TextView multiplierLabel = (TextView) rootView;

    return new AdapterItemMultiplierBinding((TextView) rootView, multiplierLabel);
  }
}
