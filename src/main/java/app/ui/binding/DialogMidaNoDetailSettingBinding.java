/*
 * Binds the views of dialog_mida_no_detail_setting under a ScrollView root, including three nested
 * bindings built from included layouts. All construction runs through the private constructor,
 * which resolves each id with require in field order and throws at the first miss. A binding
 * therefore exists only when every view is present. The one-argument inflate creates a detached
 * tree; the three-argument form can attach it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.dialog_mida_no_detail_setting, written by hand like the generated ones. */
public final class DialogMidaNoDetailSettingBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView ivGongsiDetaillClose;
    @NonNull
    public final TextView ivGongsiDetailClear;
    @NonNull
    public final TextView tvGongsiDetailRecentOneYear;
    @NonNull
    public final MidaNoDateSelectBinding midanoDateSelectLayout;
    @NonNull
    public final MidaNoTelBinding midanoDateTelBox;
    @NonNull
    public final TextView tvGongsiDetailValvoriaAll;
    @NonNull
    public final TextView tvGongsiDetailValvoriaChoice;
    @NonNull
    public final TextView tvGongsiDetailValvoriaName;
    @NonNull
    public final MidaNoGongsiBinding midanoTotalBox;
    @NonNull
    public final TextView tvGongsiDetailApply;

    private DialogMidaNoDetailSettingBinding(@NonNull View root) {
        // The root is cast before any lookup, so a root that is not a ScrollView fails with a
        // ClassCastException before any missing-view check.
        this.rootView = (ScrollView) root;
        this.ivGongsiDetaillClose = require(root, R.id.iv_gongsi_detaill_close);
        this.ivGongsiDetailClear = require(root, R.id.iv_gongsi_detail_clear);
        this.tvGongsiDetailRecentOneYear = require(root, R.id.tv_gongsi_detail_recent_one_year);
        // require finds the include's root under this layout and hands it to the nested binding's
        // bind. A missing include therefore fails here, with this layout's message.
        this.midanoDateSelectLayout = MidaNoDateSelectBinding.bind(require(root, R.id.midano_date_select_layout));
        this.midanoDateTelBox = MidaNoTelBinding.bind(require(root, R.id.midano_date_tel_box));
        this.tvGongsiDetailValvoriaAll = require(root, R.id.tv_gongsi_detail_valvoria_all);
        this.tvGongsiDetailValvoriaChoice = require(root, R.id.tv_gongsi_detail_valvoria_choice);
        this.tvGongsiDetailValvoriaName = require(root, R.id.tv_gongsi_detail_valvoria_name);
        this.midanoTotalBox = MidaNoGongsiBinding.bind(require(root, R.id.midano_total_box));
        this.tvGongsiDetailApply = require(root, R.id.tv_gongsi_detail_apply);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMidaNoDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes are not turned into layout params, and
        // the tree is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMidaNoDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mida_no_detail_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMidaNoDetailSettingBinding bind(@NonNull View rootView) {
        return new DialogMidaNoDetailSettingBinding(rootView);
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
