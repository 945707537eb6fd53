/*
 * Base for the app's dialog fragments. It keeps the attached context in a public field, sizes and
 * styles the dialog window on each start, and passes cancel and dismiss events to optional
 * listener objects. Subclasses override computeWidth and computeHeight, which default to
 * WRAP_CONTENT, and getThemeResId, which defaults to 0. onStart calls the two compute methods once
 * and reuses the stored pair on later starts. show and dismiss are both guarded by isAdded, so a
 * second show on an added fragment does nothing, and so does a dismiss on a fragment that is not
 * added.
 */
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

public abstract class BaseDialog extends DialogFragment {

    /**
     * Window size in pixels or a layout constant such as WRAP_CONTENT; both stay at -1 until the
     * first onStart fills them.
     */
    int width = -1, height = -1;
    public Context context;
    /**
     * Both listeners stay null unless set, and every place that calls them checks for null first.
     */
    protected CancelListener cancelListener;
    protected DismissListener dismissListener;

    /**
     * Bound as the platform dialog's dismiss callback in onStart; after notifying the listener it
     * goes through the isAdded-guarded dismiss below.
     */
    private void handleDismiss(DialogInterface dialogInterface) {
        if (dismissListener != null) dismissListener.onDismiss(dialogInterface);
        dismiss();
    }

    private void handleCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) cancelListener.onCancel(dialogInterface);
        dismiss();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** The context under the name the Kotlin dialogs read; null until onAttach. */
    protected Context getMContext() {
        return context;
    }

    /** The dialog's theme; 0 keeps the default. */
    protected int getThemeResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // from onCreate; a nonzero theme also brings STYLE_NO_TITLE with it.
        if (getThemeResId() != 0) setStyle(STYLE_NO_TITLE, getThemeResId());
    }

    @Override
    public void onStart() {
        super.onStart();

        // -1 for both values means not yet computed. The size is computed on the first onStart and
        // reused on later calls.
        if (width == -1 && height == -1) {
            width = computeHeight();
            height = computeWidth();
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            // The attributes object is edited in place; with the default compute methods both
            // values are WRAP_CONTENT, so the content decides the size.
            getDialog().getWindow().getAttributes().width = width;
            getDialog().getWindow().getAttributes().height = height;

            getDialog().getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            // A transparent window background leaves the inflated layout's own background as the
            // only visible frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The keep-screen-on flag is added only when the stored preference equals exactly "Y";
            // any other value leaves the flag unset.
            if (PrefUtil.getString(getContext(), "mAlwaysOn").equals("Y"))
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each handler calls its listener and then dismiss().
        getDialog().setOnDismissListener(this::handleDismiss);
        getDialog().setOnCancelListener(this::handleCancel);
    }


    @Override
    public void dismiss() {
        // Forwards only when isAdded() returns true; show() checks the opposite.
        if (isAdded()) {
            super.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must come before the dialog's content is set, so the no-title
        // request is made right after the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) super.show(manager, tag);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // The listener, if set, runs after DialogFragment's own cancel handling.
        if (cancelListener != null) cancelListener.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    /**
     * Defaults for subclasses that do not size their window; onStart reads them only on its first
     * run.
     */
    protected int computeWidth() {
        return ConstraintLayout.LayoutParams.WRAP_CONTENT;
    }

    protected int computeHeight() {
        return ConstraintLayout.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Does nothing while no dialog exists, so a value passed before the dialog is created is not
     * kept.
     */
    public void setCanceledOnTouchOutside(boolean isCancel) {
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(isCancel);
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /** setDismissListener under the name the consultation screen calls. */
    public void setOnDismissListener(DismissListener listener) {
        setDismissListener(listener);
    }

    @Override
    public void onAttach(Context context) {
        // getContext() returns this field, so it is null until onAttach runs.
        this.context = context;
        super.onAttach(context);
    }
}
