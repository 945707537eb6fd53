package notice;

/**
 * An important notice (NE_* fields): its id and order, the item type it is about, the carriers it
 * concerns for mobile and cable, its title, text and guide image.
 */
public class NoticeEntry {

    private final int idx;
    private final int order;
    private final String itemType;
    private final String carriers;
    private final String cableCarriers;
    private final String title;
    private final String content;
    private final String imagePath;

    public NoticeEntry(int idx, int order, String itemType, String carriers, String cableCarriers, String title,
                       String content, String imagePath) {
        this.idx = idx;
        this.order = order;
        this.itemType = itemType;
        this.carriers = carriers;
        this.cableCarriers = cableCarriers;
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
    }
}
