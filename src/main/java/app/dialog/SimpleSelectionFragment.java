/*
 * Shows the blank form list in a telecom dialog. createSelectionFragment builds a
 * MobileFormFragment preselected with the code set by setTitle and flagged for mobile or wired
 * mode. The fragment supplies no selection or product info and reloads its selections on refresh.
 * After the base view is set up, it hides the contract selection area and shows the logo.
 * SimpleSelectionBuilder passes the carriers and mode to the base builder.
 */
package app.dialog;

import core.monkeysphone.R;
import form.FormListFragment;
import form.MobileFormFragment;
import app.model.CustomerType;
import app.model.OrderBuilder;
import app.telecom.Carrier;
import app.util.StringUtils;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SimpleSelectionFragment extends BaseTelecomFragment {
    private String title;

    @Override
    protected boolean isMobileMode() {
        // Arguments must be present. A missing key counts as mobile mode, which also decides the
        // title.
        return getArguments().getBoolean("_P_IS_MOBILE", true);
    }

    @Override
    protected FormListFragment createSelectionFragment() {
        MobileFormFragment fragment = new MobileFormFragment();
        // setTitle must run before this, or the form fragment receives a null code.
        fragment.setSelectedCode(title);
        Bundle bundle = new Bundle();
        bundle.putBoolean(MobileFormFragment.MOBILE_FLAG_KEY, isMobileMode());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected OrderBuilder getSelectionInfo(boolean getOldInfo) {
        return null;
    }

    @Override
    protected CustomerType getProductInfo() {
        return null;
    }

    @Override
    protected void refreshViews() {
        loadSelections(true, false);
    }

    @Override
    protected String getTitle() {
        return isMobileMode() ? "무선 빈 서식지" : "유선 빈 서식지";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected int computeHeight() {
        // Only the height is overridden: the screen height minus the larger of the fixed margin
        // and twice the status bar height.
        int inset = Math.max(getResources().getDimensionPixelSize(R.dimen.sar_landscape_margin_fixed), StringUtils.getStatusBarHeight(getContext()) * 2);
        return StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - inset;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getView() must be non-null once super.onViewCreated has run.
        getView().findViewById(R.id.contract_selections).setVisibility(View.GONE);
        getView().findViewById(R.id.title_fragment_main_logo).setVisibility(View.VISIBLE);
    }

    public static class SimpleSelectionBuilder extends BaseTelecomFragment.FragmentBuilder {

        public SimpleSelectionBuilder(Carrier base, Carrier sub, boolean isMobile) {
            super(base, sub, isMobile);
        }

        @Override
        public BaseTelecomFragment createFragment() {
            return new SimpleSelectionFragment();
        }
    }
}
