package permission;

/**
 * Runtime permissions.
 */
public enum PermissionType {
}
