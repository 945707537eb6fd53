package loading;

import android.view.View;

/** Runs the home screen's loading animation on its view; stop ends it. */
public class LoadingHelper {
    private final View view;

    public LoadingHelper(View view) {
        this.view = view;
    }

    public void stop() {
        view.clearAnimation();
    }
}
