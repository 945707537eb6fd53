/*
 * Handles the reply to the name lookup sent by startOverwriteSave. A "Y" result means a record
 * with the same customer name exists, so the user is asked to overwrite, via OverwriteAction, or
 * to save anew. Any other result saves a new record at once.
 */
package app.consulting;

import app.api.response.ApiResponse2;
import app.api.response.MenuSettings;
import app.dialog.NoticeDialogFragment;

import android.content.Context;

class OverwriteSaveTask extends MenuSettings {

    final ConsultingDialogFragment fragment;
    /**
     * The trimmed customer name sent as the lookup key, which OverwriteAction reuses for the
     * saved-list dialog.
     */
    final String name;

    OverwriteSaveTask(ConsultingDialogFragment fragment, Context context, boolean mobileMode, MenuSettings.MenuType menuType, String name) {
        super(context, mobileMode, menuType);
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void onResponse(int id, ApiResponse2 response) {
        if (response.getResult().equals("Y")) {

            NoticeDialogFragment.NoticeDialogBuilder noticeDialogBuilder = new NoticeDialogFragment.NoticeDialogBuilder();
            noticeDialogBuilder.setMessage("동일한 고객명으로 저장한 데이터가 있습니다.\n덮어쓰시겠습니까?");
            noticeDialogBuilder.setPositiveButton("덮어쓰기", new OverwriteAction(OverwriteSaveTask.this));
            noticeDialogBuilder.setNegativeButton("새로 저장", () -> saveAsNew());
            noticeDialogBuilder.build().show(fragment.getParentFragmentManager(), NoticeDialogFragment.class.getSimpleName());

        } else {
            ConsultingDialogFragment.saveNewFor(fragment);
        }
    }
    private void saveAsNew() {
        ConsultingDialogFragment.saveNewFor(fragment);
    }
}
