/*
 * Binds the CFD trade room's layout: the no assets cover, wrapped in its own binding, and the
 * container that popups are placed in. bind looks up both by id in turn and builds the nested
 * binding only after both are found. If either is missing, it throws naming that one.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Typed references to the views of fragment_lanterel_cfd, the CFD trade room. Written: no file
 * holds it; its views are the ones CfdLanterelFragment uses.
 */
public final class FragmentLanterelCfdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LayoutNoAssetsBinding noAssetsLayout;
    @NonNull
    public final FrameLayout popupsContainerLayout;

    private FragmentLanterelCfdBinding(@NonNull FrameLayout rootView, @NonNull LayoutNoAssetsBinding noAssetsLayout,
                                       @NonNull FrameLayout popupsContainerLayout) {
        this.rootView = rootView;
        this.noAssetsLayout = noAssetsLayout;
        this.popupsContainerLayout = popupsContainerLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanterelCfdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root keeps layout params from parent. A true attachToParent
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_lanterel_cfd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanterelCfdBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so the throw after the nested checks names
        // whichever view was absent. For example, it names popupsContainerLayout when only the
        // cover was found.
        int id = R.id.noAssetsLayout;
        View noAssetsLayout = ViewBindings.findChildViewById(rootView, id);
        if (noAssetsLayout != null) {
            id = R.id.popupsContainerLayout;
            FrameLayout popupsContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupsContainerLayout != null) {
                // The cover is wrapped by LayoutNoAssetsBinding.bind only here, once both lookups
                // succeeded. The root cast throws if the root is not a FrameLayout.
                return new FragmentLanterelCfdBinding((FrameLayout) rootView, LayoutNoAssetsBinding.bind(noAssetsLayout),
                        popupsContainerLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
