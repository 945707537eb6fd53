package record;

import android.Manifest;

/**
 * The runtime permissions a RecordController can ask for.
 */
public enum PermissionType {
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO);

    private final String permission;

    PermissionType(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
