/*
 * Injection entry point that BaseHiltDialogFragment.inject calls, through FragmentC, to inject
 * this dialog.
 */
package lifeservice;

public interface GuideLifeServiceEntryPoint {
    void inject2(GuideLifeServiceDialogFragment guideLifeServiceDialogFragment);
}
