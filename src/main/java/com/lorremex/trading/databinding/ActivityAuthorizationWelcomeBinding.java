/*
 * Wraps the views of the activity_authorization_welcome layout in one object, so callers reach
 * each child through a typed field instead of repeated findViewById calls. The inflate overloads
 * build the view tree and pass it to bind. bind looks up every child by id, checks the required
 * ones, and hands them all to the private constructor. Bindings are only created through bind, so
 * once one exists every field except socialAuthorizationLayout is non-null. getRoot returns the
 * same CoordinatorLayout that welcomeRoot holds.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.SecondaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAuthorizationWelcomeBinding implements ViewBinding {
    public final AppCompatButton facebookButton;
    public final AppCompatButton googleButton;
    public final TextView legalDocuments;
    public final AppCompatButton lineMeButton;
    public final SecondaryButton logInButton;
    public final ImageView logoImage;
    public final SecondaryButton signUpButton;
    /**
     * This is the only field that bind stores without a null check, so it is null when the layout
     * lacks this id; guard it before use.
     */
    public final LinearLayout socialAuthorizationLayout;
    public final TextView underLogoLabel;
    /**
     * Refers to the same CoordinatorLayout as rootView, because bind passes the root view for both
     * arguments.
     */
    public final CoordinatorLayout welcomeRoot;
    private final CoordinatorLayout rootView;

    private ActivityAuthorizationWelcomeBinding(CoordinatorLayout coordinatorLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, TextView textView, AppCompatButton appCompatButton3, SecondaryButton secondaryButton, ImageView imageView, SecondaryButton secondaryButton2, LinearLayout linearLayout, TextView textView2, CoordinatorLayout coordinatorLayout2) {
        this.rootView = coordinatorLayout;
        this.facebookButton = appCompatButton;
        this.googleButton = appCompatButton2;
        this.legalDocuments = textView;
        this.lineMeButton = appCompatButton3;
        this.logInButton = secondaryButton;
        this.logoImage = imageView;
        this.signUpButton = secondaryButton2;
        this.socialAuthorizationLayout = linearLayout;
        this.underLogoLabel = textView2;
        this.welcomeRoot = coordinatorLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must place getRoot() in a hierarchy itself.
     */
    public static ActivityAuthorizationWelcomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAuthorizationWelcomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // Passing false keeps the parent only as a source of layout params. With true,
        // LayoutInflater would return the parent, and bind would then receive and cast the wrong
        // view.
        View view = layoutInflater.inflate(R.layout.activity_authorization_welcome, viewGroup, false);
        // With bl true the parent must be non-null, or addView throws NullPointerException.
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivityAuthorizationWelcomeBinding.bind(view);
    }

    /**
     * Checks children in a fixed order, facebookButton first and underLogoLabel last, and stops at
     * the first one that is missing, so only that id appears in the exception. For example, with
     * both logoImage and signUpButton absent, n becomes R.id.logoImage. A child of the wrong class
     * fails with ClassCastException at its cast instead.
     */
    public static ActivityAuthorizationWelcomeBinding bind(View view) {
        // id of the first required view that is missing
        int n;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.facebookButton);
        if (appCompatButton != null) {
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.googleButton);
            if (appCompatButton2 != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.legalDocuments);
                if (textView != null) {
                    AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.lineMeButton);
                    if (appCompatButton3 != null) {
                        SecondaryButton secondaryButton = (SecondaryButton) ViewBindings.findChildViewById(view, R.id.logInButton);
                        if (secondaryButton != null) {
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logoImage);
                            if (imageView != null) {
                                SecondaryButton secondaryButton2 = (SecondaryButton) ViewBindings.findChildViewById(view, R.id.signUpButton);
                                if (secondaryButton2 != null) {
                                    // There is no null check here, so a layout without
                                    // socialAuthorizationLayout still binds and the field is left
                                    // null.
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.socialAuthorizationLayout);
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.underLogoLabel);
                                    if (textView2 != null) {
                                        // The root must itself be a CoordinatorLayout; any other
                                        // root type throws ClassCastException at this cast, after
                                        // all children were found.
                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)view;
                                        return new ActivityAuthorizationWelcomeBinding((CoordinatorLayout)view, appCompatButton, appCompatButton2, textView, appCompatButton3, secondaryButton, imageView, secondaryButton2, linearLayout, textView2, coordinatorLayout);
                                    }
                                    n = R.id.underLogoLabel;
                                } else {
                                    n = R.id.signUpButton;
                                }
                            } else {
                                n = R.id.logoImage;
                            }
                        } else {
                            n = R.id.logInButton;
                        }
                    } else {
                        n = R.id.lineMeButton;
                    }
                } else {
                    n = R.id.legalDocuments;
                }
            } else {
                n = R.id.googleButton;
            }
        } else {
            n = R.id.facebookButton;
        }
        // getResourceName gives a readable id such as com.lorremex.trading:id/googleButton. It
        // throws Resources.NotFoundException for an unknown id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
