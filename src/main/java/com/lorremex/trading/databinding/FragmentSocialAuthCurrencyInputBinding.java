/*
 * Wraps the fragment_social_auth_currency_input layout, a LinearLayout root with a continue
 * ProgressButton, a RecyclerView and a Toolbar. Each inflate overload inflates the layout and
 * passes the root to bind, which looks up the children in order and throws NullPointerException
 * naming the first absent ID. The root field and socialAuthCurrencyInputRoot refer to the same
 * view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.views.components.buttons.ProgressButton;

public final class FragmentSocialAuthCurrencyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton continueButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout socialAuthCurrencyInputRoot;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSocialAuthCurrencyInputBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton continueButton, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout socialAuthCurrencyInputRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.recyclerView = recyclerView;
    this.socialAuthCurrencyInputRoot = socialAuthCurrencyInputRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialAuthCurrencyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialAuthCurrencyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while still
    // returning the layout root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_social_auth_currency_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialAuthCurrencyInputBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup; after a break it still identifies the missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.continue_button;
      ProgressButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast before toolbar is checked, so a non-LinearLayout root throws
      // ClassCastException even when toolbar is also absent.
      LinearLayout socialAuthCurrencyInputRoot = (LinearLayout) rootView;

      // toolbar is checked last, so it is reported only when continue_button and recycler_view
      // were both found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSocialAuthCurrencyInputBinding((LinearLayout) rootView, continueButton,
          recyclerView, socialAuthCurrencyInputRoot, toolbar);
    }
    // For example, a layout without recycler_view stops at the second check and reports "Missing
    // required view with ID: " plus the package-qualified recycler_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
