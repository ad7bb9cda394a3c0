/*
 * Binds the dense spinner field's layout: the text showing the value and its hint text. bind looks
 * up both in turn and either returns a binding with both or throws naming the first one missing,
 * so callers never get a half-filled binding.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of R.layout.component_dense_filled_spinner_field, as its callers use them.
 */
public final class ComponentDenseFilledSpinnerFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView field;

  @NonNull
  public final TextView fieldHint;

  private ComponentDenseFilledSpinnerFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView field, @NonNull TextView fieldHint) {
    this.rootView = rootView;
    this.field = field;
    this.fieldHint = fieldHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDenseFilledSpinnerFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDenseFilledSpinnerFieldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached by hand only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.component_dense_filled_spinner_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDenseFilledSpinnerFieldBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the throw after the labeled block names the view that was
    // not found. For example, if field is found and fieldHint is not, the message names fieldHint.
    int id;
    missingId: {
      id = R.id.field;
      TextView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.fieldHint;
      TextView fieldHint = ViewBindings.findChildViewById(rootView, id);
      if (fieldHint == null) {
        break missingId;
      }

      // Both views exist here. The cast throws if the layout's root is not a LinearLayout.
      return new ComponentDenseFilledSpinnerFieldBinding((LinearLayout) rootView, field, fieldHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
