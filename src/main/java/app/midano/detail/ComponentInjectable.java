/*
 * Declares the hook through which a generated component injects a MidaNoDetailFragment.
 */
package app.midano.detail;

public interface ComponentInjectable {
  void injectFragment(MidaNoDetailFragment fragment);
}
