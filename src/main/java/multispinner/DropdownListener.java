package multispinner;

/** Told when a multi-select spinner's dropdown opens and when it closes again. */
public interface DropdownListener {
    void onDropdownOpened();

    void onDropdownClosed();
}
