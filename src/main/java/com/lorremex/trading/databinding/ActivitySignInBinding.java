/*
 * Binds the activity_sign_in layout, a lone FrameLayout root that serves as both getRoot() and
 * signInRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySignInBinding implements ViewBinding {
    public final FrameLayout signInRoot;
    private final FrameLayout rootView;

    private ActivitySignInBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.signInRoot = frameLayout2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySignInBinding inflate(LayoutInflater layoutInflater) {
        return ActivitySignInBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The inflated view is attached only by the addView call below; bl true with a null parent
     * makes that call throw NullPointerException.
     */
    public static ActivitySignInBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.activity_sign_in, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivitySignInBinding.bind(view);
    }

    /**
     * Does no child lookups. It only rejects a null view with NullPointerException("rootView") and
     * casts anything else, so a non-FrameLayout root throws ClassCastException.
     */
    public static ActivitySignInBinding bind(View view) {
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout)view;
            return new ActivitySignInBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
