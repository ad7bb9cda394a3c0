/*
 * Binds the fragment_platform_blocking_screen layout: a ConstraintLayout root with an appIcon
 * ImageView, two TextViews (blockingReason and contactToSupport) and a closeView ImageButton.
 * inflate builds the tree, and bind requires all four children before building the binding. The
 * binding exposes the root both as getRoot() and as platformBlockingScreenRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlatformBlockingScreenBinding implements ViewBinding {
    public final ImageView appIcon;
    public final TextView blockingReason;
    public final ImageButton closeView;
    public final TextView contactToSupport;
    public final ConstraintLayout platformBlockingScreenRoot;
    private final ConstraintLayout rootView;

    private FragmentPlatformBlockingScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageButton imageButton, TextView textView2, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.appIcon = imageView;
        this.blockingReason = textView;
        this.closeView = imageButton;
        this.contactToSupport = textView2;
        this.platformBlockingScreenRoot = constraintLayout2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPlatformBlockingScreenBinding inflate(LayoutInflater layoutInflater) {
        return FragmentPlatformBlockingScreenBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The view is not attached during inflation, so the binding's root is the inflated view. bl
     * true adds it to viewGroup afterwards and needs viewGroup to be non-null.
     */
    public static FragmentPlatformBlockingScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.fragment_platform_blocking_screen, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return FragmentPlatformBlockingScreenBinding.bind(view);
    }

    /**
     * Children are searched in the order appIcon, blockingReason, closeView, contactToSupport. The
     * first null result sets n in its else branch, and later views are not searched. For example,
     * with appIcon and blockingReason found but closeView missing, n is R.id.closeView even if
     * contactToSupport is also absent.
     */
    public static FragmentPlatformBlockingScreenBinding bind(View view) {
        // id of the first required view that is missing
        int n;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.appIcon);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.blockingReason);
            if (textView != null) {
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeView);
                if (imageButton != null) {
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.contactToSupport);
                    if (textView2 != null) {
                        // The root must be a ConstraintLayout; any other root type throws
                        // ClassCastException here once all four children were found.
                        ConstraintLayout constraintLayout = (ConstraintLayout)view;
                        return new FragmentPlatformBlockingScreenBinding((ConstraintLayout)view, imageView, textView, imageButton, textView2, constraintLayout);
                    }
                    n = R.id.contactToSupport;
                } else {
                    n = R.id.closeView;
                }
            } else {
                n = R.id.blockingReason;
            }
        } else {
            n = R.id.appIcon;
        }
        // The message carries the resource name of n rather than the numeric id, so it names the
        // view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
