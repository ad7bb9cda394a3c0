/*
 * Gives typed access to the deposit amount input: a TextInputLayout root and the TextInputEditText
 * inside it. inflate inflates the layout detached, adds it to the parent when asked, and calls
 * bind. bind searches only for the edit text, and throws a NullPointerException with its resource
 * name if absent. The root itself serves as the depositAmountRoot field.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** A view binding for {@code view_deposit_field.xml}: the deposit amount's input box and its text. */
public final class ViewDepositFieldBinding implements ViewBinding {

  @NonNull private final TextInputLayout rootView;

  @NonNull public final TextInputEditText depositAmountField;

  /**
   * The same object as rootView. bind assigns the cast root to both fields.
   */
  @NonNull public final TextInputLayout depositAmountRoot;

  private ViewDepositFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText depositAmountField, @NonNull TextInputLayout depositAmountRoot) {
    this.rootView = rootView;
    this.depositAmountField = depositAmountField;
    this.depositAmountRoot = depositAmountRoot;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepositFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDepositFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout params. Attaching happens after
    // inflation, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.view_deposit_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepositFieldBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is looked up, so a break here always means depositAmountField was missing.
    missingId: {
      id = R.id.depositAmountField;
      TextInputEditText depositAmountField = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountField == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, since the root is the layout that wraps the
      // field. The cast throws ClassCastException if the root is not a TextInputLayout.
      TextInputLayout depositAmountRoot = (TextInputLayout) rootView;

      return new ViewDepositFieldBinding((TextInputLayout) rootView, depositAmountField,
          depositAmountRoot);
    }
    // Reached only when the edit text lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
