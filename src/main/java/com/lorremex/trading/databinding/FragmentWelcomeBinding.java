/*
 * Wraps the welcome screen layout in typed fields: eight required child views, one optional social
 * authorization container, and the root, which is exposed both through getRoot and as welcomeRoot.
 * Both inflate overloads create the view tree and hand it to bind. bind resolves each child id in
 * a fixed order and stops at the first required id it cannot find. Only socialAuthorizationLayout
 * may be null, so code reading that field has to check it; every other field is set whenever
 * construction succeeds.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.SecondaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton facebookButton;

  @NonNull
  public final AppCompatButton googleButton;

  @NonNull
  public final TextView legalDocuments;

  @NonNull
  public final AppCompatButton lineMeButton;

  @NonNull
  public final SecondaryButton logInButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SecondaryButton signUpButton;

  @Nullable
  public final LinearLayout socialAuthorizationLayout;

  @NonNull
  public final TextView underLogoLabel;

  @NonNull
  public final View welcomeRoot;

  private FragmentWelcomeBinding(@NonNull View rootView, @NonNull AppCompatButton facebookButton,
      @NonNull AppCompatButton googleButton, @NonNull TextView legalDocuments,
      @NonNull AppCompatButton lineMeButton, @NonNull SecondaryButton logInButton,
      @NonNull ImageView logoImage, @NonNull SecondaryButton signUpButton,
      @Nullable LinearLayout socialAuthorizationLayout, @NonNull TextView underLogoLabel,
      @NonNull View welcomeRoot) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.legalDocuments = legalDocuments;
    this.lineMeButton = lineMeButton;
    this.logInButton = logInButton;
    this.logoImage = logoImage;
    this.signUpButton = signUpButton;
    this.socialAuthorizationLayout = socialAuthorizationLayout;
    this.underLogoLabel = underLogoLabel;
    this.welcomeRoot = welcomeRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it without attaching.
    // attachToParent then decides separately whether the root is added to parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      // Checks run in this order and the first missing id wins. If both googleButton and
      // lineMeButton are absent, id holds googleButton's id when the block is left, so only that
      // name appears in the error and the views already found are dropped.
      id = R.id.facebookButton;
      AppCompatButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.googleButton;
      AppCompatButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.legalDocuments;
      TextView legalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (legalDocuments == null) {
        break missingId;
      }

      id = R.id.lineMeButton;
      AppCompatButton lineMeButton = ViewBindings.findChildViewById(rootView, id);
      if (lineMeButton == null) {
        break missingId;
      }

      id = R.id.logInButton;
      SecondaryButton logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      SecondaryButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // Optional view; may be null.
      LinearLayout socialAuthorizationLayout = ViewBindings.findChildViewById(rootView,
          R.id.socialAuthorizationLayout);

      // The optional lookup above never assigns id. So when underLogoLabel is missing, the message
      // still names underLogoLabel and not the optional view.
      id = R.id.underLogoLabel;
      TextView underLogoLabel = ViewBindings.findChildViewById(rootView, id);
      if (underLogoLabel == null) {
        break missingId;
      }

      // The same untyped root is passed for rootView and welcomeRoot, so no cast is needed and a
      // root of any View type is accepted; both fields refer to one object.
      return new FragmentWelcomeBinding(rootView, facebookButton, googleButton,
          legalDocuments, lineMeButton, logInButton, logoImage, signUpButton,
          socialAuthorizationLayout, underLogoLabel, rootView);
    }
    // getResourceName turns the numeric id held in id into the full package:type/entry resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
