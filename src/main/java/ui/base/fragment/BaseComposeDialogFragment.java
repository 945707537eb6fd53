package ui.base.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import O5.p_2;

import kotlin.jvm.internal.Intrinsics;

import app.util.CancelListener;
import app.util.DismissListener;
import app.util.LoadingDialog;
import app.util.PrefUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.D1_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ComponentDialog;

import c0.c_2;

import compose.ProductCallback;

import contract.CouponSelectionListener;
import contract.ViewModelInjector;

/**
 * Dialog fragment base whose content is a ComposeView that draws renderContent inside
 * ProductCallback.Content. Every subclass gets its window size, animation, transparent background
 * and back handling from here.
 */
public abstract class BaseComposeDialogFragment extends DialogFragment implements CouponSelectionListener, ViewModelInjector {

    private OnBackPressedCallback onBackPressedCallback;

    private boolean cancelOnTouchOutside = true;
    
    private boolean adjustSoftInput;
    
    private int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    
    private boolean backPressHandled;

    // -1 means the size has not been resolved from the defaults yet
    private int windowWidth = -1;
    
    private int windowHeight = -1;
    
    /**
     * Read only while both windowWidth and windowHeight are still -1. Overriding this changes the
     * size that Y0 applies.
     */
    protected int getDefaultWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
    
    protected int getDefaultHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private DismissListener dismissListener;
    private CancelListener cancelListener;

    public void setupObservers() {
        CouponSelectionListener.DefaultImpls.setupObservers(this);
    }
    
    /**
     * requireContext() is called inside the lambda, not at construction, so it runs only when helperLazy is
     * first read.
     */
    private final Lazy helperLazy = LazyKt.lazy(() -> {
        return new LoadingDialog(requireContext());
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectDependencies always runs before setupObservers here. Subclasses overriding either
        // method keep that order.
        super.onCreate(savedInstanceState);
        injectDependencies();
        setupObservers();
    }

    protected final void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * If getDialog() returns null here, the setting is silently dropped and cancelOnTouchOutside has no
     * effect for this view.
     */
    private void applyCancelOnTouchOutside(boolean cancelable) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * The listener is notified first, then dismiss() is called, which forwards to super only while isAdded()
     * is true.
     */
    private static final void onDialogDismiss(BaseComposeDialogFragment fragment, DialogInterface it) {
        DismissListener listener = fragment.dismissListener;
        if (listener != null) {
            listener.onDismiss(it);
        }
        fragment.dismiss();
    }

    private static final void onDialogCancel(BaseComposeDialogFragment fragment, DialogInterface it) {
        CancelListener listener = fragment.cancelListener;
        if (listener != null) {
            listener.onCancel(it);
        }
        fragment.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This is the only place the flag is applied, so setCancelOnTouchOutside must be called
        // before the view is created.
        applyCancelOnTouchOutside(cancelOnTouchOutside);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ComposeView composeView = new ComposeView(context);
        composeView.setViewCompositionStrategy(D1_2.c_2.b);
        composeView.setContent(c_2.c(1343362718, true, new p_2() {
            public final void composeContent(U.m_2 composer, int changed) {
                // When the low two bits of changed equal 2 and composer.w() is true, the body is
                // skipped through composer.B().
                if ((changed & 3) == 2 && composer.w()) {
                    composer.B();
                } else {
                    if (U.p_2.H())
                        U.p_2.Q(1343362718, changed, -1, "com.example.app.ui.screen.base.fragment.BaseComposeDialogFragment.onCreateView.<anonymous>.<anonymous> (BaseComposeDialogFragment.kt:95)");
                    ProductCallback.Content(c_2.e(-1038572249, true, new p_2() {
                        public final void composeContent(U.m_2 innerComposer, int innerChanged) {
                            if ((innerChanged & 3) == 2 && innerComposer.w()) {
                                innerComposer.B();
                            } else {
                                if (U.p_2.H())
                                    U.p_2.Q(-1038572249, innerChanged, -1, "com.example.app.ui.screen.base.fragment.BaseComposeDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (BaseComposeDialogFragment.kt:96)");
                                // renderContent always receives 0 as its changed value from this
                                // caller.
                                BaseComposeDialogFragment.this.renderContent(innerComposer, 0);
                                if (U.p_2.H())
                                    U.p_2.P();
                            }
                        }

                        @Override
                        public Object invoke(Object composerArg, Object changedArg) {
                            composeContent((U.m_2) composerArg, ((Number) changedArg).intValue());
                            return C5.OnBackPressedCallback.a;
                        }
                    }, composer, 54), composer, 6);
                    if (U.p_2.H())
                        U.p_2.P();
                }
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                composeContent((U.m_2) composerArg, ((Number) changedArg).intValue());
                return C5.OnBackPressedCallback.a;
            }
        }));
        return composeView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onBackPressedCallback is only assigned in onCreateDialog, so G0 depends on that having
        // run first.
        OnBackPressedCallback callback = this.onBackPressedCallback;
        if (callback == null)
            Intrinsics.throwUninitializedPropertyAccessException("onBackPressedCallback");
        callback.remove();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Defaults are read only when both sizes are -1; if just one is -1, neither is re-read.
        // MATCH_PARENT is also -1, so MATCH_PARENT defaults for both sizes are read again on every
        // Y0.
        if (this.windowWidth == -1 && this.windowHeight == -1) {
            this.windowWidth = getDefaultWidth();
            this.windowHeight = getDefaultHeight();
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The attributes object is edited in place rather than replaced.
                window.getAttributes().width = this.windowWidth;
                window.getAttributes().height = this.windowHeight;
                window.setWindowAnimations(android.R.style.Animation_Dialog);
                // With a transparent window background, only what renderContent draws is visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The screen is kept on only when the stored "mAlwaysOn" value matches "Y". This
                // method adds the flag but never clears it.
                String mAlwaysOn = PrefUtil.getString(getContext(), "mAlwaysOn");
                if (Intrinsics.areEqual(mAlwaysOn, "Y"))
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            BaseComposeDialogFragment baseComposeDialogFragment = this;
            // Both handlers are set again on each Y0, and each one calls dismiss() after notifying its
            // listener.
            dialog.setOnDismissListener(it -> onDialogDismiss(baseComposeDialogFragment, it));
            dialog.setOnCancelListener(it -> onDialogCancel(baseComposeDialogFragment, it));
        }
    }

    public void injectDependencies() {
        ViewModelInjector.DefaultImpls.injectDependencies(this);
    }
    
    @Override
    public void dismiss() {
        // Calls are ignored unless isAdded() is true.
        if (isAdded())
            super.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        // Feature 1 is FEATURE_NO_TITLE. Window features must be requested before content is set,
        // so this comes right after creation.
        dialog.requestWindowFeature(1);
        if (adjustSoftInput) {
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                if (window != null)
                    window.setSoftInputMode(softInputMode);
            }
        }
        // Back presses go to onBackPressConsumed when isBackPressHandled() is true, otherwise to
        // dismiss(). This class has no setter for backPressHandled.
        this.onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (BaseComposeDialogFragment.this.isBackPressHandled()) {
                    BaseComposeDialogFragment.this.onBackPressConsumed();
                } else {
                    BaseComposeDialogFragment.this.dismiss();
                }
            }
        };
        // The cast requires super.onCreateDialog to return an r_2; any other dialog type throws
        // ClassCastException.
        OnBackPressedDispatcher onBackPressedDispatcher = ((ComponentDialog) dialog).getOnBackPressedDispatcher();
        OnBackPressedCallback callback = this.onBackPressedCallback;
        if (callback == null)
            Intrinsics.throwUninitializedPropertyAccessException("onBackPressedCallback");
        onBackPressedDispatcher.addCallback(this, callback);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // The call passes through only while isAdded() is false.
        if (!isAdded())
            super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        CancelListener listener = this.cancelListener;
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }

    protected final boolean isBackPressHandled() {
        return this.backPressHandled;
    }

    /**
     * Subclasses draw the dialog body here. It is called inside ProductCallback.Content with
     * changed set to 0.
     */
    public abstract void renderContent(U.m_2 composer, int changed);

    protected void onBackPressConsumed() {}
}
