/*
 * Inflates fragment_backup_code_content and holds its backup code input container, edit field and
 * use-auth-code text view. bind resolves the three children by id and casts the root to
 * LinearLayout for both getRoot and backupCodeContentRoot. It returns only when all three are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. The single-argument inflate overload inflates without a parent and without
 * attaching.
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

public final class FragmentBackupCodeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout backupCodeContainer;

  @NonNull
  public final LinearLayout backupCodeContentRoot;

  @NonNull
  public final TextInputEditText backupCodeField;

  @NonNull
  public final TextView useAuthCodeButton;

  /**
   * Private, and bind is the only caller. bind passes the root twice, as rootView and as
   * backupCodeContentRoot.
   */
  private FragmentBackupCodeContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout backupCodeContainer, @NonNull LinearLayout backupCodeContentRoot,
      @NonNull TextInputEditText backupCodeField, @NonNull TextView useAuthCodeButton) {
    this.rootView = rootView;
    this.backupCodeContainer = backupCodeContainer;
    this.backupCodeContentRoot = backupCodeContentRoot;
    this.backupCodeField = backupCodeField;
    this.useAuthCodeButton = useAuthCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupCodeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupCodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_backup_code_content, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupCodeContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The lookup order is container, field, button. The first null breaks out with id still set to
    // that view's id. For example, a layout lacking use_auth_code_button yields "Missing required
    // view with ID: " followed by that view's resource name.
    missingId: {
      id = R.id.backup_code_container;
      TextInputLayout backupCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (backupCodeContainer == null) {
        break missingId;
      }

      LinearLayout backupCodeContentRoot = (LinearLayout) rootView;

      id = R.id.backup_code_field;
      TextInputEditText backupCodeField = ViewBindings.findChildViewById(rootView, id);
      if (backupCodeField == null) {
        break missingId;
      }

      id = R.id.use_auth_code_button;
      TextView useAuthCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (useAuthCodeButton == null) {
        break missingId;
      }

      return new FragmentBackupCodeContentBinding((LinearLayout) rootView, backupCodeContainer,
          backupCodeContentRoot, backupCodeField, useAuthCodeButton);
    }
    // Runs only after a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
