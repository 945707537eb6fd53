package app.pelvevio;

import app.servicedetail.ServiceDetailDialogFragment;

/**
 * Injector of the care plus detail dialog, implemented by the app's fragment component. The dialog
 * has no injected fields, so injecting it only registers it with the component.
 */
public interface ServiceDetailDialogInjector {
    void injectServiceDetailDialog(ServiceDetailDialogFragment fragment);
}
