package com.lorremex.trading.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The trade room's "no assets" notice (layout_no_assets, included as noAssetsLayout). Written: no
 * file holds it; only its root is used.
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
    public static LayoutNoAssetsBinding bind(@NonNull View rootView) {
        return new LayoutNoAssetsBinding((LinearLayout) rootView);
    }
}
