package datatransfer;

import guide.GuidebookEntryDialog;

/**
 * Data transfer guide: the guidebook's entry (carrier picker first unless a carrier is given, then
 * the guidebook on its data-transmission tab) under the name the consultation screen opens it by.
 */
public class DataTransferGuideDialog extends GuidebookEntryDialog {
}
