/*
 * Binds the views of R.layout.fragment_profile_editing to typed fields so callers reach them
 * without repeated lookups. Callers either call inflate, which inflates the layout and passes the
 * result to bind, or call bind on a view tree already inflated from that layout. bind looks up
 * each child by id in a fixed order and wraps the included id_button view in its own
 * ViewIdFieldBinding. It throws on the first required view it cannot find. The fields are final
 * references, so an instance stays tied to the view tree it was built from.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorremex.trading.views.components.TryAgainView;
import com.lorremex.trading.views.components.buttons.ProgressButton;
import com.lorremex.trading.views.components.buttons.ScalableButton;

/**
 * Every field is assigned once, in the private constructor, and only bind calls that constructor,
 * so an instance exists only after every required view was found.
 */
public final class FragmentProfileEditingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText birthday;

  @NonNull
  public final TextInputLayout birthdayContainer;

  @NonNull
  public final MaterialCardView changeEmailWarning;

  @NonNull
  public final ScalableButton confirmEmailButton;

  public final Space confirmEmailButtonBottomSpace;

  @NonNull
  public final Group confirmEmailViews;

  @NonNull
  public final Group containerFields;

  @NonNull
  public final AppCompatAutoCompleteTextView country;

  @NonNull
  public final TextInputLayout countryContainer;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView emailConfirmationLabel;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TryAgainView errorView;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameContainer;

  /**
   * Holds a nested binding over the included id_button layout, not the view itself; bind builds it
   * with ViewIdFieldBinding.bind.
   */
  @NonNull
  public final ViewIdFieldBinding idButton;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameContainer;

  /**
   * May be null, like confirmEmailButtonBottomSpace, because bind looks up line_barrier without a
   * null check.
   */
  public final Barrier lineBarrier;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout profileEditingRoot;

  @NonNull
  public final ProgressButton saveBtn;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public static FragmentProfileEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the XML root that need a parent to resolve
    // against are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand below, so bind receives the inflated
    // root itself rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_profile_editing, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private FragmentProfileEditingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText birthday, @NonNull TextInputLayout birthdayContainer,
      @NonNull MaterialCardView changeEmailWarning, @NonNull ScalableButton confirmEmailButton,
      Space confirmEmailButtonBottomSpace, @NonNull Group confirmEmailViews,
      @NonNull Group containerFields, @NonNull AppCompatAutoCompleteTextView country,
      @NonNull TextInputLayout countryContainer, @NonNull TextInputEditText email,
      @NonNull TextView emailConfirmationLabel, @NonNull TextInputLayout emailContainer,
      @NonNull TryAgainView errorView, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameContainer, @NonNull ViewIdFieldBinding idButton,
      @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameContainer,
      Barrier lineBarrier, @NonNull CoordinatorLayout profileEditingRoot,
      @NonNull ProgressButton saveBtn, @NonNull NestedScrollView settingsContainer) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayContainer = birthdayContainer;
    this.changeEmailWarning = changeEmailWarning;
    this.confirmEmailButton = confirmEmailButton;
    this.confirmEmailButtonBottomSpace = confirmEmailButtonBottomSpace;
    this.confirmEmailViews = confirmEmailViews;
    this.containerFields = containerFields;
    this.country = country;
    this.countryContainer = countryContainer;
    this.email = email;
    this.emailConfirmationLabel = emailConfirmationLabel;
    this.emailContainer = emailContainer;
    this.errorView = errorView;
    this.firstName = firstName;
    this.firstNameContainer = firstNameContainer;
    this.idButton = idButton;
    this.lastName = lastName;
    this.lastNameContainer = lastNameContainer;
    this.lineBarrier = lineBarrier;
    this.profileEditingRoot = profileEditingRoot;
    this.saveBtn = saveBtn;
    this.settingsContainer = settingsContainer;
  }

  @NonNull
  public static FragmentProfileEditingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: a tree lacking both birthday and
      // email reports birthday.
      id = R.id.birthday;
      TextInputEditText birthday = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_container;
      TextInputLayout birthdayContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.change_email_warning;
      MaterialCardView changeEmailWarning = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailWarning == null) {
        break missingId;
      }

      id = R.id.confirm_email_button;
      ScalableButton confirmEmailButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailButton == null) {
        break missingId;
      }

      // Optional view: the id is passed inline and never checked, so a null goes to the
      // constructor and id still holds confirm_email_button for any later report.
      Space confirmEmailButtonBottomSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.confirm_email_button_bottom_space);

      id = R.id.confirm_email_views;
      Group confirmEmailViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailViews == null) {
        break missingId;
      }

      id = R.id.container_fields;
      Group containerFields = (Group) ViewBindings.findChildViewById(rootView, id);
      if (containerFields == null) {
        break missingId;
      }

      id = R.id.country;
      AppCompatAutoCompleteTextView country = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_container;
      TextInputLayout countryContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_confirmation_label;
      TextView emailConfirmationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmationLabel == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayout emailContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.error_view;
      TryAgainView errorView = (TryAgainView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_container;
      TextInputLayout firstNameContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstNameContainer == null) {
        break missingId;
      }

      id = R.id.id_button;
      // Taken as a plain View because only the nested binding is stored; ViewIdFieldBinding.bind
      // runs on it before last_name and the later views are checked.
      View idButton = ViewBindings.findChildViewById(rootView, id);
      if (idButton == null) {
        break missingId;
      }
      ViewIdFieldBinding binding_idButton = ViewIdFieldBinding.bind(idButton);

      id = R.id.last_name;
      TextInputEditText lastName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_container;
      TextInputLayout lastNameContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastNameContainer == null) {
        break missingId;
      }

      // Optional in the same way as confirmEmailButtonBottomSpace, with no id assignment and no
      // null check.
      Barrier lineBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.line_barrier);

      // Requires the root to be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException.
      CoordinatorLayout profileEditingRoot = (CoordinatorLayout) rootView;

      id = R.id.save_btn;
      ProgressButton saveBtn = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.settings_container;
      NestedScrollView settingsContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the root is cast again for rootView, so
      // rootView and profileEditingRoot end up as one object.
      return new FragmentProfileEditingBinding((CoordinatorLayout) rootView, birthday,
          birthdayContainer, changeEmailWarning, confirmEmailButton, confirmEmailButtonBottomSpace,
          confirmEmailViews, containerFields, country, countryContainer, email,
          emailConfirmationLabel, emailContainer, errorView, firstName, firstNameContainer,
          binding_idButton, lastName, lastNameContainer, lineBarrier, profileEditingRoot, saveBtn,
          settingsContainer);
    }
    // At this point id holds the first missing required id; getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
