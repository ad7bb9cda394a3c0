/*
 * Wraps the fragment_social_auth_email_input layout, a LinearLayout root holding a continue
 * ProgressButton, a TextInputLayout with its TextInputEditText, and a Toolbar. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up continue_button,
 * email_container, email_field and toolbar in that order, casting the root between the third and
 * fourth lookups, and throws NullPointerException naming the first ID that returns null. All
 * fields are final once built.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorremex.trading.views.components.buttons.ProgressButton;

public final class FragmentSocialAuthEmailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton continueButton;

  /**
   * The text field wrapper; emailField is looked up separately by its own ID rather than read from
   * this container.
   */
  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final LinearLayout socialAuthEmailInputRoot;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSocialAuthEmailInputBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton continueButton, @NonNull TextInputLayout emailContainer,
      @NonNull TextInputEditText emailField, @NonNull LinearLayout socialAuthEmailInputRoot,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.emailContainer = emailContainer;
    this.emailField = emailField;
    this.socialAuthEmailInputRoot = socialAuthEmailInputRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialAuthEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialAuthEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so root is always the layout's top view;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_social_auth_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialAuthEmailInputBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path can tell which of the four children was missing.
    int id;
    missingId: {
      id = R.id.continue_button;
      ProgressButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_field;
      // The lookup searches the root's descendants, so the field is found whether or not it sits
      // inside emailContainer in the layout.
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      // Cast before the toolbar lookup: a root that is not a LinearLayout throws
      // ClassCastException even if toolbar is also missing.
      LinearLayout socialAuthEmailInputRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSocialAuthEmailInputBinding((LinearLayout) rootView, continueButton,
          emailContainer, emailField, socialAuthEmailInputRoot, toolbar);
    }
    // If only email_field is absent, id is R.id.email_field at the break, and the message names
    // that resource in "package:id/email_field" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
