/*
 * Binds R.layout.fragment_processing_deposit, a LinearLayout root with one required child button.
 * The inflate overloads create the view tree and pass its root to bind. bind finds the button by
 * id and throws a NullPointerException naming the id if it is absent. It then wraps the root and
 * the button in the binding.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentProcessingDepositBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScalableButton checkPaymentStatusButton;

    @NonNull
    public final LinearLayout processingDepositRoot;

    /**
     * Called only from bind, after the button lookup has succeeded, so both view fields are
     * non-null.
     */
    private FragmentProcessingDepositBinding(@NonNull LinearLayout rootView,
            @NonNull ScalableButton checkPaymentStatusButton,
            @NonNull LinearLayout processingDepositRoot) {
        this.rootView = rootView;
        this.checkPaymentStatusButton = checkPaymentStatusButton;
        this.processingDepositRoot = processingDepositRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProcessingDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container supplies layout parameters for the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProcessingDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is always the inflated LinearLayout; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_processing_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProcessingDepositBinding bind(@NonNull View rootView) {
        // With only one child to find, a plain check replaces the labeled block used when several
        // lookups can fail.
        int id = R.id.check_payment_status_button;
        ScalableButton checkPaymentStatusButton = ViewBindings.findChildViewById(rootView, id);
        if (checkPaymentStatusButton == null) {
            // The message carries the full package:type/entry resource name of
            // check_payment_status_button.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is reused without a lookup. The cast throws ClassCastException if the layout's
        // root is not a LinearLayout.
        LinearLayout processingDepositRoot = (LinearLayout) rootView;

        // processingDepositRoot and rootView refer to the same LinearLayout.
        return new FragmentProcessingDepositBinding((LinearLayout) rootView,
                checkPaymentStatusButton, processingDepositRoot);
    }
}
