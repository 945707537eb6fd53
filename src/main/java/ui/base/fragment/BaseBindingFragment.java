/*
 * Base for plain fragments whose view is a binding produced by the constructor's inflate function.
 * onCreate injects dependencies and then sets up observers. onCreateView inflates without
 * attaching to the container and returns the root. onViewCreated runs bindViewModel, setupViews,
 * setupData and onViewReady in that order. Subclasses must implement setupViews, and getHelper
 * builds a LoadingDialog on its first call.
 */
package ui.base.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.util.LoadingDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import contract.ViewSetupHooks;
import contract.ViewModelInjector;

public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment implements ViewSetupHooks, ViewModelInjector {
    
    /**
     * Invoked in onCreateView with (LayoutInflater, container, Boolean.FALSE), and its result is
     * cast unchecked to VB.
     */
    private final Function3 inflater;
    
    private VB binding;

    private final Lazy helperLazy = LazyKt.lazy(() -> {
        return new LoadingDialog(requireContext());
    });
    
    public void onViewReady() {
        ViewSetupHooks.DefaultImpls.onViewReady(this);
    }
    
    public void setupObservers() {
        ViewSetupHooks.DefaultImpls.setupObservers(this);
    }
    
    public BaseBindingFragment(Function3 inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflate");
        this.inflater = inflater;
    }

    /**
     * binding is non-null only between onCreateView and onDestroyView, which clears it.
     */
    protected final VB getBinding() {
        VB binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    protected final LoadingDialog getHelper() {
        return (LoadingDialog) this.helperLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        setupObservers();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = (VB) this.inflater.invoke(inflater, container, Boolean.FALSE);
        View root = getBinding().getRoot();
        // Fails immediately if getRoot returned null.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getBinding fails from here until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        bindViewModel();
        // Unlike the dialog base, setupViews runs here after bindViewModel rather than in
        // onCreateView, and this class does not call setupListeners.
        setupViews();
        setupData();
        onViewReady();
    }

    /**
     * Abstract here, so each concrete subclass must supply it.
     */
    public abstract void setupViews();

    public void bindViewModel() {
        ViewModelInjector.DefaultImpls.bindViewModel(this);
    }

    public void injectDependencies() {
        ViewModelInjector.DefaultImpls.injectDependencies(this);
    }

    public void setupData() {
        ViewSetupHooks.DefaultImpls.setupData(this);
    }

}
