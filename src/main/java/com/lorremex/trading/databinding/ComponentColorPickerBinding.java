/*
 * Binds the color picker's layout to its one RecyclerView, so callers can set an adapter on the
 * list without looking it up. Both inflate methods end in bind, which either returns the binding
 * or throws if the list is absent.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of R.layout.component_color_picker: a FrameLayout root holding colorPickerRecycler.
 */
public final class ComponentColorPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView colorPickerRecycler;

  private ComponentColorPickerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView colorPickerRecycler) {
    this.rootView = rootView;
    this.colorPickerRecycler = colorPickerRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentColorPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from parent. A true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentColorPickerBinding bind(@NonNull View rootView) {
    int id = R.id.colorPickerRecycler;
    // findChildViewById looks only below rootView and returns null when the id is absent. The
    // check below turns that null into an exception naming the id, so a returned binding always
    // holds the list.
    RecyclerView colorPickerRecycler = ViewBindings.findChildViewById(rootView, id);
    if (colorPickerRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ComponentColorPickerBinding((FrameLayout) rootView, colorPickerRecycler);
  }
}
