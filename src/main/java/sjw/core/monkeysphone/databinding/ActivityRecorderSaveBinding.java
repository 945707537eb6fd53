/*
 * Holds the views of activity_recorder_save, found once in the constructor. The field names differ
 * from the ids they come from, for example nameEdit from et_record_name, so a search by id has to
 * go through this constructor. A missing id leaves its field null.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of activity_recorder_save: the take's size, its name, and listen, save and delete.
 */
public final class ActivityRecorderSaveBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView infoText;
    public final EditText nameEdit;
    public final View playButton;
    public final View saveButton;
    public final View deleteButton;

    private ActivityRecorderSaveBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.infoText = rootView.findViewById(R.id.tv_record_info);
        this.nameEdit = rootView.findViewById(R.id.et_record_name);
        this.playButton = rootView.findViewById(R.id.btn_record_play);
        this.saveButton = rootView.findViewById(R.id.btn_record_save);
        this.deleteButton = rootView.findViewById(R.id.btn_record_delete);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent; the root must be a LinearLayout, or the cast throws, and
     * the caller attaches getRoot() itself.
     */
    public static ActivityRecorderSaveBinding inflate(LayoutInflater inflater) {
        return new ActivityRecorderSaveBinding((LinearLayout) inflater.inflate(R.layout.activity_recorder_save, null, false));
    }
}
