/*
 * Binds a single text input layout whose root TextInputLayout wraps the edit text. Inflation goes
 * through bind, which makes only one lookup, additionalInfo, and reuses the root as
 * additionalInfoContainer. getRoot and that field therefore return the same object.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AdapterItemAdditionalFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText additionalInfo;

  @NonNull
  public final TextInputLayout additionalInfoContainer;

  private AdapterItemAdditionalFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText additionalInfo,
      @NonNull TextInputLayout additionalInfoContainer) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.additionalInfoContainer = additionalInfoContainer;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAdditionalFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAdditionalFieldBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the layout; addView below attaches on request and throws on a
    // null parent.
    View root = inflater.inflate(R.layout.adapter_item_additional_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAdditionalFieldBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id a break can report is R.id.additionalInfo.
    missingId: {
      id = R.id.additionalInfo;
      TextInputEditText additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      // The root must be a TextInputLayout or this cast throws ClassCastException.
      TextInputLayout additionalInfoContainer = (TextInputLayout) rootView;

      return new AdapterItemAdditionalFieldBinding((TextInputLayout) rootView, additionalInfo,
          additionalInfoContainer);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
