package ui.base.fragment;

import C5.l_2;
import C5.m_2;

import O5.q_2;

import P5.t_2;

import app.util.LoadingDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import g2.a_2;

import contract.CouponSelectionListener;
import contract.ViewModelInjector;

/**
 * Plain fragment counterpart of the binding dialog base, with the same inflation and binding
 * lifetime but no window setup.
 */
public abstract class BaseBindingFragment<VB extends a_2> extends Fragment implements CouponSelectionListener, ViewModelInjector {
    
    private final q_2 inflater;
    
    private VB binding;

    private final l_2 helperLazy = m_2.b(() -> {
        return new LoadingDialog(F1());
    });
    
    public void onViewReady() {
        CouponSelectionListener.DefaultImpls.onViewReady(this);
    }
    
    public void setupObservers() {
        CouponSelectionListener.DefaultImpls.setupObservers(this);
    }
    
    public BaseBindingFragment(q_2 inflater) {
        t_2.e(inflater, "inflate");
        this.inflater = inflater;
    }

    /**
     * binding is non-null only between onCreateView and I0, which clears it.
     */
    protected final VB getBinding() {
        VB binding = this.binding;
        t_2.b(binding);
        return binding;
    }

    protected final LoadingDialog getHelper() {
        return (LoadingDialog) this.helperLazy.getValue();
    }

    @Override
    public void B0(Bundle savedInstanceState) {
        super.B0(savedInstanceState);
        injectDependencies();
        setupObservers();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        t_2.e(inflater, "inflater");
        this.binding = (VB) this.inflater.e(inflater, container, Boolean.FALSE);
        View root = getBinding().getRoot();
        t_2.d(root, "getRoot(...)");
        return root;
    }

    @Override
    public void I0() {
        super.I0();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        t_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Here setupViews runs in onViewCreated after bindViewModel, not in onCreateView, and
        // there is no setupListeners step.
        bindViewModel();
        setupViews();
        setupData();
        onViewReady();
    }

    /**
     * Abstract here, so every subclass must supply it.
     */
    public abstract void setupViews();

    public void bindViewModel() {
        ViewModelInjector.DefaultImpls.bindViewModel(this);
    }

    public void injectDependencies() {
        ViewModelInjector.DefaultImpls.injectDependencies(this);
    }

    public void setupData() {
        CouponSelectionListener.DefaultImpls.setupData(this);
    }

}
