/*
 * Looks up each view of the side drawer once below its ScrollView root and keeps it in a public
 * final field, so callers reach the drawer's texts and buttons without searching again. The
 * customer centre row is not read view by view here. Its container is found and passed to
 * DrawerCsBinding.bind, which finds the call and inquiry buttons inside it. bind takes a view that
 * is already inflated, and MainActivityBinding calls it with the view found under R.id.drawer.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of main_drawer, the home screen's side drawer: account and pay status, the menu rows,
 * the customer centre row (csLayout) and the app versions.
 */
public final class DrawerBinding implements ViewBinding {
    /**
     * This is the same object getRoot returns; the cast to ScrollView happens in bind, not here.
     */
    private final ScrollView rootView;
    public final TextView nameText;
    public final TextView mailText;
    public final TextView payText;
    public final TextView vipButton;
    public final TextView couponButton;
    public final TextView couponRegisterButton;
    public final TextView shortcutButton;
    public final TextView deviceMoveButton;
    public final TextView homepageButton;
    public final TextView termsButton;
    public final TextView privacyButton;
    public final TextView profileButton;
    public final TextView settingButton;
    public final TextView logoutButton;
    public final DrawerCsBinding csLayout;
    public final TextView latestVersionText;
    public final TextView currentVersionText;

    private DrawerBinding(ScrollView rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole tree below the root, and an id the layout lacks leaves
        // its field null without an error here.
        this.nameText = rootView.findViewById(R.id.name_text);
        this.mailText = rootView.findViewById(R.id.mail_text);
        this.payText = rootView.findViewById(R.id.pay_text);
        this.vipButton = rootView.findViewById(R.id.vip_button);
        this.couponButton = rootView.findViewById(R.id.coupon_button);
        this.couponRegisterButton = rootView.findViewById(R.id.coupon_register_button);
        this.shortcutButton = rootView.findViewById(R.id.shortcut_button);
        this.deviceMoveButton = rootView.findViewById(R.id.device_move_button);
        this.homepageButton = rootView.findViewById(R.id.homepage_button);
        this.termsButton = rootView.findViewById(R.id.terms_button);
        this.privacyButton = rootView.findViewById(R.id.privacy_button);
        this.profileButton = rootView.findViewById(R.id.profile_button);
        this.settingButton = rootView.findViewById(R.id.setting_button);
        this.logoutButton = rootView.findViewById(R.id.logout_button);
        // DrawerCsBinding.bind casts the view it finds to LinearLayout, so cs_layout has to be one
        // in the layout.
        this.csLayout = DrawerCsBinding.bind(rootView.findViewById(R.id.cs_layout));
        this.latestVersionText = rootView.findViewById(R.id.latest_version_text);
        this.currentVersionText = rootView.findViewById(R.id.current_version_text);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException when the view given is not a ScrollView.
     */
    public static DrawerBinding bind(View rootView) {
        return new DrawerBinding((ScrollView) rootView);
    }
}
