/*
 * Binds a layout whose root is the only bound view, a TextView, so rootView and description hold
 * the same object; inflate creates the view and hands it to bind, which casts it.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterItemDorveMexDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public static AdapterItemDorveMexDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public static AdapterItemDorveMexDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added explicitly below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_dorve_mex_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public TextView getTypedRoot() {
    return rootView;
  }

  private AdapterItemDorveMexDescriptionBinding(@NonNull TextView rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @NonNull
  public static AdapterItemDorveMexDescriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView description = (TextView) rootView;

    return new AdapterItemDorveMexDescriptionBinding((TextView) rootView, description);
  }
}
