package sjw.core.monkeysphone.ui.screen.detailcable;

import app.dialog.NoticeDialogFragment;
import app.util.DismissListener;

/**
 * Holds every dialog setting until run, so the dialog can be built later on the thread that runs
 * it.
 */
class DialogRunnable implements Runnable {

    final ProductSyncTask task;
    final String title;
    final String[] messages;
    final String positiveText;
    final Runnable positiveAction;
    final boolean showNegative;
    final String negativeText;
    final Runnable negativeAction;
    final DismissListener dismissListener;

    DialogRunnable(ProductSyncTask task, String title, String[] messages, String positiveText,
                          Runnable positiveAction, boolean showNegative, String negativeText,
                          Runnable negativeAction, DismissListener dismissListener) {
        this.task = task;
        this.title = title;
        this.messages = messages;
        this.positiveText = positiveText;
        this.positiveAction = positiveAction;
        this.showNegative = showNegative;
        this.negativeText = negativeText;
        this.negativeAction = negativeAction;
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        NoticeDialogFragment dialog;
        NoticeDialogFragment.NoticeDialogBuilder builder = new NoticeDialogFragment.NoticeDialogBuilder();
        // The title is shown through setMessage, and the messages array becomes the message list
        // below it.
        builder.setMessage(this.title);
        builder.setMessageList(this.messages);
        builder.setPositiveButton(this.positiveText, this.positiveAction);
        // When showNegative is false, negativeText and negativeAction are never used.
        if (showNegative) {
            builder.setNegativeButton(this.negativeText, this.negativeAction);
        }
        dialog = builder.build();
        dialog.setDismissListener(this.dismissListener);
        // A non-cancelable dialog cannot be closed by back or an outside touch, so the user has to
        // pick a button.
        dialog.setCancelable(false);
        dialog.show(this.task.activity.getSupportFragmentManager(),
                NoticeDialogFragment.class.getSimpleName());
    }
}
