/*
 * Binds dialog_mida_no_simple_setting under a LinearLayout root. Its fields are an avatar image,
 * four tab texts, a recent-one-year text, Valvoria notice and name texts, zip and note texts, and
 * four nested bindings for the header, actions, body and footer includes. The private constructor
 * resolves every field through require in declaration order and throws at the first missing id.
 * inflate and bind both end in that constructor.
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

/** View binding of R.layout.dialog_mida_no_simple_setting: the simple settings of the support-price change list, written by hand like the generated ones. */
public final class DialogMidaNoSimpleSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView tvMidaNoSimpleDateTab;
    @NonNull
    public final TextView tvMidaNoSimpleTelTab;
    @NonNull
    public final TextView tvMidaNoSimpleValvoriaTab;
    @NonNull
    public final TextView tvMidaNoSimpleChangeTab;
    @NonNull
    public final TextView tvMidaNoSimpleRecentOneYear;
    /**
     * header_include and actions_include are bound with MidaNoDateSelectBinding and
     * MidaNoTelBinding. The detail setting dialog uses the same two classes for its date and tel
     * boxes.
     */
    @NonNull
    public final MidaNoDateSelectBinding headerInclude;
    @NonNull
    public final MidaNoTelBinding actionsInclude;
    @NonNull
    public final TextView tvMidaNoSimpleValvoriaNotice;
    @NonNull
    public final TextView tvMidaNoSimpleValvoriaName;
    @NonNull
    public final MidaNoGongsiBinding bodyInclude;
    @NonNull
    public final MidaNoFooterBinding footerInclude;
    @NonNull
    public final TextView zipText;
    @NonNull
    public final TextView noteText;

    private DialogMidaNoSimpleSettingBinding(@NonNull View root) {
        // The cast runs before any require call, so a root that is not a LinearLayout throws a
        // ClassCastException first.
        this.rootView = (LinearLayout) root;
        this.avatarImage = require(root, R.id.avatar_image);
        this.tvMidaNoSimpleDateTab = require(root, R.id.tv_mida_no_simple_date_tab);
        this.tvMidaNoSimpleTelTab = require(root, R.id.tv_mida_no_simple_tel_tab);
        this.tvMidaNoSimpleValvoriaTab = require(root, R.id.tv_mida_no_simple_valvoria_tab);
        this.tvMidaNoSimpleChangeTab = require(root, R.id.tv_mida_no_simple_change_tab);
        this.tvMidaNoSimpleRecentOneYear = require(root, R.id.tv_mida_no_simple_recent_one_year);
        // Each include's root must exist here before its nested bind runs. A missing
        // header_include stops construction, and no later field is searched.
        this.headerInclude = MidaNoDateSelectBinding.bind(require(root, R.id.header_include));
        this.actionsInclude = MidaNoTelBinding.bind(require(root, R.id.actions_include));
        this.tvMidaNoSimpleValvoriaNotice = require(root, R.id.tv_mida_no_simple_valvoria_notice);
        this.tvMidaNoSimpleValvoriaName = require(root, R.id.tv_mida_no_simple_valvoria_name);
        this.bodyInclude = MidaNoGongsiBinding.bind(require(root, R.id.body_include));
        // footerInclude uses MidaNoFooterBinding, the one nested type this dialog has that the
        // detail setting dialog does not.
        this.footerInclude = MidaNoFooterBinding.bind(require(root, R.id.footer_include));
        this.zipText = require(root, R.id.zip_text);
        this.noteText = require(root, R.id.note_text);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMidaNoSimpleSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent, so the root gets no layout params from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMidaNoSimpleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mida_no_simple_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMidaNoSimpleSettingBinding bind(@NonNull View rootView) {
        return new DialogMidaNoSimpleSettingBinding(rootView);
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
