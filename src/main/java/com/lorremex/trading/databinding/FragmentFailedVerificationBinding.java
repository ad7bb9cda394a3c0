/*
 * Binds the failed verification screen: a LinearLayout root holding a header text and a retry
 * button. inflate builds the tree, and bind wraps it after a null check on the root.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

/** Binding of fragment_failed_verification: the failure's header and the retry button. */
public final class FragmentFailedVerificationBinding implements ViewBinding {
    public final TextView failedVerificationHeader;
    public final Button failedVerificationRetry;
    private final LinearLayout rootView;

    private FragmentFailedVerificationBinding(LinearLayout rootView, TextView failedVerificationHeader, Button failedVerificationRetry) {
        this.rootView = rootView;
        this.failedVerificationHeader = failedVerificationHeader;
        this.failedVerificationRetry = failedVerificationRetry;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFailedVerificationBinding inflate(LayoutInflater layoutInflater) {
        return FragmentFailedVerificationBinding.inflate(layoutInflater, null, false);
    }

    public static FragmentFailedVerificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The root takes layout params from viewGroup and is attached by hand only when
        // attachToParent is true, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.fragment_failed_verification, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentFailedVerificationBinding.bind(view);
    }

    public static FragmentFailedVerificationBinding bind(View view) {
        if (view != null) {
            // findViewById also matches the root itself. The root cast throws if the layout's root
            // is not a LinearLayout.
            return new FragmentFailedVerificationBinding((LinearLayout) view, view.findViewById(R.id.failedVerificationHeader), view.findViewById(R.id.failedVerificationRetry));
        }
        // Reached only for a null view.
        throw new NullPointerException("rootView");
    }
}
