/*
 * Binds R.layout.fragment_reset_password's email input, its container, the email-me button and the
 * toolbar to typed fields. inflate inflates the layout unattached and passes the root to bind.
 * bind checks each child in a fixed order and throws, naming the first missing id. The root
 * LinearLayout serves as both getRoot() and resetPasswordRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorremex.trading.views.components.buttons.ProgressButton;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final ProgressButton emailMeButton;

  @NonNull
  public final LinearLayout resetPasswordRoot;

  /**
   * Typed as the AppCompat Toolbar, so the layout's toolbar view must be that class (or a
   * subclass), or the cast in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout emailContainer, @NonNull TextInputEditText emailField,
      @NonNull ProgressButton emailMeButton, @NonNull LinearLayout resetPasswordRoot,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emailContainer = emailContainer;
    this.emailField = emailField;
    this.emailMeButton = emailMeButton;
    this.resetPasswordRoot = resetPasswordRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.email_container;
      TextInputLayout emailContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_me_button;
      ProgressButton emailMeButton = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (emailMeButton == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so id still holds email_me_button here; a root
      // that is not a LinearLayout makes this cast throw.
      LinearLayout resetPasswordRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four child lookups found a view; rootView and resetPasswordRoot
      // receive the same object.
      return new FragmentResetPasswordBinding((LinearLayout) rootView, emailContainer, emailField,
          emailMeButton, resetPasswordRoot, toolbar);
    }
    // If email_field and toolbar are both absent, id stopped at email_field, so that is the name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
