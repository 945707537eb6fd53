/*
 * Loads the preset list with a PRESET_LIST request and shows it in a RecyclerView, where each
 * row's handle starts a drag that swaps entries in the adapter's list. Save sends the current
 * order of headers and the aliases in their original loaded order as a PRESET_SORT request, then
 * dismisses at once. doneListener is called when that response arrives. The adapter, its holders
 * and the ItemTouchHelper share the fragment's binding and the items list that the load fills.
 */
package app.dialog;

import app.R;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.MenuSettings;
import app.ui.binding.ItemSortBinding;
import app.ui.binding.SortDialogBinding;
import app.model.ItemRecord;
import app.telecom.Carrier;
import app.util.DividerDecoration;
import app.util.StringUtils;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Dialog that lists items and lets the user reorder them by dragging the handle. setMobileMode
 * must be called before the view is created, because loadItems reads mobileMode from onCreateView.
 */
public class SortDialogFragment extends BaseDialog {
    private SortDialogBinding binding;
    private boolean mobileMode;
    private DoneListener doneListener;
    private ItemTouchHelper itemTouchHelper;

    public interface DoneListener {
        void onDone();
    }

    abstract static class ItemHolder extends RecyclerView.ViewHolder {
        private final ItemSortBinding binding;

        public ItemHolder(ItemSortBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Width matches the parent and height wraps content; the row is inflated without a
            // parent, so these params are set by hand.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }

        private void populate(ItemRecord record) {
            int icon = getIconRes(record.getFromPlace());
            binding.ivTelecom.setImageResource(icon);
            // A null second carrier hides its icon. Two carrier constants have their own icons,
            // and any other non-null value gets the third one.
            if (record.getToPlace() == null) {
                binding.ivSubTelecom.setVisibility(View.GONE);
            } else {
                binding.ivSubTelecom.setVisibility(View.VISIBLE);
                int subIcon;
                if (record.getToPlace() == Carrier.SKT) {
                    subIcon = R.drawable.sar_icon_skt;
                } else if (record.getToPlace() == Carrier.KT) {
                    subIcon = R.drawable.sar_icon_kt;
                } else {
                    subIcon = R.drawable.sar_icon_lg;
                }
                binding.ivSubTelecom.setImageResource(subIcon);
            }
            String code = record.getCode();
            // An empty code shows the placeholder title instead.
            binding.tvTitle.setText(StringUtils.isEmpty(code) ? "제목없음" : record.getCode());
        }

        /**
         * telecom must be non-null, since getIconResId is called on it directly.
         */
        protected int getIconRes(Carrier telecom) {
            return telecom.getIconResId();
        }

        static void bind(ItemHolder holder, ItemRecord record) {
            holder.populate(record);
        }
    }

    static class PcItemHolder extends ItemHolder {
        public PcItemHolder(ItemSortBinding binding) {
            super(binding);
        }
    }

    static class MobileItemHolder extends ItemHolder {
        public MobileItemHolder(ItemSortBinding binding) {
            super(binding);
        }
    }

    class ItemAdapter extends RecyclerView.Adapter implements ItemSwipeCallback.MoveListener {
        boolean mobileMode;
        ArrayList<ItemRecord> items;
        /**
         * A copy of the list as loaded. Swaps on items do not touch it, so it keeps the original
         * order that goes into sort_arr.
         */
        ArrayList<ItemRecord> snapshot = new ArrayList<>();

        public ItemAdapter(boolean mobileMode, ArrayList<ItemRecord> items) {
            this.mobileMode = mobileMode;
            this.items = items;
            snapshot.addAll(items);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ItemHolder holder;
            // Both holder kinds behave the same; the mode only picks the type.
            if (mobileMode) {
                holder = new MobileItemHolder(ItemSortBinding.inflate(LayoutInflater.from(requireContext())));
            } else {
                holder = new PcItemHolder(ItemSortBinding.inflate(LayoutInflater.from(requireContext())));
            }

            holder.binding.ivHandle.getBackground().setColorFilter(0xffaaaaaa, PorterDuff.Mode.SRC_IN);
            holder.binding.ivHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The drag starts on touch down, with no long press. Returning false leaves
                    // the event unconsumed.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(holder);
                    }
                    return false;
                }
            });

            // The save listener is set again for every holder created. Each call replaces the
            // previous one, and all of them read the same adapter lists.
            binding.btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder idList = new StringBuilder();
                    StringBuilder sortCode = new StringBuilder();
                    // Example: A (header 1, alias a) and B (header 2, alias b) are loaded, then B
                    // is dragged above A. The id list becomes "2,1" and sort_arr stays "a,b".
                    for (int i = 0; i < items.size(); i++) {
                        if (idList.length() > 0) idList.append(",");
                        idList.append(items.get(i).getHeader());
                    }

                    for (int i = 0; i < snapshot.size(); i++) {
                        if (sortCode.length() > 0) sortCode.append(",");
                        sortCode.append(snapshot.get(i).getAlias());
                    }

                    ApiRequest request = new MenuSettings(requireContext(), mobileMode, MenuSettings.MenuType.PRESET_SORT) {
                        @Override
                        public void onResponse(int errCode, ApiResponse2 result) {
                            // Called whatever the response, so doneListener must be set before
                            // Save is tapped.
                            doneListener.onDone();
                        }
                    };
                    // Only the parameter name for the id list depends on the mode.
                    if (mobileMode) {
                        request.addParam("BMC_idx_arr", idList.toString());
                    } else {
                        request.addParam("BMCC_idx_arr", idList.toString());
                    }
                    request.addParam("sort_arr", sortCode.toString());
                    request.execute(true, false);
                    // dismiss runs right after execute and does not wait for the response.
                    dismiss();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ItemHolder.bind((ItemHolder) viewHolder, items.get(i));
        }

        @Override
        public boolean onItemMoved(int fromPosition, int toPosition) {
            // Swaps the two positions reported by the drag callback and moves the row to match;
            // returning true accepts the move.
            Collections.swap(items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SortDialogBinding.inflate(inflater);
        // binding must be assigned before loadItems, because its response writes into the views.
        loadItems();
        binding.btnClose.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    public void setMobileMode(boolean mobileMode) {
        this.mobileMode = mobileMode;
    }

    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    protected int computeWidth() {
        int inset = Math.max(requireContext().getResources().getDimensionPixelSize(R.dimen.sar_landscape_margin_fixed), StringUtils.getStatusBarHeight(requireContext()) * 2);
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - inset;
    }

    @Override
    protected int computeHeight() {
        int inset = Math.max(requireContext().getResources().getDimensionPixelSize(R.dimen.sar_landscape_margin_fixed), StringUtils.getStatusBarHeight(requireContext()) * 2);
        // Half the screen height minus the inset. Example: a 2000 px screen and a 60 px inset give
        // 940.
        return (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.5 - inset);
    }

    private void loadItems() {
        ArrayList<ItemRecord> items = new ArrayList<>();
        new MenuSettings(requireContext(), mobileMode, MenuSettings.MenuType.PRESET_LIST) {
            @Override
            public void onResponse(int err, ApiResponse2 result) {
                // The response can arrive after the view is destroyed; binding is then null and
                // the result is dropped.
                if (binding == null) return;
                ArrayList records = result.getList();
                // The raw list must hold ItemRecord entries. They go into the same list that the
                // adapter then shares.
                items.addAll(records);
                refreshList(SortDialogFragment.this.mobileMode, items);
                updateVisibility(records.size() == 0);
            }
        }.execute(true, true);
    }

    private void refreshList(boolean mobileMode, ArrayList<ItemRecord> items) {
        RecyclerView recyclerView = binding.recyclerView;
        // Change animations are turned off, so updated rows redraw without a crossfade.
        if (recyclerView.getItemAnimator() != null && recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new DividerDecoration(0xffd7d7d7, getResources().getDimensionPixelSize(R.dimen.sar_margin_largest)));
        ItemAdapter adapter = new ItemAdapter(mobileMode, items);
        // Kept in a field because each holder's handle starts drags through it.
        itemTouchHelper = new ItemTouchHelper(new ItemSwipeCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void updateVisibility(boolean isEmpty) {
        // INVISIBLE keeps the hidden view's space in the layout, unlike GONE.
        binding.recyclerView.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        binding.tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
    }
}
