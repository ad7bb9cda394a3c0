/*
 * Gives typed access to the no-assets notice's LinearLayout root and holds no child views. inflate
 * creates the root and bind only casts it, so the sole check is the root's class.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

/**
 * The trade room's "no assets" notice (layout_no_assets, included as noAssetsLayout). Written: no
 * file holds it; its root is used.
 */
public final class LayoutNoAssetsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutNoAssetsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoAssetsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind receives the notice's root; a true flag adds it by
        // hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_no_assets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoAssetsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the layout's root is not a LinearLayout.
        return new LayoutNoAssetsBinding((LinearLayout) rootView);
    }
}
