package pine;

import app.guidebook.GuidebookFragment_GeneratedInjector;

/**
 * The guidebook fragment's entry point of the DI component: HiltGuidebookFragment casts the
 * fragment component to GuidebookFragment_GeneratedInjector, which the component is through this.
 */
public interface PineEntryPoint extends GuidebookFragment_GeneratedInjector {
}
