/*
 * Binds the adapter_item_subscriptions layout: a LinearLayout root holding a TextView and a
 * SwitchCompat that bind locates by id. Both children are required, and the root is stored twice,
 * as rootView and as subscriptionsItemRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemSubscriptionsBinding implements ViewBinding {
    public final TextView subscriptionDescription;
    public final SwitchCompat subscriptionSwitch;
    public final LinearLayout subscriptionsItemRoot;
    private final LinearLayout rootView;

    private AdapterItemSubscriptionsBinding(LinearLayout linearLayout, TextView textView, SwitchCompat switchCompat, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.subscriptionDescription = textView;
        this.subscriptionSwitch = switchCompat;
        this.subscriptionsItemRoot = linearLayout2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AdapterItemSubscriptionsBinding inflate(LayoutInflater layoutInflater) {
        return AdapterItemSubscriptionsBinding.inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false, so the returned root is the item view itself. With bl true the view
     * is then added to viewGroup, which must not be null.
     */
    public static AdapterItemSubscriptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.adapter_item_subscriptions, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdapterItemSubscriptionsBinding.bind(view);
    }

    /**
     * n moves to the next id before each lookup, so a failed lookup leaves it naming that view. A
     * missing subscriptionDescription reports subscriptionDescription, and the switch is never
     * searched. A present description with a missing switch reports subscriptionSwitch.
     */
    public static AdapterItemSubscriptionsBinding bind(View view) {
        // id of the first required view that is missing
        int n = R.id.subscriptionDescription;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subscriptionDescription);
        if (textView != null) {
            n = R.id.subscriptionSwitch;
            SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.subscriptionSwitch);
            if (switchCompat != null) {
                // A root that is not a LinearLayout throws ClassCastException here, after both
                // children were found.
                LinearLayout linearLayout = (LinearLayout)view;
                return new AdapterItemSubscriptionsBinding(linearLayout, textView, switchCompat, linearLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
