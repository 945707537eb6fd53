/*
 * Stores, per telecom key, one list of forms per category, and shows the forms of one category as
 * rows with a checkbox name and a count stepper. putItems fills a category slot, and loadItems
 * copies that slot's item references into the shown rows. Because the same ImageItem objects are
 * shared, every tick, step or typed count changes the stored data directly. Ticks, unticks and
 * count changes go to the add, delete and count listeners, which must be set first. emitData hands
 * a list collected from the whole map to a CompleteListener.
 */
package app.printform;

import app.R;

import app.ui.binding.ItemPrintFormBinding;

import app.util.ToastUtil;
import app.util.StringUtils;

import app.model.ImageItem;

import app.extensions.ViewExtensionsKt;

import app.telecom.Carrier;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalmelin.list.DalmelinListUtils;

import app.group.GroupedItems;

public final class PrintFormCountAdapter extends RecyclerView.Adapter<PrintFormCountAdapter.PrintFormViewHolder> {

    /**
     * Rows currently shown. They are the same objects as in one category slot of dataMap, not
     * copies.
     */
    private final List<ImageItem> items = new ArrayList<>();
    /**
     * Keyed by telecom index. Each GroupedItems holds one inner list per category position,
     * created by putItems.
     */
    private Map<String, GroupedItems> dataMap = new LinkedHashMap<>();
    private CountChangeListener onChangeCountListener;
    private ItemAddListener onItemAddListener;
    private ItemDeleteListener onItemDeleteListener;

    public PrintFormCountAdapter() {}

    @Override
    public PrintFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PrintFormViewHolder holder = PrintFormViewHolder.create(parent);
        Context context = parent.getContext();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.item_magnified_margin);
        holder.binding.tvPrintFormName.setPadding(padding, 0, padding, 0);
        setupListeners(holder, parent.getContext());
        return holder;
    }

    private void setupListeners(PrintFormViewHolder holder, Context context) {
        ItemPrintFormBinding binding = holder.binding;

        // Tapping the name toggles selection. A ticked form drops to count 0 and is reported as
        // deleted; an unticked one gets count 1 and is reported as added. Redrawing the row then
        // shows or hides the stepper.
        binding.tvPrintFormName.setOnClickListener(v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ImageItem currentItem = items.get(holder.getAdapterPosition());
            if (currentItem.getCount() > 0) {
                currentItem.setCount(0);
                onItemDeleteListener.onItemDeleted(currentItem);
            } else {
                currentItem.setCount(1);
                onItemAddListener.onItemAdded(currentItem);
            }
            notifyItemChanged(holder.getAdapterPosition());
        });

        // After each edit, parses the field into the item's count. Text that does not parse, such
        // as a lone minus sign, shows a toast and leaves the count unchanged.
        TextWatcher countWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {

                try {
                    ImageItem currentItem = items.get(holder.getAdapterPosition());
                    // An empty field counts as 1
                    int newCount = Integer.parseInt(String.valueOf(s != null && s.length() == 0 ? 1 : s));
                    currentItem.setCount(newCount);

                    // A typed 0 is stored but is not reported to the count listener.
                    if (currentItem.getCount() > 0) {
                        onChangeCountListener.onCountChanged(currentItem);
                    }

                } catch (NumberFormatException e) {
                    ToastUtil.show(context,"\ub2e4\uc2dc\uc785\ub825\ud574\uc8fc\uc138\uc694.");
                }
            }
        };

        binding.etPrintFormCount.removeTextChangedListener(countWatcher);
        binding.etPrintFormCount.addTextChangedListener(countWatcher);

        // Up adds one. Down subtracts one but never goes below 1, so 3 becomes 2 and 1 stays 1.
        // Writing the new value into the field fires the watcher above, which parses it again and
        // reports it to the count listener.
        View.OnClickListener countClick = v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ImageItem currentItem = items.get(holder.getAdapterPosition());
            if (v.equals(binding.btnPrintFormUp)) {
                currentItem.setCount(currentItem.getCount() + 1);
                holder.binding.etPrintFormCount.setText(new SpannableStringBuilder(String.valueOf(currentItem.getCount())));

            } else {
                currentItem.setCount(Math.max(currentItem.getCount() - 1, 1));
                holder.binding.etPrintFormCount.setText(new SpannableStringBuilder(String.valueOf(currentItem.getCount())));
            }
        };
        binding.btnPrintFormUp.setOnClickListener(countClick);
        binding.btnPrintFormDown.setOnClickListener(countClick);
    }

    /**
     * Returns false when the category slot at position, under telecomIdx, already holds a form
     * whose first and second carriers are exactly these two, compared with ==. A missing key or
     * group list counts as free. position must be a valid category index.
     */
    public boolean isCombinationFree(String telecomIdx, int position, Carrier animationCarrier, Carrier productCarrier) {
        GroupedItems result = getDataMap().get(telecomIdx);
        if (result != null) {
            List<List<ImageItem>> after = result.getGroups();
            if (after != null) {
                List<ImageItem> items = after.get(position);
                if (items != null) {
                    for (ImageItem item : items) {
                        if (item.getCarriers()[0] == animationCarrier && item.getCarriers()[1] == productCarrier) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /** Redraws the shown forms after their counts were zeroed in the chosen list. */
    public void reset() {
        notifyDataSetChanged();
    }

    public boolean isKeyAbsent(String key) {
        return !dataMap.containsKey(key);
    }

    /**
     * Does nothing while no rows are shown. Otherwise the listener receives a list built from
     * every key and category in dataMap, not only from the shown rows.
     */
    public void emitData(CompleteListener onCompleteListener) {
        if (!items.isEmpty())
            onCompleteListener.onComplete(DalmelinListUtils.collectItemsWithCount(dataMap));
    }

    public Map<String, GroupedItems> getDataMap() {
        return dataMap;
    }

    @Override
    public void onBindViewHolder(PrintFormViewHolder holder, int position) {
        if (items.size() > 0) {
            holder.bind(items.get(position));
        }
    }

    /**
     * Shows one category slot by copying its item references. An unknown telecom key leaves the
     * list empty. selectedPosition must be below the slot count given to putItems.
     */
    public void loadItems(int selectedPosition, String telecomIdx) {
        items.clear();
        GroupedItems result = getDataMap().get(telecomIdx);
        if (result != null) {
            List<List<ImageItem>> after = result.getGroups();
            if (after != null) {
                items.addAll(after.get(selectedPosition));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Numbers every form of the key consecutively across categories in slot order. For example,
     * slots [[a, b], [c]] give a=0, b=1, c=2, and NoticeAdapter sorts by these numbers.
     */
    public void renumberItems(String telecomIdx) {
        GroupedItems result = getDataMap().get(telecomIdx);
        if (result != null) {
            List<List<ImageItem>> after = result.getGroups();
            int order = 0;
            for (List<ImageItem> items : after) {
                for (ImageItem item : items) {
                    item.setOrder(order++);
                }
            }
        }
    }

    /**
     * The first call for a key builds categoryCount empty slots. After that, the slot at
     * currentCategoryPosition is replaced by the given list itself, not a copy.
     * currentCategoryPosition must therefore be below the count used when the key was created.
     */
    public void putItems(List<ImageItem> newDataList, int currentCategoryPosition, String telecomIdx, int categoryCount) {
        if (getDataMap().get(telecomIdx) == null) {
            List<List<ImageItem>> newGroups = new ArrayList<>(categoryCount);

            for (int j = 0; j < categoryCount; j++) {
                newGroups.add(new ArrayList<>());
            }
            getDataMap().put(telecomIdx, new GroupedItems(newGroups));
        }

        GroupedItems result = getDataMap().get(telecomIdx);
        if (result != null) {
            List<List<ImageItem>> after = result.getGroups();
            if (after != null) {
                after.set(currentCategoryPosition, newDataList);
            }
        }
    }

    public void setOnChangeCountListener(CountChangeListener onChangeCountListener) {
        this.onChangeCountListener = onChangeCountListener;
    }

    public void setOnItemAddListener(ItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public void setOnItemDeleteListener(ItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Empties the previous map object, which also affects anyone else holding it. It then adopts
     * the caller's map, so later putItems calls write into that map.
     */
    public void setDataMap(Map<String, GroupedItems> telecomMap) {
        this.dataMap.clear();
        this.dataMap = telecomMap;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class PrintFormViewHolder extends RecyclerView.ViewHolder {
        private final ItemPrintFormBinding binding;

        public PrintFormViewHolder(ItemPrintFormBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ImageItem data) {
            int count = data.getCount();
            if (data.getTitle().length() == 0 || StringUtils.isBlank(data.getTitle())) {
                binding.tvPrintFormName.setText(data.getName());
            } else {
                binding.tvPrintFormName.setText(data.getTitle());
            }

            // The count field is set even for count 0, although updateButtons hides it in that
            // case.
            binding.etPrintFormCount.setText(new SpannableStringBuilder(String.valueOf(count)));
            updateButtons(data);
        }

        /**
         * A positive count shows a ticked checkbox and the stepper. Zero shows an empty checkbox
         * and hides both buttons and the count field.
         */
        private void updateButtons(ImageItem data) {
            if (data.getCount() > 0) {
                binding.tvPrintFormName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_selected_24px, 0, 0, 0);
                ViewExtensionsKt.show(binding.btnPrintFormUp);
                ViewExtensionsKt.show(binding.etPrintFormCount);
                ViewExtensionsKt.show(binding.btnPrintFormDown);

            } else {
                binding.tvPrintFormName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_24px, 0, 0, 0);
                ViewExtensionsKt.hide(binding.btnPrintFormUp);
                ViewExtensionsKt.hide(binding.etPrintFormCount);
                ViewExtensionsKt.hide(binding.btnPrintFormDown);
            }
        }

        public ItemPrintFormBinding getBinding() {
            return binding;
        }

        public static PrintFormViewHolder create(ViewGroup parent) {
            return new PrintFormViewHolder(ItemPrintFormBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
