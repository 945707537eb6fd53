/*
 * Holds the LinearLayout root of the mida_no_gongsi layout and its six TextViews. Whether created
 * by inflate or by bind, the instance comes from the private constructor, which looks up every
 * view with require in declaration order. Construction therefore either yields all six non-null
 * views or throws for the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.mida_no_gongsi: the change-kind chips of the settings, written by hand like the generated ones. */
public final class MidaNoGongsiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvMidaNoGongsiChangeAll;
    @NonNull
    public final TextView tvGongsiUp;
    @NonNull
    public final TextView tvGongsiDown;
    @NonNull
    public final TextView tvGongsiChulgoDown;
    @NonNull
    public final TextView tvGongsiNew;
    @NonNull
    public final TextView tvPreReservation;

    private MidaNoGongsiBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        // Only this first id carries the mida_no prefix; the rest are short ids such as
        // tv_gongsi_up and tv_pre_reservation, looked up within root only.
        this.tvMidaNoGongsiChangeAll = require(root, R.id.tv_mida_no_gongsi_change_all);
        this.tvGongsiUp = require(root, R.id.tv_gongsi_up);
        this.tvGongsiDown = require(root, R.id.tv_gongsi_down);
        this.tvGongsiChulgoDown = require(root, R.id.tv_gongsi_chulgo_down);
        this.tvGongsiNew = require(root, R.id.tv_gongsi_new);
        this.tvPreReservation = require(root, R.id.tv_pre_reservation);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MidaNoGongsiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MidaNoGongsiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, not the parent, because attachToParent is not forwarded to
        // the inflater; addView then attaches the root when asked.
        View root = inflater.inflate(R.layout.mida_no_gongsi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MidaNoGongsiBinding bind(@NonNull View rootView) {
        return new MidaNoGongsiBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // A null from findViewById means the id is absent from this subtree, and it is reported by
        // resource name.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
