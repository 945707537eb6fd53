package app.guidebook;

/**
 * Injection entry point that HiltGuidebookFragment casts its generated component to. The
 * fragment has no injected fields, so the component has nothing to set.
 */
public interface GuidebookFragment_GeneratedInjector {
    void injectFragment(GuidebookFragment fragment);
}
