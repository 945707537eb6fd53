/*
 * Shows a dialog with two clickable rows and an image, each of which closes it. The bottom row
 * runs the first listener and the top row runs the second. The image only closes the dialog.
 * Callers set the listeners through the setters before a click happens, and a row whose listener
 * is unset just closes the dialog. The height is seven tenths of the screen height.
 */
package app.dialog;

import app.ui.binding.ImageTextRowBinding;
import app.util.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DualButtonFragment extends BaseDialog {
    private ImageTextRowBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = ImageTextRowBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // One listener serves all three views by comparing identities. The image matches neither
        // branch. dismiss() runs after whichever listener fired.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.layoutBottom) {
                    if(firstClickListener != null) firstClickListener.onClick(v);
                } else if(v == binding.layoutTop) {
                    if(secondClickListener != null) secondClickListener.onClick(v);
                }
                dismiss();
            }
        };
        binding.layoutBottom.setOnClickListener(clickListener);
        binding.layoutTop.setOnClickListener(clickListener);
        binding.image.setOnClickListener(clickListener);
    }
    /**
     * Null until setSecondClickListener is called; the top-row branch checks for null before
     * calling it.
     */
    View.OnClickListener secondClickListener;

    public void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
    }
    View.OnClickListener firstClickListener;

    public void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }
    @Override
    protected int computeHeight() {
        // A 2000 px tall screen gives 2000 * 0.7 = 1400 px, truncated by the int cast.
        return (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.7f);
    }
}
