/*
 * Callback carrying a list's item count together with its mobile-or-cable flag.
 */
package listeners;

public interface ItemCountListener {
    void onItemCountChanged(int itemCount, boolean isMobile);
}
