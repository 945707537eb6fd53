/*
 * Binds a dialog with close, reset and save text buttons and nine rows, each wrapped in a
 * StandardRowBinding built from the row's own view. The constructor does all lookups through
 * require, in field order. The first missing id throws a NullPointerException naming that id, so a
 * binding that is returned has every button and row set. inflate and bind both lead to the
 * constructor; bind is the entry point for a root inflated elsewhere.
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

/** View binding of R.layout.dialog_standard_halbu_yakjung, written by hand like the generated ones. */
public final class DialogStandardHalbuYakjungBinding implements ViewBinding {
    /**
     * Cast from the given root before any lookup; a non-LinearLayout root throws
     * ClassCastException first.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The three buttons use ids prefixed with btn_standard_halbu_yakjung and are looked up before
     * any row.
     */
    @NonNull
    public final TextView btnStandardHalbuYakjungClose;
    @NonNull
    public final TextView btnStandardHalbuYakjungReset;
    @NonNull
    public final TextView btnStandardHalbuYakjungSave;
    /**
     * Nine nested row bindings; this class only finds each row's container view and leaves its
     * inner views to StandardRowBinding.
     */
    @NonNull
    public final StandardRowBinding layoutStandardSkt;
    @NonNull
    public final StandardRowBinding layoutStandardKt;
    @NonNull
    public final StandardRowBinding layoutStandardLg;
    @NonNull
    public final StandardRowBinding layoutStandardTelink;
    @NonNull
    public final StandardRowBinding layoutStandardMMobile;
    @NonNull
    public final StandardRowBinding layoutStandardUMobi;
    @NonNull
    public final StandardRowBinding layoutStandardHelloKt;
    @NonNull
    public final StandardRowBinding layoutStandardHelloLg;
    @NonNull
    public final StandardRowBinding layoutStandardSkylife;

    /**
     * Lookups stop at the first gap. If layout_standard_telink is absent, the three buttons and
     * the skt, kt and lg rows are bound first, then require throws naming layout_standard_telink,
     * and the remaining five rows are never looked up.
     */
    private DialogStandardHalbuYakjungBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.btnStandardHalbuYakjungClose = require(root, R.id.btn_standard_halbu_yakjung_close);
        this.btnStandardHalbuYakjungReset = require(root, R.id.btn_standard_halbu_yakjung_reset);
        this.btnStandardHalbuYakjungSave = require(root, R.id.btn_standard_halbu_yakjung_save);
        this.layoutStandardSkt = StandardRowBinding.bind(require(root, R.id.layout_standard_skt));
        this.layoutStandardKt = StandardRowBinding.bind(require(root, R.id.layout_standard_kt));
        this.layoutStandardLg = StandardRowBinding.bind(require(root, R.id.layout_standard_lg));
        this.layoutStandardTelink = StandardRowBinding.bind(require(root, R.id.layout_standard_telink));
        this.layoutStandardMMobile = StandardRowBinding.bind(require(root, R.id.layout_standard_m_mobile));
        this.layoutStandardUMobi = StandardRowBinding.bind(require(root, R.id.layout_standard_u_mobi));
        this.layoutStandardHelloKt = StandardRowBinding.bind(require(root, R.id.layout_standard_hello_kt));
        this.layoutStandardHelloLg = StandardRowBinding.bind(require(root, R.id.layout_standard_hello_lg));
        this.layoutStandardSkylife = StandardRowBinding.bind(require(root, R.id.layout_standard_skylife));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStandardHalbuYakjungBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStandardHalbuYakjungBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout's own root comes back; addView attaches it afterwards
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_standard_halbu_yakjung, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStandardHalbuYakjungBinding bind(@NonNull View rootView) {
        // Delegates straight to the constructor; a missing view surfaces as the
        // NullPointerException thrown by require.
        return new DialogStandardHalbuYakjungBinding(rootView);
    }

    /**
     * Shared lookup helper. The unchecked generic cast means the real type check happens where the
     * result is assigned, as a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name so the message
            // identifies the absent view.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
