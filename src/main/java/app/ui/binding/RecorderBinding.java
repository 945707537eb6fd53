/*
 * Gives typed access to the popup_recorder_player layout: title, close icon, seek bar, current and
 * total time text, the playback buttons and a Group. The only entry point is inflate, which builds
 * the tree and lets the constructor fill every field with findViewById in one pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of popup_recorder_player: title, close, seek bar with position and length, and the
 * play, pause, stop, rewind and forward buttons (pause and stop form one group).
 */
public final class RecorderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final ImageView ivRecorderClose;
    public final SeekBar seekBar;
    public final TextView timeText;
    public final TextView durationText;
    public final View btnPlayerPlay;
    public final View btnPlayerPause;
    public final View stopButton;
    public final Group groupPlayerStop;
    public final View rewindButton;
    public final View forwardButton;

    /**
     * findViewById returns null for an id absent from the tree, so a field is null, with no
     * exception raised, if the layout lacks that view. Assigning to a typed field throws
     * ClassCastException if the found view has another class.
     */
    private RecorderBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.title_text);
        this.ivRecorderClose = rootView.findViewById(R.id.iv_recorder_close);
        this.seekBar = rootView.findViewById(R.id.seek_bar);
        this.timeText = rootView.findViewById(R.id.time_text);
        this.durationText = rootView.findViewById(R.id.duration_text);
        this.btnPlayerPlay = rootView.findViewById(R.id.btn_player_play);
        this.btnPlayerPause = rootView.findViewById(R.id.btn_player_pause);
        this.stopButton = rootView.findViewById(R.id.stop_button);
        this.groupPlayerStop = rootView.findViewById(R.id.group_player_stop);
        this.rewindButton = rootView.findViewById(R.id.rewind_button);
        this.forwardButton = rootView.findViewById(R.id.forward_button);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecorderBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and casts the result, so the layout root must be a
        // ConstraintLayout.
        return new RecorderBinding((ConstraintLayout) inflater.inflate(R.layout.popup_recorder_player, null, false));
    }
}
