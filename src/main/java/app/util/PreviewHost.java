/*
 * Contract for a component that can show or hide a preview and expose its view.
 */
package app.util;

import android.view.View;

public interface PreviewHost {
    void setPreviewVisible(boolean visible);

    View getPreviewView();
}
