/*
 * Runs when the user chooses to overwrite. It opens the saved-list dialog with the searched
 * customer name and the record's name, then passes the chosen entry's header back to the fragment
 * as the save key.
 */
package app.consulting;

import app.model.ItemRecord;

import app.list.SavedListDialog;

class OverwriteAction implements Runnable {

    final OverwriteSaveTask task;

    OverwriteAction(OverwriteSaveTask task) {
        this.task = task;
    }

    private void applyData(ItemRecord entity, boolean flag) {
        // A non-empty header makes saveConsultation send CONSULTING_MODIFY, while an empty one
        // falls back to a new save.
        ConsultingDialogFragment.requestSaveFor(task.fragment, entity.getHeader());
    }

    private void showSelectionDialog() {
        ConsultingDialogFragment fragment = task.fragment;
        ItemRecord entity = (fragment.mobileMode ? fragment.mobileData : fragment.cableData);

        // list kind: 1 for mobile, 2 for cable
        SavedListDialog dialogFragment = SavedListDialog.newInstance(fragment.mobileMode ? 1 : 2, true,
                task.name, entity.getName());

        dialogFragment.setOnSelectListener((entity1, cancelled) -> applyData(entity1, cancelled));
        dialogFragment.show(fragment.getParentFragmentManager(), SavedListDialog.class.getName());
    }

    @Override
    public void run() {
        showSelectionDialog();
    }
}
