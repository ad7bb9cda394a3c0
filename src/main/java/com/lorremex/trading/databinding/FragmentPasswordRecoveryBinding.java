/*
 * Collects the password recovery screen's views into one object with final public fields. These
 * include the email field and its TextInputLayout, the logo, the toolbar and the reset button.
 * inflate creates the tree from R.layout.fragment_password_recovery, optionally adds it to a
 * parent, then calls bind. bind looks up six required children in a fixed order and throws a
 * NullPointerException naming the first one missing. Callers that already hold the inflated view
 * can call bind directly.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPasswordRecoveryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The editable email field. The TextInputLayout is held separately in emailContainer under its
   * own id, so either one can be the missing view that bind reports.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final ImageView logoImage;

  /**
   * This is the same object as rootView; bind casts the root instead of looking this id up.
   */
  @NonNull
  public final CoordinatorLayout passwordRecoveryRoot;

  @NonNull
  public final PrimaryButton resetPasswordButton;

  /**
   * This is the appcompat Toolbar, not the platform android.widget.Toolbar, and the generic lookup
   * in bind casts to this type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView underLogoLabel;

  private FragmentPasswordRecoveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailContainer,
      @NonNull ImageView logoImage, @NonNull CoordinatorLayout passwordRecoveryRoot,
      @NonNull PrimaryButton resetPasswordButton, @NonNull Toolbar toolbar,
      @NonNull TextView underLogoLabel) {
    this.rootView = rootView;
    this.email = email;
    this.emailContainer = emailContainer;
    this.logoImage = logoImage;
    this.passwordRecoveryRoot = passwordRecoveryRoot;
    this.resetPasswordButton = resetPasswordButton;
    this.toolbar = toolbar;
    this.underLogoLabel = underLogoLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false, and addView below does any
    // attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_password_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required one can be named.
    int id;
    // Lookups follow the order email, emailContainer, logoImage, resetPasswordButton, toolbar,
    // underLogoLabel. A break leaves id at the first one found missing.
    missingId: {
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a CoordinatorLayout; no
      // id check guards the root.
      CoordinatorLayout passwordRecoveryRoot = (CoordinatorLayout) rootView;

      id = R.id.resetPasswordButton;
      PrimaryButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underLogoLabel;
      TextView underLogoLabel = ViewBindings.findChildViewById(rootView, id);
      if (underLogoLabel == null) {
        break missingId;
      }

      return new FragmentPasswordRecoveryBinding((CoordinatorLayout) rootView, email, emailContainer,
          logoImage, passwordRecoveryRoot, resetPasswordButton, toolbar, underLogoLabel);
    }
    // This is reached only through a break. It resolves the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
