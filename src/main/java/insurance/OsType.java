package insurance;

/**
 * Device operating system.
 */
public enum OsType {
}
