/*
 * Wraps the telecom_selection layout: two reference images, five text buttons and a nested search
 * section with its own binding. The constructor fetches every view through require, so a built
 * instance has no null fields, and a missing ID fails at once with a NullPointerException naming
 * it. Both inflate overloads and bind end in that constructor.
 */
package databinding;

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

/** View binding of R.layout.telecom_selection, written by hand like the generated ones. */
public final class TelecomSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivReferencePrintTelecom;
    @NonNull
    public final ImageView ivReferencePrintSubtelecom;
    @NonNull
    public final TextView btnHistory;
    @NonNull
    public final TextView btnReset;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnApply;
    @NonNull
    public final TextView btnConfirm;
    /**
     * The included telecom_selection_search section; callers reach its views through this field,
     * for example search.rvTelecom.
     */
    @NonNull
    public final TelecomSelectionSearchBinding search;

    private TelecomSelectionBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.ivReferencePrintTelecom = require(root, R.id.iv_reference_print_telecom);
        this.ivReferencePrintSubtelecom = require(root, R.id.iv_reference_print_subtelecom);
        this.btnHistory = require(root, R.id.btn_history);
        this.btnReset = require(root, R.id.btn_reset);
        this.btnCancel = require(root, R.id.btn_cancel);
        this.btnApply = require(root, R.id.btn_apply);
        this.btnConfirm = require(root, R.id.btn_confirm);
        // require finds the include's root by R.id.search. TelecomSelectionSearchBinding.bind then
        // casts it to LinearLayout and checks its nine children, so a missing child also fails
        // while this binding is built.
        this.search = TelecomSelectionSearchBinding.bind(require(root, R.id.search));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelecomSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelecomSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.telecom_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelecomSelectionBinding bind(@NonNull View rootView) {
        return new TelecomSelectionBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
