/*
 * Shows a dialog with a row of icon buttons, one per icon id, each running a caller-supplied click
 * action and optionally closing the dialog afterwards. The Builder puts the title into the
 * arguments bundle and hands icons, labels and listeners to setContent before the fragment is
 * shown. onCreate reads the title back, onCreateView inflates the layout, and onViewCreated builds
 * the buttons once the view exists. Only the title lives in the arguments; the button content
 * lives in plain fields.
 */
package app.dialog;

import app.util.StringUtils;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.monkeysphone.R;
import sjw.core.monkeysphone.widget.MainButtonView;

public class ButtonDialogFragment extends BaseDialog {
    /**
     * Drives the button count. It is null when setContent was never called on this instance.
     */
    private int[] iconIds;
    /**
     * Optional. When null, every button hides its text; when shorter than iconIds, the remaining
     * buttons get empty text.
     */
    private String[] labels;
    /**
     * Wrapped listeners built by setListeners, indexed in parallel with iconIds.
     */
    private View.OnClickListener[] listeners;
    private LinearLayout buttonContainer;
    private ImageView closeButton;
    private String title;

    private void buildButtons() {
        this.closeButton = getView().findViewById(R.id.btn_close);
        this.buttonContainer = getView().findViewById(R.id.content);
        if (!StringUtils.isEmpty(this.title)) {
            ((TextView) getView().findViewById(R.id.title)).setText(this.title);
        }

        for(int i = 0; i < this.iconIds.length; ++i) {
            MainButtonView buttonView = new MainButtonView(this.getContext(), 2);
            buttonView.setIcon(this.iconIds[i]);
            if (this.labels == null) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                buttonView.setTextVisibility(8);
            } else {
                buttonView.setTextVisibility(0);
                buttonView.setText(this.labels.length > i ? this.labels[i] : "");
            }

            buttonView.setBackgroundResource(R.drawable.main_button_background);
            // The pixel size is applied to the inner text1 view in px units and also passed to the
            // button's own setTextSize.
            int textSize = this.getResources().getDimensionPixelSize(R.dimen.main_button_text_size);
            TextView textView = buttonView.findViewById(android.R.id.text1);
            // Lets the label size itself to its content instead of the height set by the layout.
            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            buttonView.setTextSize(textSize);
            // Width 0, height -1 (MATCH_PARENT) and weight 1 give each button an equal share of
            // the row; with three icons, each takes a third.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
            buttonView.setLayoutParams(buttonParams);
            // listeners must have an entry for every icon index.
            buttonView.setOnClickListener(this.listeners[i]);
            this.buttonContainer.addView(buttonView);
        }

        // The close button dismisses whatever closeAfterClick was set to.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builder.build always sets arguments, but the title may be null; buildButtons then leaves
        // the title view untouched.
        this.title = this.getArguments().getString("_P_TITLE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_buttons, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content set through setContent is not kept when the fragment is recreated, so the
        // dialog closes instead of showing an empty row.
        if (this.iconIds == null) {
            this.dismiss();
            return;
        }
        this.buildButtons();
    }

    @Override
    protected int computeWidth() {
        WindowManager mWindowManager = this.getDialog().getWindow().getWindowManager();
        // 40% of screen width; a 2000 px wide screen gives 800.
        return (int)((float) StringUtils.getScreenWidth(mWindowManager) * 0.4F);
    }

    @Override
    protected int computeHeight() {
        WindowManager mWindowManager = this.getDialog().getWindow().getWindowManager();
        // 75% of screen height; a 1200 px tall screen gives 900.
        return (int)((float) StringUtils.getScreenHeight(mWindowManager) * 0.75F);
    }

    /**
     * Must be called before the view is created, because buildButtons reads these fields.
     */
    public void setContent(int[] iconIds, String[] labels, View.OnClickListener[] listeners, boolean closeAfterClick) {
        this.iconIds = iconIds;
        this.labels = labels;
        this.setListeners(listeners, closeAfterClick);
    }

    /**
     * Wraps each listener so that it first runs the caller's action and then dismisses if
     * closeAfterClick is set. The array is allocated on the first iteration, sized to this call's
     * listeners length, and index is copied into a final local so that each wrapper captures its
     * own position.
     */
    public void setListeners(final View.OnClickListener[] listeners, final boolean closeAfterClick) {
        for(int i = 0; i < listeners.length; ++i) {
            if (this.listeners == null) {
                this.listeners = new View.OnClickListener[listeners.length];
            }

            try {
                final int index = i;
                this.listeners[i] = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listeners[index].onClick(v);
                        if (closeAfterClick) {
                            ButtonDialogFragment.this.dismiss();
                        }

                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static class Builder {
        String title;
        int[] icons;
        String[] labels;
        View.OnClickListener[] listeners;
        /**
         * Defaults to true and is passed to setContent as closeAfterClick.
         */
        boolean dismissOnClick = true;

        public Builder(int[] icons, View.OnClickListener[] listeners) {
            this.icons = icons;
            this.listeners = listeners;
        }

        public Builder(int[] icons, String[] labels, View.OnClickListener[] listeners) {
            this.icons = icons;
            this.labels = labels;
            this.listeners = listeners;
        }

        public ButtonDialogFragment build() {
            Bundle args = new Bundle();
            // Stores null when setTitle was never called.
            args.putString("_P_TITLE", this.title);
            ButtonDialogFragment fragment = new ButtonDialogFragment();
            fragment.setContent(this.icons, this.labels, this.listeners, this.dismissOnClick);
            fragment.setArguments(args);
            return fragment;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
