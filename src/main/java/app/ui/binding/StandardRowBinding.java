/*
 * Gives typed access to the standard_row layout: a root LinearLayout, two ImageViews, two
 * TextViews and a reset TextView. bind only calls the private constructor, which resolves each
 * field through require in declaration order, so the first absent id aborts construction with a
 * NullPointerException.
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

/** View binding of R.layout.standard_row, written by hand like the generated ones. */
public final class StandardRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivStandardTelecom;
    @NonNull
    public final ImageView ivStandardSubTelecom;
    @NonNull
    public final TextView tvStandardDalmelin5G;
    @NonNull
    public final TextView tvStandardDalmelin4G;
    @NonNull
    public final TextView btnStandardReset;

    /**
     * The root cast comes first, so a root that is not a LinearLayout throws ClassCastException
     * before any child lookup.
     */
    private StandardRowBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.ivStandardTelecom = require(root, R.id.iv_standard_telecom);
        this.ivStandardSubTelecom = require(root, R.id.iv_standard_sub_telecom);
        this.tvStandardDalmelin5G = require(root, R.id.tv_standard_dalmelin_5g);
        this.tvStandardDalmelin4G = require(root, R.id.tv_standard_dalmelin_4g);
        this.btnStandardReset = require(root, R.id.btn_standard_reset);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StandardRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StandardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.standard_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StandardRowBinding bind(@NonNull View rootView) {
        return new StandardRowBinding(rootView);
    }

    /**
     * T is inferred from the receiving field. Because the cast is unchecked, a view of another
     * class is only caught as a ClassCastException at the assignment in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // View.findViewById also checks root itself, so unlike findChildViewById, a root carrying
        // this id would match.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
