/*
 * Runs on the main looper with a recording-check result: true shows a short toast on the activity
 * context and stops, and false refreshes the activity state.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import android.widget.Toast;

class RecordingToastRunnable implements Runnable {

    final ClickListener listener;
    final boolean recording;

    RecordingToastRunnable(ClickListener listener, boolean recording) {
        this.listener = listener;
        this.recording = recording;
    }

    @Override
    public void run() {
        if (recording) {
            Toast.makeText(listener.activity.getActivityContext(), "가상기기에서는 녹음 기능을 이용할 수 없습니다.", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        CableDetailActivity.refreshState(listener.activity);
    }
}
