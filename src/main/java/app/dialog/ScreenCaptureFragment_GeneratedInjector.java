package app.dialog;

/**
 * Hilt's injector for ScreenCaptureFragment: the fragment component injects the fragment through it.
 */
public interface ScreenCaptureFragment_GeneratedInjector
{
	void injectScreenCaptureFragment(ScreenCaptureFragment fragment);
}
