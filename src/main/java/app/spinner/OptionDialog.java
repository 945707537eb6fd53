package app.spinner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list.
 */
public class OptionDialog extends DialogFragment {
    private static final String KEY_ITEMS = "items";

    private AdapterView.OnItemClickListener onItemClickListener;

    /** Builds the dialog from its options, in the order shown. */
    public static class Builder {
        private final ArrayList<String> items;

        public Builder(List<String> items) {
            this.items = new ArrayList<>(items);
        }

        public OptionDialog build() {
            OptionDialog dialog = new OptionDialog();
            Bundle args = new Bundle();
            args.putStringArrayList(KEY_ITEMS, items);
            dialog.setArguments(args);
            return dialog;
        }
    }

    /** The builder under the name that most callers give it. */
    public static class OptionDialogBuilder extends Builder {
        public OptionDialogBuilder(List<String> items) {
            super(items);
        }
    }

    /** setOnItemClickListener under the name that most callers give it. */
    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** Called with the chosen position; the dialog closes after it. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> items = requireArguments().getStringArrayList(KEY_ITEMS);
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
            dismiss();
        });
        return list;
    }
}
