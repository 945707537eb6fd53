package app.event;

import detail.model.ValvoriaDetailItem;
import resource.ResourceItem;

/**
 * Event the consultation view model sends to the screen: open the insurance picker, open a chosen
 * item, open the compare flow for a device, or a one-off message (ToastMessage, BannerItem).
 */
public interface DetailEvent {

    /** Opens the insurance picker; the flag (the new insurance dialog on) picks which one. */
    final class SignEvent implements DetailEvent {
        private final boolean flag;

        public SignEvent(boolean flag) {
            this.flag = flag;
        }

        public boolean getFlag() {
            return flag;
        }
    }

    /** Opens the chosen item. */
    final class SelectEvent implements DetailEvent {
        private final ResourceItem resource;

        public SelectEvent(ResourceItem resource) {
            this.resource = resource;
        }

        public ResourceItem getResource() {
            return resource;
        }
    }

    /** Opens the compare flow for the device. */
    final class CompareEvent implements DetailEvent {
        private final ValvoriaDetailItem item;

        public CompareEvent(ValvoriaDetailItem item) {
            this.item = item;
        }

        public ValvoriaDetailItem getItem() {
            return item;
        }
    }
}
