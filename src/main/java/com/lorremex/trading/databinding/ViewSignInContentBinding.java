/*
 * Exposes the children of a ConstraintLayout inflated from view_sign_in_content as typed fields.
 * These are the email and password inputs with their TextInputLayout containers, text buttons, an
 * image with its guideline, a ProgressButton, and two nested bindings for the divider and
 * social-button children. inflate creates the view and passes it to bind. bind finds each child in
 * a fixed order, hands the divider and socialButtons views to their own bind methods, and builds
 * the holder through the private constructor. A missing child ends the process with a
 * NullPointerException naming its ID.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorremex.trading.views.components.buttons.ProgressButton;

public final class ViewSignInContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that ViewDividerOrBinding.bind built from the child found under
   * R.id.divider, not the View itself.
   */
  @NonNull
  public final ViewDividerOrBinding divider;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final ProgressButton signInButton;

  @NonNull
  public final ConstraintLayout signInContentRoot;

  @NonNull
  public final TextView signUpButton;

  /**
   * Holds the binding that ViewSocialButtonsBinding.bind built from the child found under
   * R.id.socialButtons.
   */
  @NonNull
  public final ViewSocialButtonsBinding socialButtons;

  @NonNull
  public static ViewSignInContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignInContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. addView attaches, so parent must be non-null when
    // attachToParent is true.
    final View view = inflater.inflate(R.layout.view_sign_in_content, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewSignInContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDividerOrBinding divider, @NonNull TextInputLayout emailContainer,
      @NonNull TextInputEditText emailField, @NonNull TextView forgotPasswordButton,
      @NonNull ImageView image, @NonNull Guideline imageGuideline,
      @NonNull TextInputLayout passwordContainer, @NonNull TextInputEditText passwordField,
      @NonNull ProgressButton signInButton,
      @NonNull ConstraintLayout signInContentRoot, @NonNull TextView signUpButton,
      @NonNull ViewSocialButtonsBinding socialButtons) {
    this.rootView = rootView;
    this.divider = divider;
    this.emailContainer = emailContainer;
    this.emailField = emailField;
    this.forgotPasswordButton = forgotPasswordButton;
    this.image = image;
    this.imageGuideline = imageGuideline;
    this.passwordContainer = passwordContainer;
    this.passwordField = passwordField;
    this.signInButton = signInButton;
    this.signInContentRoot = signInContentRoot;
    this.signUpButton = signUpButton;
    this.socialButtons = socialButtons;
  }

  @NonNull
  public static ViewSignInContentBinding bind(@NonNull View view) {
    // Leaving the block early means a required child view was not found.
    int id;
    // Checks run top to bottom and the first absent ID wins. With emailField and signUpButton both
    // missing, only the emailField entry appears in the message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }
      // This nested bind runs before emailContainer is checked, so anything it throws surfaces
      // before any later ID here is looked up.
      ViewDividerOrBinding binding_divider = ViewDividerOrBinding.bind(divider);

      id = R.id.emailContainer;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(view, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(view, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      TextView forgotPasswordButton = ViewBindings.findChildViewById(view, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageGuideline;
      Guideline imageGuideline = ViewBindings.findChildViewById(view, id);
      if (imageGuideline == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(view, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(view, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.signInButton;
      ProgressButton signInButton = ViewBindings.findChildViewById(view, id);
      if (signInButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so signInContentRoot and rootView are one
      // ConstraintLayout, and a root of another type fails with ClassCastException.
      ConstraintLayout signInContentRoot = (ConstraintLayout) view;

      id = R.id.signUpButton;
      TextView signUpButton = ViewBindings.findChildViewById(view, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.socialButtons;
      View socialButtons = ViewBindings.findChildViewById(view, id);
      if (socialButtons == null) {
        break missingId;
      }
      // socialButtons is bound after every other child has been found, so anything thrown from
      // this nested bind means all earlier IDs were present.
      ViewSocialButtonsBinding binding_socialButtons = ViewSocialButtonsBinding.bind(socialButtons);

      return new ViewSignInContentBinding((ConstraintLayout) view, binding_divider, emailContainer,
          emailField, forgotPasswordButton, image, imageGuideline, passwordContainer, passwordField, signInButton,
          signInContentRoot, signUpButton, binding_socialButtons);
    }
    // Only a break reaches this line. Exceptions from the nested bind calls propagate past it
    // without being converted.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
