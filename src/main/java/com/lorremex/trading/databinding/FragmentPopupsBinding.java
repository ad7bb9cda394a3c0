/*
 * Binds R.layout.fragment_popups, whose root OutsideTouchableRecyclerView is also the only view it
 * references, so no child lookups are done. inflate creates the tree and bind casts the root and
 * stores it twice.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.views.OutsideTouchableRecyclerView;

public final class FragmentPopupsBinding implements ViewBinding {
    @NonNull
    private final OutsideTouchableRecyclerView rootView;

    /**
     * Same object as rootView; the root is the only view this binding holds.
     */
    @NonNull
    public final OutsideTouchableRecyclerView recyclerView;

    private FragmentPopupsBinding(@NonNull OutsideTouchableRecyclerView rootView,
            @NonNull OutsideTouchableRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public OutsideTouchableRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPopupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPopupsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the inflated recycler view itself; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_popups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPopupsBinding bind(@NonNull View rootView) {
        // No lookup or getResources call runs here that would fail first, so a null root is
        // reported directly with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not an OutsideTouchableRecyclerView.
        OutsideTouchableRecyclerView recyclerView = (OutsideTouchableRecyclerView) rootView;

        return new FragmentPopupsBinding((OutsideTouchableRecyclerView) rootView, recyclerView);
    }
}
