/*
 * Binds one color picker entry to its RadioButton, for a row that the list inflates or recycles
 * and passes to bind. bind fails fast with an exception naming the id if the button is absent, so
 * a returned binding always has it.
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

import android.widget.RadioButton;

/**
 * Views of R.layout.component_color_picker_item: a FrameLayout root holding colorPickerButton.
 */
public final class ComponentColorPickerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton colorPickerButton;

  private ComponentColorPickerItemBinding(@NonNull FrameLayout rootView, @NonNull RadioButton colorPickerButton) {
    this.rootView = rootView;
    this.colorPickerButton = colorPickerButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentColorPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentColorPickerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from parent. attachToParent true then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_color_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentColorPickerItemBinding bind(@NonNull View rootView) {
    int id = R.id.colorPickerButton;
    // Searched only below the root, so a null result means the layout lacks the id. The root cast
    // further down throws if the root is not a FrameLayout.
    RadioButton colorPickerButton = ViewBindings.findChildViewById(rootView, id);
    if (colorPickerButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ComponentColorPickerItemBinding((FrameLayout) rootView, colorPickerButton);
  }
}
