/*
 * Wraps one inflated digit-field layout, whose LinearLayout root holds an EditText, a TextView
 * hint and two ImageButtons, and exposes each view as a final field. Both inflate overloads end in
 * bind, and bind can also be called directly on a view that is already inflated. bind looks each
 * child up by id once and checks that it exists, so callers use the fields without further
 * lookups. The constructor is private, so bind is the only way to create an instance.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A view binding for {@code component_digit_field.xml}. */
public final class ComponentDigitFieldBinding implements ViewBinding {

  /**
   * This holds the same object as digitFieldRoot, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageButton decrementButton;

  @NonNull public final LinearLayout digitFieldRoot;

  @NonNull public final EditText field;

  @NonNull public final TextView fieldHint;

  @NonNull public final ImageButton incrementButton;

  private ComponentDigitFieldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton decrementButton, @NonNull LinearLayout digitFieldRoot,
      @NonNull EditText field, @NonNull TextView fieldHint,
      @NonNull ImageButton incrementButton) {
    this.rootView = rootView;
    this.decrementButton = decrementButton;
    this.digitFieldRoot = digitFieldRoot;
    this.field = field;
    this.fieldHint = fieldHint;
    this.incrementButton = incrementButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDigitFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDigitFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters here. Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.component_digit_field, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDigitFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this block therefore leaves id set
    // to the first missing child, and that id is the one reported below.
    missingId: {
      id = R.id.decrementButton;
      ImageButton decrementButton = ViewBindings.findChildViewById(rootView, id);
      if (decrementButton == null) {
        break missingId;
      }

      // The root itself serves as digitFieldRoot. If the root is not a LinearLayout, the cast
      // throws ClassCastException, but only after decrementButton has been found.
      LinearLayout digitFieldRoot = (LinearLayout) rootView;

      id = R.id.field;
      EditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.fieldHint;
      TextView fieldHint = ViewBindings.findChildViewById(rootView, id);
      if (fieldHint == null) {
        break missingId;
      }

      id = R.id.incrementButton;
      ImageButton incrementButton = ViewBindings.findChildViewById(rootView, id);
      if (incrementButton == null) {
        break missingId;
      }

      return new ComponentDigitFieldBinding((LinearLayout) rootView, decrementButton, digitFieldRoot,
          field, fieldHint, incrementButton);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // missing view, for example one ending in id/field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
