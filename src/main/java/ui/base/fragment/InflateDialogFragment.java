package ui.base.fragment;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

/**
 * A sheet at the bottom of the screen, getPeekHeightRatio of its height; bindViews binds its views.
 */
public abstract class InflateDialogFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingDialogFragment<VB> {
    
    public InflateDialogFragment(Function3 inflate) {
        super(inflate);
        Intrinsics.checkNotNullParameter(inflate, "inflate");
    }

    /** Binds the views' handlers once the view is ready. */
    public void bindViews() {
    }

    /** The share of the screen height that the sheet takes at the bottom of the screen. */
    protected float getPeekHeightRatio() {
        return 1f;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        bindViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    (int) (getResources().getDisplayMetrics().heightPixels * getPeekHeightRatio()));
        }
    }
}
