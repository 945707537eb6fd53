/*
 * Takes the path of a finished recording from the intent, prefills the name field with the file
 * name minus its extension and shows the file's size. Play opens the player popup for the file as
 * it stands. Save renames the file inside its own folder and moves on to the recordings list.
 * Delete removes the file and closes the screen.
 */
package sjw.core.monkeysphone.ui.screen.recorder.save;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;

import app.audio.AudioInfo;
import app.recorder.RecorderPopupWindow;
import app.util.ToastUtil;

import java.io.File;

import sjw.core.monkeysphone.databinding.ActivityRecorderSaveBinding;
import sjw.core.monkeysphone.ui.screen.recorder.RecorderMenuContainerActivity;

/**
 * Shown when a take ends: the take can be listened to, saved under a name of the user's (as
 * name.mp3 in the recordings folder) or deleted. Saving opens the list of recordings.
 */
public class RecorderSaveActivity extends RecorderSaveBaseActivity {
    private static final String EXTRA_PATH = "RECORDER_SAVE_PATH";

    private File file;

    public RecorderSaveActivity() {
        super(ActivityRecorderSaveBinding::inflate);
    }

    public static Intent createIntent(Context context, String path) {
        // EXTRA_PATH is set only here, and onCreate reads the file from it.
        return new Intent(context, RecorderSaveActivity.class).putExtra(EXTRA_PATH, path);
    }

    private ActivityRecorderSaveBinding views() {
        return (ActivityRecorderSaveBinding) getBinding();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        file = new File(getIntent().getStringExtra(EXTRA_PATH));
        String name = file.getName();
        // Cuts at the last dot, so "take.1.mp3" prefills "take.1".
        views().nameEdit.setText(name.substring(0, name.lastIndexOf('.')));
        views().infoText.setText(Formatter.formatFileSize(this, file.length()));
        views().playButton.setOnClickListener(v -> new RecorderPopupWindow(this, file,
                new AudioInfo(file.getName(), Uri.fromFile(file))).showAtLocation(views().getRoot(), Gravity.BOTTOM, 0, 0));
        views().saveButton.setOnClickListener(v -> save());
        views().deleteButton.setOnClickListener(v -> {
            file.delete();
            ToastUtil.show(this, "녹음 파일을 삭제했습니다.");
            finish();
        });
    }

    private void save() {
        String name = views().nameEdit.getText().toString().trim();
        // A slash is rejected because the name would otherwise point into a subfolder of the
        // recordings folder.
        if (name.isEmpty() || name.contains("/")) {
            ToastUtil.show(this, "파일 이름을 입력해주세요.");
            return;
        }
        File target = new File(file.getParentFile(), name + ".mp3");
        // Keeping the old name is not a rename: target equals file, so the code goes straight on
        // to the saved path. Otherwise an existing target or a failed renameTo both stop here, so
        // another recording is never overwritten.
        if (!target.equals(file) && (target.exists() || !file.renameTo(target))) {
            ToastUtil.show(this, "같은 이름의 파일이 있습니다.");
            return;
        }
        ToastUtil.show(this, "저장되었습니다.");
        // The list is started before finish, so the user lands on the saved recordings and not on
        // the screen below.
        startActivity(RecorderMenuContainerActivity.createIntent(this));
        finish();
    }
}
