/*
 * Binds a dialog with close, reset and save text buttons and nine repeated rows. Each row's view
 * is handed to CarrierRowBinding.bind, so its inner views are reached through a nested binding.
 * Unlike the ViewBindings-based classes, lookups happen inside the constructor through require.
 * require throws on the first missing id in field order, so building the object and checking its
 * views are one step.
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

/** View binding of R.layout.dialog_standard_dalmelin, written by hand like the generated ones. */
public final class DialogStandardDalmelinBinding implements ViewBinding {
    /**
     * Cast in the constructor before any lookup, so a root that is not a LinearLayout fails with
     * ClassCastException before any missing child is reported.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView btnReset;
    @NonNull
    public final TextView btnSave;
    /**
     * Each of these nine row fields is a nested binding built from the view found at its own id;
     * this class does not look inside the rows itself.
     */
    @NonNull
    public final CarrierRowBinding clStandardSkt;
    @NonNull
    public final CarrierRowBinding clStandardKt;
    @NonNull
    public final CarrierRowBinding clStandardLg;
    @NonNull
    public final CarrierRowBinding clStandard7m;
    @NonNull
    public final CarrierRowBinding clStandardMm;
    @NonNull
    public final CarrierRowBinding clStandardUm;
    @NonNull
    public final CarrierRowBinding clStandardHelloKt;
    @NonNull
    public final CarrierRowBinding clStandardHelloLg;
    @NonNull
    public final CarrierRowBinding clStandardSkylife;

    /**
     * Assignment order is lookup order: the three buttons first, then the rows from skt to
     * skylife. A missing row id is reported only after all three buttons were found.
     */
    private DialogStandardDalmelinBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.btnClose = require(root, R.id.dlg_standard_dalmelin_close);
        this.btnReset = require(root, R.id.dlg_standard_dalmelin_reset);
        this.btnSave = require(root, R.id.dlg_standard_dalmelin_save);
        // require runs before CarrierRowBinding.bind, so a missing row container raises this
        // class's own exception with the row's id instead of reaching the nested bind.
        this.clStandardSkt = CarrierRowBinding.bind(require(root, R.id.cl_standard_skt));
        this.clStandardKt = CarrierRowBinding.bind(require(root, R.id.cl_standard_kt));
        this.clStandardLg = CarrierRowBinding.bind(require(root, R.id.cl_standard_lg));
        this.clStandard7m = CarrierRowBinding.bind(require(root, R.id.cl_standard_7m));
        this.clStandardMm = CarrierRowBinding.bind(require(root, R.id.cl_standard_mm));
        this.clStandardUm = CarrierRowBinding.bind(require(root, R.id.cl_standard_um));
        this.clStandardHelloKt = CarrierRowBinding.bind(require(root, R.id.cl_standard_hello_kt));
        this.clStandardHelloLg = CarrierRowBinding.bind(require(root, R.id.cl_standard_hello_lg));
        this.clStandardSkylife = CarrierRowBinding.bind(require(root, R.id.cl_standard_skylife));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStandardDalmelinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStandardDalmelinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_standard_dalmelin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStandardDalmelinBinding bind(@NonNull View rootView) {
        // bind only delegates to the constructor, so it throws the same NullPointerException from
        // require when a view is missing.
        return new DialogStandardDalmelinBinding(rootView);
    }

    /**
     * The generic return lets each call site assign without a cast. Because the cast is unchecked,
     * a view of the wrong type surfaces as ClassCastException at the assignment, not inside this
     * method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // findViewById searches root's subtree and also matches root itself, unlike a search of
        // children only.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
