/*
 * Shows the chosen print forms grouped by telecom, ordered within each group, and draws the
 * telecom label only on the first row of each group. Every change to the list clears the cached
 * group-start positions. onBindViewHolder rebuilds them and hands each group's first row a
 * one-shot label through setTelecomIdx. Deleting a row zeroes its count and calls the
 * DeselectListener. reset also zeroes every count and then calls a ResetListener.
 */
package app.printform;

import app.ui.binding.GuideItemBinding;

import app.util.StringUtils;

import app.model.ImageItem;

import app.extensions.ViewExtensionsKt;

import app.telecom.Carrier;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public final class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
    private final ArrayList<ImageItem> items = new ArrayList<>();
    /**
     * Sorts by the order values that PrintFormCountAdapter.renumberItems assigns.
     */
    private final Comparator<ImageItem> compareByOrder = (item1, item2) -> item1.getOrder() - item2.getOrder();
    /**
     * Groups items by the telecom index string built from their first two carriers, compared as
     * integers. Each such string must parse as a number, or sorting throws NumberFormatException.
     */
    private final Comparator<ImageItem> compareByTelecom =
            (item1, item2) -> Integer.compare(
                    Integer.parseInt(Carrier.getTelecomIdx(item1.getCarriers()[0], item1.getCarriers()[1])),
                    Integer.parseInt(Carrier.getTelecomIdx(item2.getCarriers()[0], item2.getCarriers()[1])));
    private DeselectListener onDeselectedListener;
    /**
     * selectedKeys holds the telecom indexes already seen, and selectedPositions holds the first
     * row index of each. Both are cleared on every list change and rebuilt during binding.
     */
    private HashSet<String> selectedKeys = new HashSet<>();
    private HashSet<Integer> selectedPositions = new HashSet<>();

    public NoticeAdapter() {}

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        if (items.size() > 0) {
            // Remember the first position of each telecom group so only it shows the telecom label
            for (int index = 0; index < items.size(); index++) {
                if (!selectedKeys.contains(Carrier.getTelecomIdx(items.get(index).getCarriers()[0], items.get(index).getCarriers()[1]))) {
                    selectedKeys.add(Carrier.getTelecomIdx(items.get(index).getCarriers()[0], items.get(index).getCarriers()[1]));
                    selectedPositions.add(index);
                }
            }

            // With telecom keys [A, A, B], the loop records positions 0 and 2, so only rows 0 and
            // 2 get a label.
            if (selectedPositions.contains(position)) {
                holder.setTelecomIdx(Carrier.getTelecomIdx(items.get(position).getCarriers()[0], items.get(position).getCarriers()[1]));
            }

            // This call must follow setTelecomIdx, because bind reads the label value and then
            // clears it.
            holder.bind(items.get(position));
        }
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NoticeViewHolder holder = NoticeViewHolder.create(parent);
        holder.getBinding().ivDeleteNotice.setOnClickListener(v -> onRemoveClick(holder));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void addItem(ImageItem noticeData) {
        selectedKeys.clear();
        selectedPositions.clear();
        items.add(noticeData);
        // Collections.sort is stable, so sorting by order first and then by telecom keeps each
        // telecom group in order. For example, (t2, o5), (t1, o3), (t2, o1) becomes (t1, o3), (t2,
        // o1), (t2, o5).
        Collections.sort(items, compareByOrder);
        Collections.sort(items, compareByTelecom);
        notifyDataSetChanged();
    }

    public void onNoticeUpdated(ImageItem noticeData) {
        // The argument is ignored and every row is redrawn, for example so a changed count shows
        // up in the row name.
        notifyDataSetChanged();
    }

    public void removeItem(ImageItem noticeData) {
        int position = items.indexOf(noticeData);
        selectedKeys.clear();
        selectedPositions.clear();
        items.remove(noticeData);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound too, because the row that starts a telecom group,
        // and so carries the label, may shift.
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void reset(ResetListener onResetListener) {
        selectedKeys.clear();
        selectedPositions.clear();
        // Counts are zeroed on the item objects themselves before the list is dropped, so any
        // other list holding the same objects sees them as unselected.
        for (ImageItem item : items) {
            item.setCount(0);
        }
        items.clear();
        notifyDataSetChanged();
        // The listener runs only after the list is already empty and a redraw has been requested.
        onResetListener.onReset();
    }

    private void onRemoveClick(NoticeViewHolder holder) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        int position = holder.getAdapterPosition();
        ImageItem item = items.get(position);
        selectedKeys.clear();
        selectedPositions.clear();
        items.remove(item);
        // Zeroing the count marks the form as unselected wherever the same object is shown. The
        // deselect listener must be set before any delete tap.
        item.setCount(0);

        onDeselectedListener.onDeselected();
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    /** Empties the list of chosen forms, e.g. when another category's forms are shown. */
    public void clear() {
        // Unlike reset, this keeps item counts as they are and calls no listener.
        selectedKeys.clear();
        selectedPositions.clear();
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnDeselectedListener(DeselectListener onDeselectedListener) {
        this.onDeselectedListener = onDeselectedListener;
    }

    public void setItems(ArrayList<ImageItem> dataList) {
        selectedKeys.clear();
        selectedPositions.clear();
        items.clear();
        items.addAll(dataList);
        Collections.sort(items, compareByOrder);
        Collections.sort(items, compareByTelecom);
        notifyDataSetChanged();
    }

    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        private final GuideItemBinding binding;
        /**
         * One-shot label. setTelecomIdx sets it for a group's first row, and bind clears it after
         * use, so a recycled holder hides the label unless it is set again.
         */
        private String telecomIdx = "";

        public NoticeViewHolder(GuideItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ImageItem data) {
            int count = data.getCount();

            // An empty or blank title falls back to the name. A count other than 1 is appended:
            // title Form with count 3 shows "Form 3", and with count 1 just "Form".
            if (data.getTitle().length() == 0 || StringUtils.isBlank(data.getTitle())) {
                String name = data.getName();
                String finalName = name;
                if (count != 1) {
                    finalName += " " + count;
                }
                binding.tvPrintFormName.setText(finalName);
            } else {
                String title = data.getTitle();
                String finalTitle = title;
                if (count != 1) {
                    finalTitle += " " + count;
                }
                binding.tvPrintFormName.setText(finalTitle);
            }

            if (telecomIdx.length() == 0 || StringUtils.isBlank(telecomIdx)) {
                ViewExtensionsKt.hide(binding.tvPrintFormTelecom);
            } else {
                // fromTelecomIdx yields two carriers. The second may be null, which gives a label
                // with only the first carrier's name.
                String firstName = Carrier.fromTelecomIdx(telecomIdx)[0].getName();
                Carrier second = Carrier.fromTelecomIdx(telecomIdx)[1];
                String secondName = second == null ? "" : " " + second.getName();
                binding.tvPrintFormTelecom.setText(firstName + secondName);
                telecomIdx = "";
                ViewExtensionsKt.show(binding.tvPrintFormTelecom);
            }
        }

        public static NoticeViewHolder create(ViewGroup parent) {
            return new NoticeViewHolder(GuideItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        public GuideItemBinding getBinding() {
            return binding;
        }

        public void setTelecomIdx(String telecomIdx) {
            this.telecomIdx = telecomIdx;
        }
    }
}
