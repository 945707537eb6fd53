/*
 * Shows a single-choice list of texts and closes once one is tapped. Both builders put the
 * options, and for OptionDialogBuilder the notice, into the fragment arguments, and onCreateView
 * reads them from there, so they survive re-creation of the fragment. The click listener lives
 * only in a field, so each instance needs it set.
 */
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

import app.model.OptionRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list.
 */
public class OptionDialog extends DialogFragment {
    /**
     * Argument keys shared by the builders, setItems and onCreateView.
     */
    private static final String KEY_ITEMS = "items";
    private static final String KEY_NOTICE = "notice";

    private AdapterView.OnItemClickListener onItemClickListener;

    /** Builds the dialog from its options, in the order shown. */
    public static class Builder {
        private final ArrayList<String> items;

        public Builder(List<String> items) {
            // Copied into an ArrayList because the Bundle stores only that type.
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

    /** Builds the dialog from option rows (a text and an optional second line) and a notice. */
    public static class OptionDialogBuilder {
        private final OptionRow[] items;
        private String notice;

        public OptionDialogBuilder(OptionRow[] items) {
            this.items = items;
        }

        /** One plain row per text. */
        public OptionDialogBuilder(List<String> texts) {
            this(OptionRow.fromList(texts));
        }

        /** A line shown above the options. */
        public void setNotice(String notice) {
            this.notice = notice;
        }

        public OptionDialog build() {
            OptionDialog dialog = new Builder(OptionRow.toTexts(items)).build();
            // The arguments were just set by Builder.build. A null notice means no header row.
            dialog.requireArguments().putString(KEY_NOTICE, notice);
            return dialog;
        }
    }

    /** Replaces the options, also while the dialog is shown. */
    public void setItems(OptionRow[] items) {
        ArrayList<String> texts = OptionRow.toTexts(items);
        // Stored in the arguments too, so a view created later shows the new texts.
        requireArguments().putStringArrayList(KEY_ITEMS, texts);
        View view = getView();
        // The view is the ListView that onCreateView returns; it is null before the view exists or
        // after it is destroyed.
        if (view instanceof ListView) {
            ((ListView) view).setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, texts));
        }
    }

    /** Called with the chosen position; the dialog closes after it. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** setOnItemClickListener under the name that most callers give it. */
    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Another alias; whichever of these is called last sets the listener.
     */
    public void setItemListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> items = requireArguments().getStringArrayList(KEY_ITEMS);
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                // With a notice, row 0 is the header and cannot be picked. The first option at
                // list position 1 is therefore reported as 0, so positions always index the option
                // texts.
                onItemClickListener.onItemClick(parent, view, position - list.getHeaderViewsCount(), id);
            }
            // Closes even when no listener is set.
            dismiss();
        });
        String notice = requireArguments().getString(KEY_NOTICE);
        if (notice != null) {
            android.widget.TextView header = new android.widget.TextView(requireContext());
            header.setText(notice);
            list.addHeaderView(header, null, false);
        }
        return list;
    }
}
