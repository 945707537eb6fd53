package addon;

/**
 * Add-on attached to a plan summary.
 */
public class AddonInfo implements java.io.Serializable {
}
