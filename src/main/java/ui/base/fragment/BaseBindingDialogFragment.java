/*
 * Base for dialog fragments whose content is a view binding produced by the constructor's
 * three-argument inflate function. onCreate runs injectDependencies and then setupObservers.
 * onCreateView applies the touch-outside flag, inflates and calls setupViews. onViewCreated runs
 * bindViewModel, setupListeners, setupData and onViewReady in that order. onCreateDialog drops the
 * title, applies any explicit soft input mode and registers a back-press callback, and onStart
 * sizes, styles and wires the window each time the fragment starts. show and dismiss are guarded
 * by fragment state, and getHelper shares one lazily built LoadingDialog.
 */
package ui.base.fragment;

import app.util.CancelListener;
import app.util.DismissListener;
import app.util.LoadingDialog;
import app.util.MessageDialog;
import app.util.PrefUtil;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ComponentDialog;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.viewbinding.ViewBinding;

import contract.ViewSetupHooks;
import contract.ViewModelInjector;

/**
 * Dialog fragment base that inflates VB through the Function3 passed to the constructor. Once the view
 * exists, it runs the setup hooks in a fixed order.
 */
public abstract class BaseBindingDialogFragment<VB extends ViewBinding> extends DialogFragment implements ViewSetupHooks, ViewModelInjector {

    /**
     * Invoked in onCreateView with (LayoutInflater, container, Boolean.FALSE), and its result is
     * cast unchecked to VB, so it must return that binding type.
     */
    private final Function3 inflater;
    /**
     * Assigned in onCreateDialog and removed in onDestroy; it stays null if no dialog was ever
     * created.
     */
    private OnBackPressedCallback onBackPressedCallback;
    private VB binding;
    /**
     * Pushed to the dialog only in onCreateView, so a change made through the setter after that
     * has no effect until the next view is created.
     */
    private boolean cancelOnTouchOutside = true;
    /**
     * Set only by setSoftInputMode, so onCreateDialog leaves the window's soft input mode
     * untouched when the ADJUST_PAN default was never chosen explicitly.
     */
    private boolean hasSoftInputMode;
    private int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    /**
     * False by default, so a back press dismisses the dialog unless a subclass turns this on.
     */
    private boolean backPressHandled;
    // -1 means the size has not been resolved from the defaults yet
    private int windowWidth = -1;
    private int windowHeight = -1;

    /**
     * Subclasses override this and getDefaultHeight to size the window; onStart reads them only
     * while both stored sizes are still -1.
     */
    protected int getDefaultWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getDefaultHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private DismissListener dismissListener;
    private CancelListener cancelListener;

    /**
     * Built on the first getHelper call rather than at construction, because requireContext throws
     * before the fragment is attached.
     */
    private final Lazy helperLazy = LazyKt.lazy(() -> {
        return new LoadingDialog(requireContext());
    });

    /**
     * Interface default; in this class it runs last in onViewCreated.
     */
    public void onViewReady() {
        ViewSetupHooks.DefaultImpls.onViewReady(this);
    }

    /**
     * Interface default, run from onCreate after injectDependencies and before any view exists.
     */
    public void setupObservers() {
        ViewSetupHooks.DefaultImpls.setupObservers(this);
    }

    public BaseBindingDialogFragment(Function3 inflater) {
        // Rejects a null inflate function at construction instead of failing later in
        // onCreateView.
        Intrinsics.checkNotNullParameter(inflater, "inflate");
        this.inflater = inflater;
    }

    /**
     * binding is non-null only between onCreateView and onDestroyView, which clears it. Outside that window,
     * null is handed to Intrinsics.checkNotNull.
     */
    protected final VB getBinding() {
        VB binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    protected final boolean isCancelOnTouchOutside() {
        return this.cancelOnTouchOutside;
    }

    protected final void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * Does nothing when getDialog returns null.
     */
    private void applyCancelOnTouchOutside(boolean cancelable) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    protected final boolean isBackPressHandled() {
        return this.backPressHandled;
    }

    protected final void setBackPressHandled(boolean backPressHandled) {
        this.backPressHandled = backPressHandled;
    }

    public final void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Installed in onStart: it notifies the dismiss listener first, then calls the guarded
     * dismiss, which returns without acting once the fragment is no longer added.
     */
    private static final void onDialogDismiss(BaseBindingDialogFragment<?> fragment, DialogInterface it) {
        DismissListener listener = fragment.dismissListener;
        if (listener != null) {
            listener.onDismiss(it);
        }
        fragment.dismiss();
    }

    /**
     * Installed in onStart: it notifies the cancel listener first, if one is set, then calls the
     * guarded dismiss.
     */
    private static final void onDialogCancel(BaseBindingDialogFragment<?> fragment, DialogInterface it) {
        CancelListener listener = fragment.cancelListener;
        if (listener != null) {
            listener.onCancel(it);
        }
        fragment.dismiss();
    }

    // Only allowed while the fragment is still in the INITIALIZED state
    protected final void setSoftInputMode(int mode) {
        // The lifecycle leaves INITIALIZED once onCreate runs, so later calls throw
        // IllegalArgumentException and leave the stored mode unchanged.
        if (this.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED)
            throw new IllegalArgumentException("\uc774 \ud568\uc218\ub294 \ud504\ub798\uadf8\uba3c\ud2b8\uc758 initSettingBeforeOnCreateView() \ud568\uc218\uc5d0\uc11c\ub9cc \ud638\ucd9c\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.");
        // The flag lets onCreateDialog tell an explicitly chosen mode from the field's default
        // value.
        this.hasSoftInputMode = true;
        this.softInputMode = mode;
    }

    protected final LoadingDialog getHelper() {
        return (LoadingDialog) this.helperLazy.getValue();
    }

    /** getHelper under the name some dialogs give it. */
    protected final LoadingDialog getLoadingDialog() {
        return getHelper();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both hooks run here, before any dialog or view exists for this instance.
        injectDependencies();
        setupObservers();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Applies the stored flag to the dialog that onCreateDialog built, when there is one.
        applyCancelOnTouchOutside(cancelOnTouchOutside);
        // Passing false means the inflated root is not attached to container; the fragment
        // attaches the returned root itself.
        this.binding = (VB) this.inflater.invoke(inflater, container, Boolean.FALSE);
        // setupViews runs here, after binding is assigned and before the onViewCreated hooks.
        setupViews();
        return getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is null when onCreateDialog never ran; removing it detaches it from the
        // dialog's back-press dispatcher.
        OnBackPressedCallback callback = this.onBackPressedCallback;
        if (callback != null)
            callback.remove();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getBinding fails from this point until the next onCreateView assigns a new binding.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Defaults are read only when both sizes are -1. MATCH_PARENT is also -1, so MATCH_PARENT
        // defaults for both sizes are read again on every onStart.
        if (this.windowWidth == -1 && this.windowHeight == -1) {
            // Example: defaults of MATCH_PARENT and 600 store -1 and 600, and later starts keep
            // those values because the height is no longer -1.
            this.windowWidth = getDefaultWidth();
            this.windowHeight = getDefaultHeight();
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getAttributes().width = this.windowWidth;
                window.getAttributes().height = this.windowHeight;
                window.setWindowAnimations(android.R.style.Animation_Dialog);
                // The default window background is replaced with a transparent one, so only the
                // inflated layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // FLAG_KEEP_SCREEN_ON is added only when the stored value equals "Y"; any other
                // result, including null, leaves the flag unset.
                String mAlwaysOn = PrefUtil.getString(getContext(), "mAlwaysOn");
                if (Intrinsics.areEqual(mAlwaysOn, "Y"))
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            BaseBindingDialogFragment<VB> baseBindingDialogFragment = this;
            // Both handlers are set again on each onStart, and each one calls dismiss() after notifying its
            // listener.
            dialog.setOnDismissListener(it -> onDialogDismiss(baseBindingDialogFragment, it));
            dialog.setOnCancelListener(it -> onDialogCancel(baseBindingDialogFragment, it));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // binding and the root view already exist when these four hooks run.
        bindViewModel();
        setupListeners();
        setupData();
        onViewReady();
    }

    /**
     * Interface default, run first in onViewCreated.
     */
    public void bindViewModel() {
        ViewModelInjector.DefaultImpls.bindViewModel(this);
    }

    /**
     * Interface default, run from onCreate before setupObservers.
     */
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
        // Fails immediately if the superclass returned null.
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        // It must be requested before the dialog gets content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Skipped unless setSoftInputMode was called while the fragment was still INITIALIZED.
        if (this.hasSoftInputMode) {
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                if (window != null)
                    window.setSoftInputMode(softInputMode);
            }
        }
        // Once setBackPressHandled(true) is called, back presses go to onBackPressConsumed instead
        // of dismiss().
        this.onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The flag is read on each press, so a subclass can toggle it while the dialog is
                // showing.
                if (BaseBindingDialogFragment.this.isBackPressHandled()) {
                    BaseBindingDialogFragment.this.onBackPressConsumed();
                } else {
                    BaseBindingDialogFragment.this.dismiss();
                }
            }
        };
        // The cast requires super.onCreateDialog to return a ComponentDialog; any other dialog type throws
        // ClassCastException.
        OnBackPressedDispatcher onBackPressedDispatcher = ((ComponentDialog) dialog).getOnBackPressedDispatcher();
        OnBackPressedCallback callback = this.onBackPressedCallback;
        if (callback == null)
            Intrinsics.throwUninitializedPropertyAccessException("onBackPressedCallback");
        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // started, and it is removed when the fragment is destroyed.
        onBackPressedDispatcher.addCallback(this, callback);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Skipped when either manager.isStateSaved() or isAdded() is true.
        if (!manager.isStateSaved() && !isAdded())
            super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // super.onCancel runs first; the cancel listener, if set, then gets the same dialog.
        super.onCancel(dialog);
        CancelListener listener = this.cancelListener;
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // super.onDismiss runs first; the dismiss listener, if set, is notified afterwards.
        super.onDismiss(dialog);
        DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }

    /**
     * Interface default; called from onCreateView right after binding is assigned.
     */
    public void setupViews() {
        ViewSetupHooks.DefaultImpls.setupViews(this);
    }

    public void setupListeners() {
        ViewSetupHooks.DefaultImpls.setupListeners(this);
    }

    public void setupData() {
        ViewSetupHooks.DefaultImpls.setupData(this);
    }

    /**
     * Empty by default; it is called instead of dismiss while isBackPressHandled returns true.
     */
    protected void onBackPressConsumed() {}


    protected final void showConfirmDialog(String message) {
        // No dialog is built once requireActivity() reports isDestroyed.
        if (!requireActivity().isDestroyed()) {
            MessageDialog dialog = new MessageDialog(requireActivity());
            dialog.setMessage(message);
            // The button closes only the message dialog, not this fragment.
            dialog.setPositiveButton("\ud655\uc778", view -> dismissDialog(dialog, view));
            dialog.show();
        }
    }

    /**
     * The clicked view is ignored.
     */
    private static final void dismissDialog(MessageDialog dialog, View view) {
        dialog.dismiss();
    }

}
