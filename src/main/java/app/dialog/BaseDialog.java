package app.dialog;

import app.util.CancelListener;
import app.util.DismissListener;
import app.util.PrefUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base for the app's dialogs. It gives a title-less transparent window of a computed size and
 * forwards cancel and dismiss to optional listeners.
 */
public abstract class BaseDialog extends DialogFragment {

    int width = -1, height = -1;
    public Context context;
    protected CancelListener cancelListener;
    protected DismissListener dismissListener;

    private void handleDismiss(DialogInterface dialogInterface) {
        if (dismissListener != null) dismissListener.onDismiss(dialogInterface);
        Y1();
    }

    private void handleCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) cancelListener.onCancel(dialogInterface);
        Y1();
    }

    @Override
    public Context A() {
        return context;
    }

    @Override
    public void Y0() {
        super.Y0();

        // -1 for both values means not yet computed. The size is computed on the first Y0 and
        // reused on later calls.
        if (width == -1 && height == -1) {
            width = computeHeight();
            height = computeWidth();
        }

        if (b2() != null && b2().getWindow() != null) {
            b2().getWindow().getAttributes().width = width;
            b2().getWindow().getAttributes().height = height;

            b2().getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            b2().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Keeps the screen on while the dialog shows, when the "mAlwaysOn" preference is "Y".
            if (PrefUtil.getString(A(), "mAlwaysOn").equals("Y"))
                b2().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each handler calls its listener and then Y1().
        b2().setOnDismissListener(this::handleDismiss);
        b2().setOnCancelListener(this::handleCancel);
    }


    @Override
    public void Y1() {
        // Forwards only when m0() returns true; show() checks the opposite.
        if (m0()) {
            super.Y1();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!m0()) super.show(manager, tag);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) cancelListener.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    protected int computeWidth() {
        return ConstraintLayout.LayoutParams.WRAP_CONTENT;
    }

    protected int computeHeight() {
        return ConstraintLayout.LayoutParams.WRAP_CONTENT;
    }

    public void setCanceledOnTouchOutside2(boolean isCancel) {
        if (b2() != null) b2().setCanceledOnTouchOutside(isCancel);
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        // A() returns this field, so it is null until onAttach runs.
        this.context = context;
        super.onAttach(context);
    }
}
