/*
 * Binds the view_subscriptions_categories layout, whose root is a RecyclerView with no other bound
 * views; getRoot() and subscriptionsCategoriesRecyclerView return that one object.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSubscriptionsCategoriesBinding implements ViewBinding {
    public final RecyclerView subscriptionsCategoriesRecyclerView;
    private final RecyclerView rootView;

    private ViewSubscriptionsCategoriesBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.subscriptionsCategoriesRecyclerView = recyclerView2;
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }

    public static ViewSubscriptionsCategoriesBinding inflate(LayoutInflater layoutInflater) {
        return ViewSubscriptionsCategoriesBinding.inflate(layoutInflater, null, false);
    }

    /**
     * inflate is called with attachToRoot false, so the binding wraps the RecyclerView itself. bl
     * true then calls addView, which throws NullPointerException if viewGroup is null.
     */
    public static ViewSubscriptionsCategoriesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.view_subscriptions_categories, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ViewSubscriptionsCategoriesBinding.bind(view);
    }

    /**
     * Needs no child lookups: a null view throws NullPointerException("rootView"), and a root that
     * is not a RecyclerView throws ClassCastException at the cast.
     */
    public static ViewSubscriptionsCategoriesBinding bind(View view) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView)view;
            return new ViewSubscriptionsCategoriesBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
