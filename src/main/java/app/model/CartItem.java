/*
 * Holds one cart entry: a preview host, an array of captured screen fragments, a code, option
 * strings, a title and a quantity that starts at 1. Both arrays are stored and returned as the
 * same references, so a caller's later change to an array shows here too.
 */
package app.model;

import app.dialog.ScreenCaptureFragment;
import app.util.PreviewHost;

public class CartItem {

    PreviewHost config;
    ScreenCaptureFragment[] items;
    String code;
    String[] options;
    String title;
    int quantity;

    public PreviewHost getConfig() {
        return this.config;
    }

    public ScreenCaptureFragment[] getItems() {
        return this.items;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String[] getOptions() {
        return this.options;
    }

    public String getTitle() {
        return this.title;
    }

    public void setConfig(final PreviewHost config) {
        this.config = config;
    }

    public void setItems(final ScreenCaptureFragment[] items) {
        this.items = items;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }

    public void setOptions(final String[] options) {
        this.options = options;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public CartItem() {
        this.quantity = 1;
    }
}
