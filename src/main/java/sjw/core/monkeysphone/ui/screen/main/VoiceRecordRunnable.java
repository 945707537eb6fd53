/*
 * Runs on the main looper after the recorder check: a true flag shows a fixed notice toast, and
 * false starts MainActivity's record permission flow through the click listener's activity.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.util.ToastUtil;

class VoiceRecordRunnable implements Runnable {
    private final MainClickListener listener;
    private final boolean recording;

    VoiceRecordRunnable(MainClickListener listener, boolean recording) {
        this.listener = listener;
        this.recording = recording;
    }

    @Override
    public void run() {
        if (recording) {
            ToastUtil.show(listener.activity.getApplicationContext(), "가상기기에서는 녹음 기능을 이용할 수 없습니다.");
        } else {
            MainActivity.startRecordCheck(listener.activity);
        }
    }
}
