/*
 * Holds typed references to the views of the sign-up content layout, so callers reach them without
 * repeating lookups. A caller either inflates the layout through one of the inflate methods, which
 * then pass the new root to bind, or passes an already inflated root straight to bind. bind
 * searches the root for each required child by id in a fixed order. It wraps the divider and
 * social buttons children in their own bindings and stores everything in final fields through the
 * private constructor. If any child is absent, bind stops at that child and throws with the
 * resource name of its id.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorremex.trading.views.components.buttons.ProgressButton;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so an instance never changes after it is built.
 */
public final class ViewSignUpContentBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails with a ClassCastException, but only after the earlier lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreementsLayout;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final RecyclerView currencyRecyclerView;

  @NonNull
  public final TextView description;

  /**
   * A nested binding, not a raw view: bind builds it by passing the child found under R.id.divider
   * to ViewDividerOrBinding.bind.
   */
  @NonNull
  public final ViewDividerOrBinding divider;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final TextView legalDocuments;

  @NonNull
  public final TextView logInButton;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final ProgressButton signUpButton;

  /**
   * The same object as rootView, because bind fills both from the one root it is given.
   */
  @NonNull
  public final ConstraintLayout signUpContentRoot;

  @NonNull
  public final TextView signUpOptionLabel;

  /**
   * A nested binding built by passing the child found under R.id.socialButtons to
   * ViewSocialButtonsBinding.bind, so that class's own missing-child checks run inside this bind.
   */
  @NonNull
  public final ViewSocialButtonsBinding socialButtons;

  @NonNull
  public final TextView workingRules;

  /**
   * Inflates with no parent and without attaching, so LayoutInflater builds no parent layout
   * params for the root.
   */
  @NonNull
  public static ViewSignUpContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ViewSignUpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, and adding is done separately below, so bind receives this
    // layout's root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.view_sign_up_content, parent, false);
    // The parent is used for layout params during inflation whether or not attachToParent is true,
    // but the view is added to it only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private ViewSignUpContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreementsLayout, @NonNull TextView currencyLabel,
      @NonNull RecyclerView currencyRecyclerView, @NonNull TextView description,
      @NonNull ViewDividerOrBinding divider, @NonNull TextInputLayout emailContainer,
      @NonNull TextInputEditText emailField, @NonNull TextView header, @NonNull ImageView image,
      @NonNull Guideline imageGuideline, @NonNull TextView legalDocuments,
      @NonNull TextView logInButton, @NonNull TextInputLayout passwordContainer,
      @NonNull TextInputEditText passwordField, @NonNull ProgressButton signUpButton,
      @NonNull ConstraintLayout signUpContentRoot, @NonNull TextView signUpOptionLabel,
      @NonNull ViewSocialButtonsBinding socialButtons, @NonNull TextView workingRules) {
    this.rootView = rootView;
    this.agreementsLayout = agreementsLayout;
    this.currencyLabel = currencyLabel;
    this.currencyRecyclerView = currencyRecyclerView;
    this.description = description;
    this.divider = divider;
    this.emailContainer = emailContainer;
    this.emailField = emailField;
    this.header = header;
    this.image = image;
    this.imageGuideline = imageGuideline;
    this.legalDocuments = legalDocuments;
    this.logInButton = logInButton;
    this.passwordContainer = passwordContainer;
    this.passwordField = passwordField;
    this.signUpButton = signUpButton;
    this.signUpContentRoot = signUpContentRoot;
    this.signUpOptionLabel = signUpOptionLabel;
    this.socialButtons = socialButtons;
    this.workingRules = workingRules;
  }

  @NonNull
  public static ViewSignUpContentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id is written before each lookup, so after any break it holds the id that failed. Returning
    // from inside this block is the only way to skip the throw below.
    missingId: {
      id = R.id.agreementsLayout;
      LinearLayout agreementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementsLayout == null) {
        break missingId;
      }

      id = R.id.currencyLabel;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.currencyRecyclerView;
      RecyclerView currencyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (currencyRecyclerView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      // Fetched as a plain View because it is handed to its own binding rather than stored
      // directly.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ViewDividerOrBinding binding_divider = ViewDividerOrBinding.bind(divider);

      id = R.id.emailContainer;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageGuideline;
      Guideline imageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideline == null) {
        break missingId;
      }

      id = R.id.legalDocuments;
      TextView legalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (legalDocuments == null) {
        break missingId;
      }

      id = R.id.logInButton;
      TextView logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      ProgressButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // No lookup is done here: the root itself fills signUpContentRoot.
      ConstraintLayout signUpContentRoot = (ConstraintLayout) rootView;

      id = R.id.signUpOptionLabel;
      TextView signUpOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (signUpOptionLabel == null) {
        break missingId;
      }

      id = R.id.socialButtons;
      View socialButtons = ViewBindings.findChildViewById(rootView, id);
      if (socialButtons == null) {
        break missingId;
      }
      // If a child inside the social buttons view is missing, ViewSocialButtonsBinding.bind throws
      // with that child's name before workingRules is ever checked.
      ViewSocialButtonsBinding binding_socialButtons = ViewSocialButtonsBinding.bind(socialButtons);

      id = R.id.workingRules;
      TextView workingRules = ViewBindings.findChildViewById(rootView, id);
      if (workingRules == null) {
        break missingId;
      }

      return new ViewSignUpContentBinding((ConstraintLayout) rootView, agreementsLayout,
          currencyLabel, currencyRecyclerView, description, binding_divider, emailContainer,
          emailField, header, image, imageGuideline, legalDocuments, logInButton, passwordContainer,
          passwordField, signUpButton, signUpContentRoot, signUpOptionLabel, binding_socialButtons,
          workingRules);
    }
    // For example, if emailField is absent, id still equals R.id.emailField here and the message
    // names that resource, while header and every later child go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
