/*
 * Declares the hook through which a component injects a GuidebookDialog.
 */
package app.guidebook2;

public interface GuidebookDialogInjector {
  void injectGuidebookDialog(GuidebookDialog dialog);
}
