/*
 * Read-only view of a guidebook entry: ordering numbers, section, title, image URL and view type.
 */
package app.guidebook;

public interface GuidebookItem {
    int getCategoryOrder();

    String getImageUrl();

    int getIdx();

    int getItemOrder();

    String getSectionName();

    int getSectionOrder();

    String getTitle();

    int getViewType();
}
