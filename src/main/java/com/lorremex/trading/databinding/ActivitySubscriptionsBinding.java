/*
 * Binds the activity_subscriptions layout. inflate creates the tree, and bind finds
 * notificationImage, saveButton and subscriptionsRecyclerView under the LinearLayout root, failing
 * if any of them is absent. subscriptionsRoot and getRoot() return the same LinearLayout.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySubscriptionsBinding implements ViewBinding {
    public final ImageView notificationImage;
    public final PrimaryButton saveButton;
    public final RecyclerView subscriptionsRecyclerView;
    public final LinearLayout subscriptionsRoot;
    private final LinearLayout rootView;

    private ActivitySubscriptionsBinding(LinearLayout linearLayout, ImageView imageView, PrimaryButton primaryButton, RecyclerView recyclerView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.notificationImage = imageView;
        this.saveButton = primaryButton;
        this.subscriptionsRecyclerView = recyclerView;
        this.subscriptionsRoot = linearLayout2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySubscriptionsBinding inflate(LayoutInflater layoutInflater) {
        return ActivitySubscriptionsBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches the view; it is added to viewGroup afterwards only when bl is true,
     * so bl true needs a non-null viewGroup.
     */
    public static ActivitySubscriptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.activity_subscriptions, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivitySubscriptionsBinding.bind(view);
    }

    /**
     * n is set to each id just before its lookup, so when a lookup returns null the code falls
     * through with n naming that view. For example, with notificationImage found and saveButton
     * missing, n stays R.id.saveButton and the recycler view is never searched.
     */
    public static ActivitySubscriptionsBinding bind(View view) {
        // id of the first required view that is missing
        int n = R.id.notificationImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.notificationImage);
        if (imageView != null) {
            n = R.id.saveButton;
            PrimaryButton primaryButton = (PrimaryButton) ViewBindings.findChildViewById(view, R.id.saveButton);
            if (primaryButton != null) {
                n = R.id.subscriptionsRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.subscriptionsRecyclerView);
                if (recyclerView != null) {
                    // The root must be a LinearLayout; any other type throws ClassCastException
                    // here, after all three children were found.
                    LinearLayout linearLayout = (LinearLayout)view;
                    return new ActivitySubscriptionsBinding(linearLayout, imageView, primaryButton, recyclerView, linearLayout);
                }
            }
        }
        // Builds the message from the id's resource name, so the exception names the missing view
        // rather than a raw integer.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
