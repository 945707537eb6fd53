/*
 * A dialog fragment with a verify button and a close button. newInstance stores the button's
 * visibility flag in the arguments, which the framework keeps when the fragment is recreated. The
 * click listener is a plain field set by the host, so a recreated instance holds none until the
 * host sets it again. Verify runs that listener, if there is one, and then dismisses.
 */
package vipguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import core.monkeysphone.R;

/**
 * What VIP staff verification unlocks: the menus behind the pay check. With showVipButton its
 * button starts the verification through the host's listener; closing only dismisses.
 */
public class VipGuideFragment extends DialogFragment {
    private static final String ARG_SHOW_VIP_BUTTON = "showVipButton";
    private Runnable onVipClickListener;

    public static VipGuideFragment newInstance(boolean showVipButton) {
        VipGuideFragment fragment = new VipGuideFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_VIP_BUTTON, showVipButton);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnVipClickListener(Runnable listener) {
        this.onVipClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vip_guide, container, false);
        View verify = view.findViewById(R.id.btn_vip_guide_verify);
        // requireArguments throws if the fragment was created without newInstance's bundle.
        verify.setVisibility(requireArguments().getBoolean(ARG_SHOW_VIP_BUTTON) ? View.VISIBLE : View.GONE);
        verify.setOnClickListener(v -> onVipClicked());
        view.findViewById(R.id.btn_vip_guide_close).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * The listener runs before dismiss, and with no listener set the tap still closes the dialog.
     */
    private void onVipClicked() {
        if (onVipClickListener != null) {
            onVipClickListener.run();
        }
        dismiss();
    }
}
