/*
 * Holds the views of the audio recorder layout under a ConstraintLayout root. The binding is built
 * only through the three-argument inflate. The constructor looks each view up with findViewById
 * and does no null check, so a missing ID leaves that field null instead of failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of view_audio_recorder: the record/pause button, the close button, the two blinking
 * circles, the elapsed time and the file size.
 */
public final class ViewAudioRecorderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView controlButton;
    public final View closeButton;
    public final ImageView ivRecorderLeftCircle;
    public final ImageView ivRecorderRightCircle;
    public final TextView elapsedText;
    public final TextView fileSizeText;

    private ViewAudioRecorderBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // Each result is cast to the declared field type, so an ID that belongs to a view of
        // another class throws ClassCastException here.
        this.controlButton = rootView.findViewById(R.id.control_button);
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.ivRecorderLeftCircle = rootView.findViewById(R.id.iv_recorder_left_circle);
        this.ivRecorderRightCircle = rootView.findViewById(R.id.iv_recorder_right_circle);
        this.elapsedText = rootView.findViewById(R.id.elapsed_text);
        this.fileSizeText = rootView.findViewById(R.id.file_size_text);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewAudioRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets it supply layout params while the root
        // stays the layout's own ConstraintLayout; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_audio_recorder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewAudioRecorderBinding((ConstraintLayout) root);
    }
}
