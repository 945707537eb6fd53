/*
 * Gives typed access to the two images, the two text rows and the reset button of a carrier_row
 * layout. Other bind methods search first and build the binding afterward. Here the constructor
 * looks up each view itself through require, which throws as soon as one id is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.carrier_row, written by hand like the generated ones. */
public final class CarrierRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCarrier;
    @NonNull
    public final ImageView ivSubCarrier;
    @NonNull
    public final TextView tvStandardDalmelin4G;
    @NonNull
    public final TextView tvStandardDalmelin5G;
    @NonNull
    public final TextView btnReset;

    private CarrierRowBinding(@NonNull View root) {
        // The root is cast first, so a root that is not a LinearLayout fails with
        // ClassCastException before any child lookup runs.
        this.rootView = (LinearLayout) root;
        this.ivCarrier = require(root, R.id.iv_carrier);
        this.ivSubCarrier = require(root, R.id.iv_sub_carrier);
        this.tvStandardDalmelin4G = require(root, R.id.tv_standard_dalmelin_4g);
        this.tvStandardDalmelin5G = require(root, R.id.tv_standard_dalmelin_5g);
        this.btnReset = require(root, R.id.btn_reset);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarrierRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarrierRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.carrier_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarrierRowBinding bind(@NonNull View rootView) {
        return new CarrierRowBinding(rootView);
    }

    /**
     * View.findViewById also matches the root itself, so an id set on the root view counts as
     * found. The cast to T is unchecked, so a view of the wrong class fails at the assignment in
     * the constructor and not inside require.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
