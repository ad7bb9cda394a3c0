/*
 * Turns the dropdown row layout into typed view references: inflate builds the view tree and hands
 * its root to bind, which looks up the single required child and throws if it is absent. The root
 * is a TextInputLayout and is exposed both through getRootView and through
 * additionalInfoDropdownContainer, so both refer to the same object.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public final class AdapterItemAdditionalFieldDropdownBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AutoCompleteTextView additionalInfoDropdown;

  @NonNull
  public final TextInputLayout additionalInfoDropdownContainer;

  @NonNull
  public static AdapterItemAdditionalFieldDropdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemAdditionalFieldDropdownBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view, which is then added by hand below; parent must therefore be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_additional_field_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public TextInputLayout getRootView() {
    return rootView;
  }

  private AdapterItemAdditionalFieldDropdownBinding(@NonNull TextInputLayout rootView,
      @NonNull AutoCompleteTextView additionalInfoDropdown,
      @NonNull TextInputLayout additionalInfoDropdownContainer) {
    this.rootView = rootView;
    this.additionalInfoDropdown = additionalInfoDropdown;
    this.additionalInfoDropdownContainer = additionalInfoDropdownContainer;
  }

  @NonNull
  public static AdapterItemAdditionalFieldDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additionalInfoDropdownId;
      AutoCompleteTextView additionalInfoDropdown =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoDropdown == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it can never be missing;
      // a root of another type fails here with a ClassCastException.
      TextInputLayout additionalInfoDropdownContainer = (TextInputLayout) rootView;

      return new AdapterItemAdditionalFieldDropdownBinding((TextInputLayout) rootView, additionalInfoDropdown,
          additionalInfoDropdownContainer);
    }
    // Reached only through the break, so id still holds the lookup that failed, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
