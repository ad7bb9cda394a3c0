/*
 * Binds an inflated R.layout.component_verification_doc_error view whose only bound element is its
 * LinearLayout root. There are no child views to find, so bind cannot fail on a missing id. It
 * fails only on a null or non-LinearLayout root. The inflate overloads produce the view and pass
 * it to bind, and the root is stored as both rootView and verificationDocErrorRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A view binding for {@code component_verification_doc_error.xml}. */
public final class ComponentVerificationDocErrorBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout verificationDocErrorRoot;

  private ComponentVerificationDocErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout verificationDocErrorRoot) {
    this.rootView = rootView;
    this.verificationDocErrorRoot = verificationDocErrorRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentVerificationDocErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVerificationDocErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. The optional addView below does that, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_verification_doc_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVerificationDocErrorBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only point that rejects a null root, and
    // it reports it by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    LinearLayout verificationDocErrorRoot = (LinearLayout) rootView;

    return new ComponentVerificationDocErrorBinding((LinearLayout) rootView,
        verificationDocErrorRoot);
  }
}
