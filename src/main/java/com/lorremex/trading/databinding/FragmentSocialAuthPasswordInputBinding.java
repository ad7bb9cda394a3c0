/*
 * Wraps the fragment_social_auth_password_input layout, a LinearLayout root holding a continue
 * ProgressButton, a TextInputLayout with its TextInputEditText, and a Toolbar. Either inflate
 * overload reads the layout and passes its root to bind, which can also wrap a view inflated
 * elsewhere. bind looks up continue_button, password_container, password_field and toolbar in that
 * order, casts the root before the last lookup, and throws NullPointerException naming the first
 * ID it cannot find. The resulting references are final and never reassigned.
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

public final class FragmentSocialAuthPasswordInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton continueButton;

  /**
   * The wrapper around passwordField; the two are separate views, each resolved by its own ID.
   */
  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordField;

  /**
   * Same object as rootView, the LinearLayout passed to bind.
   */
  @NonNull
  public final LinearLayout socialAuthPasswordInputRoot;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSocialAuthPasswordInputBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton continueButton, @NonNull TextInputLayout passwordContainer,
      @NonNull TextInputEditText passwordField, @NonNull LinearLayout socialAuthPasswordInputRoot,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.passwordContainer = passwordContainer;
    this.passwordField = passwordField;
    this.socialAuthPasswordInputRoot = socialAuthPasswordInputRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialAuthPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialAuthPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself; with true it
    // would return the parent, which bind could not cast.
    View root = inflater.inflate(R.layout.fragment_social_auth_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialAuthPasswordInputBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the missing child; it starts
    // with continue_button, the first checked.
    int id;
    missingId: {
      id = R.id.continue_button;
      ProgressButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.password_container;
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_field;
      // Found by searching all descendants of the root, so nesting inside passwordContainer does
      // not affect the lookup.
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise ClassCastException is thrown here, before
      // toolbar is ever looked up.
      LinearLayout socialAuthPasswordInputRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSocialAuthPasswordInputBinding((LinearLayout) rootView, continueButton,
          passwordContainer, passwordField, socialAuthPasswordInputRoot, toolbar);
    }
    // For instance, with every child present except toolbar, the block exits with id equal to
    // R.id.toolbar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
