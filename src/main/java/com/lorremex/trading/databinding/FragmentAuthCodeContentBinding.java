/*
 * Inflates fragment_auth_code_content and exposes its code input container, the edit field inside
 * it and the use-backup-code text view. bind looks up the three children by id in order and casts
 * the root LinearLayout for both getRoot and authCodeContentRoot. It throws a NullPointerException
 * naming the first missing id. This class mirrors FragmentBackupCodeContentBinding, with auth and
 * backup swapped in every id.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAuthCodeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout authCodeContainer;

  @NonNull
  public final LinearLayout authCodeContentRoot;

  @NonNull
  public final TextInputEditText authCodeField;

  @NonNull
  public final TextView useBackupCodeButton;

  private FragmentAuthCodeContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout authCodeContainer, @NonNull LinearLayout authCodeContentRoot,
      @NonNull TextInputEditText authCodeField, @NonNull TextView useBackupCodeButton) {
    this.rootView = rootView;
    this.authCodeContainer = authCodeContainer;
    this.authCodeContentRoot = authCodeContentRoot;
    this.authCodeField = authCodeField;
    this.useBackupCodeButton = useBackupCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthCodeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthCodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent set layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_auth_code_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthCodeContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing. If
    // auth_code_field is absent, the message names auth_code_field and use_backup_code_button is
    // never looked up.
    missingId: {
      id = R.id.auth_code_container;
      TextInputLayout authCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (authCodeContainer == null) {
        break missingId;
      }

      // The cast happens between the first and second lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException only once auth_code_container has been found.
      LinearLayout authCodeContentRoot = (LinearLayout) rootView;

      id = R.id.auth_code_field;
      TextInputEditText authCodeField = ViewBindings.findChildViewById(rootView, id);
      if (authCodeField == null) {
        break missingId;
      }

      id = R.id.use_backup_code_button;
      TextView useBackupCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (useBackupCodeButton == null) {
        break missingId;
      }

      return new FragmentAuthCodeContentBinding((LinearLayout) rootView, authCodeContainer,
          authCodeContentRoot, authCodeField, useBackupCodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
