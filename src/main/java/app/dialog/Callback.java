package app.dialog;

/**
 * Receives the ScreenCaptureFragment passed to onUpdate.
 */
public interface Callback
{
	void onUpdate(ScreenCaptureFragment fragment);
}
