package ui.base.fragment;

import O5.q_2;

import P5.t_2;

/**
 * Adds nothing beyond passing the inflate function on to its base.
 */
public abstract class BindingDialogFragment<VB extends g2.a_2> extends BaseBindingDialogFragment<VB> {
    
    public BindingDialogFragment(q_2 inflate) {
        super(inflate);
        t_2.e(inflate, "inflate");
    }
}
