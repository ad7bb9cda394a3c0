/*
 * Binds the trigger popup layout, whose root is itself a TextView, so there are no children to
 * look up and the binding holds that one view under two fields.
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

public final class ViewPopupTriggerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView triggerMessagePopupRoot;

  private ViewPopupTriggerBinding(@NonNull TextView rootView,
      @NonNull TextView triggerMessagePopupRoot) {
    this.rootView = rootView;
    this.triggerMessagePopupRoot = triggerMessagePopupRoot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popup_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupTriggerBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the missing-id block that the bindings with
    // children use; it fails with the message rootView instead of naming a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    TextView triggerMessagePopupRoot = (TextView) rootView;

    return new ViewPopupTriggerBinding((TextView) rootView, triggerMessagePopupRoot);
  }
}
