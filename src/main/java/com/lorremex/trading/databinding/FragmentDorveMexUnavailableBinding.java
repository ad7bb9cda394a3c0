/*
 * Binds the signals unavailable layout to its text, keeping the root as a plain View so any root
 * type is accepted. bind returns a binding only when the text is found and otherwise throws naming
 * its id.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The signals' unavailable sheet's layout (fragment_dorve_mex_unavailable): its one text.
 */
public final class FragmentDorveMexUnavailableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView signalsUnavailableText;

  private FragmentDorveMexUnavailableBinding(@NonNull View rootView, @NonNull TextView signalsUnavailableText) {
    this.rootView = rootView;
    this.signalsUnavailableText = signalsUnavailableText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDorveMexUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from parent. Attaching by hand needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_dorve_mex_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorveMexUnavailableBinding bind(@NonNull View rootView) {
    int id = R.id.signalsUnavailableText;
    // findChildViewById searches only the root's descendants and returns null when the root is not
    // a ViewGroup. A text placed as the root itself would also end in the throw below.
    TextView signalsUnavailableText = ViewBindings.findChildViewById(rootView, id);
    if (signalsUnavailableText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FragmentDorveMexUnavailableBinding(rootView, signalsUnavailableText);
  }
}
