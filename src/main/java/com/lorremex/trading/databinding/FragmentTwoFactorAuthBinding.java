/*
 * Wraps the two-factor-auth screen layout under a ConstraintLayout root. The root holds two
 * included content layouts (auth code and backup code), each wrapped in its own binding. It also
 * holds plain views, the continue ProgressButton with its Space, a help ImageView, a
 * NestedScrollView with a FrameLayout child, and a Toolbar. inflate always routes through bind.
 * bind checks ten children in a fixed order, stops at the first one absent, and throws with its
 * resource name. twoFactorAuthRoot and getRoot refer to the same object.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.lorremex.trading.views.components.buttons.ProgressButton;

public final class FragmentTwoFactorAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentAuthCodeContentBinding authCodeContent;

  @NonNull
  public final FragmentBackupCodeContentBinding backupCodeContent;

  @NonNull
  public final View colorView;

  @NonNull
  public final ProgressButton continueButton;

  @NonNull
  public final Space continueButtonSpace;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout scrollViewContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout twoFactorAuthRoot;

  /**
   * Private; the arguments come only from bind after each one has passed its null check.
   */
  private FragmentTwoFactorAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentAuthCodeContentBinding authCodeContent,
      @NonNull FragmentBackupCodeContentBinding backupCodeContent, @NonNull View colorView,
      @NonNull ProgressButton continueButton, @NonNull Space continueButtonSpace,
      @NonNull View gradientView, @NonNull ImageView helpButton,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout scrollViewContent,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout twoFactorAuthRoot) {
    this.rootView = rootView;
    this.authCodeContent = authCodeContent;
    this.backupCodeContent = backupCodeContent;
    this.colorView = colorView;
    this.continueButton = continueButton;
    this.continueButtonSpace = continueButtonSpace;
    this.gradientView = gradientView;
    this.helpButton = helpButton;
    this.scrollView = scrollView;
    this.scrollViewContent = scrollViewContent;
    this.toolbar = toolbar;
    this.twoFactorAuthRoot = twoFactorAuthRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; with true the inflater
    // would return parent. The parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Each step sets id first, then looks up the child. On null, the break leaves id naming that
    // child. For example, if only the toolbar is absent, the nine earlier lookups succeed, id
    // equals R.id.toolbar, and the message names it.
    missingId: {
      id = R.id.auth_code_content;
      View authCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (authCodeContent == null) {
        break missingId;
      }
      // Each included layout is bound immediately after it is found. A failure inside the nested
      // bind throws from there, not from this method's message.
      FragmentAuthCodeContentBinding binding_authCodeContent = FragmentAuthCodeContentBinding.bind(authCodeContent);

      id = R.id.backup_code_content;
      View backupCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (backupCodeContent == null) {
        break missingId;
      }
      FragmentBackupCodeContentBinding binding_backupCodeContent = FragmentBackupCodeContentBinding.bind(backupCodeContent);

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      // The generic lookup is cast to ProgressButton on assignment. A view of another class throws
      // ClassCastException rather than breaking out.
      ProgressButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_button_space;
      Space continueButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonSpace == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      FrameLayout scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the same object as rootView. It throws ClassCastException if the inflated root is
      // not a ConstraintLayout.
      ConstraintLayout twoFactorAuthRoot = (ConstraintLayout) rootView;

      return new FragmentTwoFactorAuthBinding((ConstraintLayout) rootView, binding_authCodeContent,
          binding_backupCodeContent, colorView, continueButton, continueButtonSpace, gradientView,
          helpButton, scrollView, scrollViewContent, toolbar, twoFactorAuthRoot);
    }
    // Runs only after a break. getResourceName turns the id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
