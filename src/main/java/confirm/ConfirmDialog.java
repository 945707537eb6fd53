package confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.telecom.Carrier;

/**
 * The carrier picker: the carriers that can be consulted on the mobile side (or, in wired mode, on
 * the wired side), a carrier with host networks once per network. A pick hands the carrier and its
 * network to the result listener, which dismisses the dialog when it is done with it.
 */
public class ConfirmDialog extends DialogFragment {
    protected static final String KEY_MOBILE = "mobile";

    /** Told the picked carrier and, for a carrier on a host network, that network (else null). */
    public interface ResultListener {
        void onResult(DialogFragment dialog, Carrier telecom, Carrier subTelecom);
    }

    private ResultListener resultListener;

    /** The shared config: shown is set while a carrier dialog has been opened. */
    public static final DialogConfig DEFAULT = new DialogConfig();

    public static final class DialogConfig {
        private boolean shown;

        private DialogConfig() {
        }

        public boolean isShown() {
            return shown;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }

        public static class DialogBuilder {
            private boolean mobile = Companion.wirelessMode;
            private boolean cancelable = true;

            /** Mobile (true) or wired (false) carriers. */
            public void setPhoneMode(boolean mobile) {
                this.mobile = mobile;
            }

            public void setIsPhone(boolean mobile) {
                setPhoneMode(mobile);
            }

            public void setMobileMode(boolean mobile) {
                setPhoneMode(mobile);
            }

            public void setWireless(boolean mobile) {
                setPhoneMode(mobile);
            }

            /** Opened from the phone consultation screen, which consults mobile carriers. */
            public void setInMobileDetail(boolean inMobileDetail) {
                if (inMobileDetail) setPhoneMode(true);
            }

            public void setCancelable(boolean cancelable) {
                this.cancelable = cancelable;
            }

            public ConfirmDialog build() {
                ConfirmDialog dialog = new ConfirmDialog();
                Bundle args = new Bundle();
                args.putBoolean(KEY_MOBILE, mobile);
                dialog.setArguments(args);
                dialog.setCancelable(cancelable);
                return dialog;
            }
        }
    }

    /** DialogConfig under the name the receipt form gives it. */
    public static final class Config {
        private Config() {
        }

        public static class DialogBuilder extends DialogConfig.DialogBuilder {
        }
    }

    /** The mode a builder starts in. */
    public static final class Companion {
        static boolean wirelessMode = true;

        private Companion() {
        }

        public static void setWirelessMode(boolean wireless) {
            wirelessMode = wireless;
        }

        /** The builder under the name the carrier header uses: a purchase picks mobile carriers. */
        public static class DialogBuilder extends DialogConfig.DialogBuilder {
            public void setPurchased(boolean purchased) {
                setPhoneMode(purchased);
            }
        }
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setOnCarrierSelectedListener(ResultListener listener) {
        setResultListener(listener);
    }

    public void setOnSelectListener(ResultListener listener) {
        setResultListener(listener);
    }

    public void setOnConfirm(ResultListener listener) {
        setResultListener(listener);
    }

    /** The choices in order, each a carrier and its host network (null for none). */
    public static ArrayList<Carrier[]> choices(boolean mobile) {
        ArrayList<Carrier[]> choices = new ArrayList<>();
        for (Carrier carrier : Carrier.values()) {
            Carrier[] networks = carrier.getSubCarriers();
            for (Carrier network : networks.length == 0 || !mobile ? new Carrier[]{null} : networks) {
                if (mobile ? Carrier.isWirelessAvailable(carrier, network) : Carrier.isWiredAvailable(carrier, network)) {
                    choices.add(new Carrier[]{carrier, network});
                }
            }
        }
        return choices;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DEFAULT.setShown(true);
        final ArrayList<Carrier[]> choices = choices(requireArguments().getBoolean(KEY_MOBILE, true));
        ArrayList<String> labels = new ArrayList<>();
        for (Carrier[] choice : choices) {
            labels.add(choice[1] == null ? choice[0].getName() : choice[0].getName() + " (" + choice[1].getName() + ")");
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (resultListener != null) {
                resultListener.onResult(this, choices.get(position)[0], choices.get(position)[1]);
            }
        });
        return list;
    }
}
