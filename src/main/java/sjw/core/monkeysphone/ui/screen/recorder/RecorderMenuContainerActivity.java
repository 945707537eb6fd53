/*
 * Builds one text row per file returned by RecordingStorage.recordings, in that order, inside a
 * plain LinearLayout. It shows an empty label when no row was added. A tap on a row opens a
 * RecorderPopupWindow for that file at the bottom of the screen.
 */
package sjw.core.monkeysphone.ui.screen.recorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.audio.AudioInfo;
import app.recorder.RecorderPopupWindow;

import core.monkeysphone.BaseActivity;
import core.monkeysphone.R;

import java.io.File;

import storage.RecordingStorage;

/**
 * The saved recordings, newest first; a tap plays one in the player popup.
 */
public class RecorderMenuContainerActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, RecorderMenuContainerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_list);
        LinearLayout list = findViewById(R.id.layout_record_list);
        for (File file : RecordingStorage.recordings(this)) {
            // Inflated with attachToRoot false, so the row gets the list's layout parameters but
            // is added only by the addView below.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_record, list, false);
            row.setText(file.getName());
            row.setOnClickListener(v -> new RecorderPopupWindow(this, file, new AudioInfo(file.getName(), Uri.fromFile(file)))
                    .showAtLocation(list, Gravity.BOTTOM, 0, 0));
            list.addView(row);
        }
        // Counting children after the loop means an empty recordings result leaves the empty label
        // visible.
        findViewById(R.id.tv_record_empty).setVisibility(list.getChildCount() == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
