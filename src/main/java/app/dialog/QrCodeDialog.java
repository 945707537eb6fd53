/*
 * Shows a titled QR image whose address and title come from the fragment arguments. The Builder
 * fills the bundle and sets cancelability on the dialog. onCreateView builds a white vertical
 * layout and loads the image with Glide, and onStart applies an optional dim amount to the window.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * Shows one QR code image large, under its title; a tap on the image closes it.
 */
public class QrCodeDialog extends DialogFragment {
    private static final String KEY_TITLE = "title", KEY_URL = "url", KEY_DIM = "dim";

    public static class Builder {
        private final Bundle args = new Bundle();
        private boolean cancelable = true;

        public Builder(String title, String url) {
            args.putString(KEY_TITLE, title);
            args.putString(KEY_URL, url);
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setDimAmount(float dimAmount) {
            args.putFloat(KEY_DIM, dimAmount);
        }

        public QrCodeDialog build() {
            QrCodeDialog dialog = new QrCodeDialog();
            // The dialog gets a copy of the bundle, so later Builder calls do not reach a built
            // dialog; cancelable is set on the fragment itself.
            dialog.setArguments(new Bundle(args));
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        // A 280 dp square in pixels for the screen's density, used for both sides of the image.
        int size = (int) (280 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(requireContext());
        title.setText(requireArguments().getString(KEY_TITLE));
        layout.addView(title);
        ImageView image = new ImageView(requireContext());
        image.setOnClickListener(v -> dismiss());
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
        Glide.with(this).load(requireArguments().getString(KEY_URL)).into(image);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is only reliably present once the dialog has started, and without a stored
        // dim amount the window keeps its default.
        if (getDialog() != null && getDialog().getWindow() != null && requireArguments().containsKey(KEY_DIM)) {
            getDialog().getWindow().setDimAmount(requireArguments().getFloat(KEY_DIM));
        }
    }
}
