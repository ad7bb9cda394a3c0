/*
 * Gives typed access to the views of R.layout.fragment_obva_bex, so callers do not have to look up
 * ids again. Both inflate overloads build the view tree and hand its root to bind. bind can also
 * be called directly on a view that is already inflated. bind finds each required child by id and
 * passes them all to the private constructor. If a child is absent, bind throws a
 * NullPointerException naming the first missing id, and a root that is not a CoordinatorLayout
 * fails at the cast.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorremex.trading.views.components.TryAgainView;
import com.lorremex.trading.views.components.buttons.ProgressHoldableButton;

/**
 * Typed references to the profile deletion layout. obvaBexRoot and getRoot() both refer to
 * the CoordinatorLayout root.
 */
public final class FragmentObvaBexBinding implements ViewBinding {
    /**
     * Holds the same object as obvaBexRoot and is exposed through getRoot, which the ViewBinding
     * interface requires.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View cover;

    @NonNull
    public final ProgressHoldableButton deleteButton;

    @NonNull
    public final TryAgainView errorView;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextInputEditText password;

    @NonNull
    public final TextInputLayout passwordContainer;

    @NonNull
    public final CoordinatorLayout obvaBexRoot;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout scrollViewContent;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field of a built
     * binding is null.
     */
    private FragmentObvaBexBinding(@NonNull CoordinatorLayout rootView, @NonNull View cover,
            @NonNull ProgressHoldableButton deleteButton, @NonNull TryAgainView errorView,
            @NonNull TextView label, @NonNull TextInputEditText password,
            @NonNull TextInputLayout passwordContainer,
            @NonNull CoordinatorLayout obvaBexRoot, @NonNull ProgressBar progressBar,
            @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout scrollViewContent) {
        this.rootView = rootView;
        this.cover = cover;
        this.deleteButton = deleteButton;
        this.errorView = errorView;
        this.label = label;
        this.password = password;
        this.passwordContainer = passwordContainer;
        this.obvaBexRoot = obvaBexRoot;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.scrollViewContent = scrollViewContent;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObvaBexBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout parameters written on the layout's root have no parent to
        // be built for, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObvaBexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the inflated root rather than the
        // parent, which is what bind needs; passing parent still builds the root's layout
        // parameters for that parent. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_obva_bex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObvaBexBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw with id still set to the lookup that failed. For example, if
        // password_container is absent, the throw runs with id equal to R.id.password_container.
        missingId: {
            id = R.id.cover;
            View cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.delete_button;
            ProgressHoldableButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.error_view;
            TryAgainView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.password;
            TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.password_container;
            TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
            if (passwordContainer == null) {
                break missingId;
            }

            // This reference is the root itself, so it needs no lookup and does not change id. The
            // cast throws ClassCastException if rootView is not a CoordinatorLayout.
            CoordinatorLayout obvaBexRoot = (CoordinatorLayout) rootView;

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.scroll_view_content;
            ConstraintLayout scrollViewContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewContent == null) {
                break missingId;
            }

            // Reached only when all nine lookups have returned non-null views.
            return new FragmentObvaBexBinding((CoordinatorLayout) rootView, cover,
                    deleteButton, errorView, label, password, passwordContainer,
                    obvaBexRoot, progressBar, scrollView, scrollViewContent);
        }
        // getResourceName gives the full package:type/entry name, so a failed label lookup
        // produces a message ending in id/label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
