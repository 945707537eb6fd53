/*
 * Immutable detail-screen item holding one banner message. Equality and the hash code depend only
 * on the message: two null messages are equal, and a null message hashes to 0.
 */
package detail.model;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailItem;

import kotlin.jvm.internal.Intrinsics;

public final class BannerItem implements MobileDetailItem {

    private final String message;

    public BannerItem(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof BannerItem)) return false;
        BannerItem other = (BannerItem) object;
        if (!Intrinsics.areEqual(message, other.message)) return false;
        return true;
    }

    public int hashCode() {
        return message == null ? 0 : message.hashCode();
    }

    public String toString() {
        return "Banner(message=" + message + ")";
    }
}
