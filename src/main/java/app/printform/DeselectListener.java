package app.printform;

/** Called by NoticeAdapter when a row's count drops to 0 and the item is no longer picked. */
public interface DeselectListener {
    void onDeselected();
}
