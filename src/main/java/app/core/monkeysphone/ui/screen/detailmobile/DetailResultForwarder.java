/*
 * Binds a DetailDataLoader and a fixed set of selection data to the DetailResultCallback
 * interface, so the loader's static result handler can be called later with one more argument. The
 * constructor stores the loader, the choice, checked, name and id arrays, the selected index and a
 * MobileItem. onResult passes them back to DetailDataLoader.onDetailResult, followed by the
 * delivered DetailItem.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.model.DetailItem;
import app.model.MobileItem;

public final class DetailResultForwarder implements DetailResultCallback {
    public final DetailDataLoader activity;
    public final DetailItem[] choices;
    public final int selected;
    public final boolean[] checked;
    public final String[] names;
    public final int[] ids;
    public final MobileItem extra;

    /**
     * Arrays are stored by reference, not copied, so any change their owner makes before onResult
     * runs is what the handler receives.
     */
    public DetailResultForwarder(
            DetailDataLoader loader,
            DetailItem[] choices,
            int selected,
            boolean[] checked,
            String[] names,
            int[] ids,
            MobileItem extra) {
        this.activity = loader;
        this.choices = choices;
        this.selected = selected;
        this.checked = checked;
        this.names = names;
        this.ids = ids;
        this.extra = extra;
    }

    @Override
    public final void onResult(DetailItem detailItem) {
        DetailItem[] choices;
        boolean[] checked;
        String[] names;
        int[] ids;
        DetailDataLoader loader = this.activity;
        choices = this.choices;
        int selected = this.selected;
        checked = this.checked;
        names = this.names;
        ids = this.ids;
        // Argument order must match the static handler's parameter list; the incoming detailItem
        // goes last.
        DetailDataLoader.onDetailResult(
                loader,
                choices,
                selected,
                checked,
                names,
                ids,
                this.extra,
                detailItem);
    }
}
