package app.audio;

import android.net.Uri;

/**
 * A recording as a content address with its display name.
 */
public class AudioInfo {
    private final String title;
    private final Uri uri;

    public AudioInfo(String title, Uri uri) {
        this.title = title;
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }
}
