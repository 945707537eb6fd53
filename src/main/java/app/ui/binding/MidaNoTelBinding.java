/*
 * Holds direct references to the nine TextViews of the mida_no_tel layout, so callers can set
 * text, state or listeners without repeated id lookups. Both inflate overloads and bind lead into
 * the private constructor, which casts the root to LinearLayout and resolves each TextView through
 * require; any absent id stops construction with a NullPointerException that names that id.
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

/** View binding of R.layout.mida_no_tel: the carrier chips of the settings, written by hand like the generated ones. */
public final class MidaNoTelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvMidaNoTelAll;
    @NonNull
    public final TextView tvMidaNoTelSk;
    @NonNull
    public final TextView tvMidaNoTelKt;
    @NonNull
    public final TextView tvMidaNoTelLg;
    @NonNull
    public final TextView tvMidaNoTel7m;
    @NonNull
    public final TextView tvMidaNoTelMm;
    @NonNull
    public final TextView tvMidaNoTelUm;
    @NonNull
    public final TextView tvMidaNoTelHkt;
    @NonNull
    public final TextView tvMidaNoTelHlg;

    private MidaNoTelBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        // Lookups run in field order and stop at the first absent id: if tv_mida_no_tel_kt were
        // missing, All and Sk would already be found, but the exception would name only kt's
        // resource.
        this.tvMidaNoTelAll = require(root, R.id.tv_mida_no_tel_all);
        this.tvMidaNoTelSk = require(root, R.id.tv_mida_no_tel_sk);
        this.tvMidaNoTelKt = require(root, R.id.tv_mida_no_tel_kt);
        this.tvMidaNoTelLg = require(root, R.id.tv_mida_no_tel_lg);
        this.tvMidaNoTel7m = require(root, R.id.tv_mida_no_tel_7m);
        this.tvMidaNoTelMm = require(root, R.id.tv_mida_no_tel_mm);
        this.tvMidaNoTelUm = require(root, R.id.tv_mida_no_tel_um);
        this.tvMidaNoTelHkt = require(root, R.id.tv_mida_no_tel_hkt);
        this.tvMidaNoTelHlg = require(root, R.id.tv_mida_no_tel_hlg);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MidaNoTelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MidaNoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent; the view joins parent only through the explicit addView below.
        View root = inflater.inflate(R.layout.mida_no_tel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MidaNoTelBinding bind(@NonNull View rootView) {
        return new MidaNoTelBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // findViewById also matches root itself, so an id placed on the root would pass this
        // check.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The unchecked cast takes the caller's field type on trust; a view of another class under
        // the id throws ClassCastException at the assignment in the constructor.
        return (T) view;
    }
}
