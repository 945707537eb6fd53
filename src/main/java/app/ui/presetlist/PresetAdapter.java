/*
 * Drives a RecyclerView list of saved presets, where each row shows carrier icons, a title and
 * label lines, and can be opened in a detail screen or deleted. The adapter keeps the item list
 * and a set of selected preset headers. In selection mode the row icon toggles a header in that
 * set; otherwise it asks to delete that one row. Deletes go through a MenuSettings request, and
 * only a response code "Y" removes items, clears the selection and reports the new empty state to
 * the selection and empty listeners. The inner holders use the fragment and listeners set on the
 * adapter, so they share its state.
 */
package app.ui.presetlist;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.MenuSettings;

import app.model.CableRecord;
import app.model.ItemRecord;
import app.model.MobileItem;

import app.telecom.Carrier;

import app.ui.binding.IconRowBinding;

import app.util.MessageDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

/**
 * Shows either mobile or cable presets, chosen by isMobile at construction. Items must be
 * MobileItem or CableRecord to match, because the holders cast to those types. setFragment and
 * setListeners must run before any click or delete.
 */
public class PresetAdapter extends RecyclerView.Adapter {
    /**
     * Headers (getHeader values) of rows ticked in selection mode; emptied on entering selection
     * mode and after each successful delete.
     */
    private final Set selectedKeys = new HashSet();
    private Fragment fragment;
    private PresetListHost.DismissListener dismissListener;
    private PresetListHost.SelectionListener selectionListener;
    /**
     * Picks the holder kind, the request kind and the detail screen; only the constructor sets it.
     */
    private boolean isMobile;
    private boolean selectionMode = false;
    private PresetListHost.Launcher launcher;
    private PresetListHost.EmptyListener emptyListener;
    /**
     * The caller's list object itself is stored, so removals after a delete change that same list.
     */
    private final ArrayList items;

    public PresetAdapter(boolean isMobile, ArrayList items) {
        this.isMobile = isMobile;
        this.items = items;
    }

    // Sends a delete request for the presets with the given keys and drops them from the list on success.
    private void deletePresets(final boolean showToast, final boolean mobile, String... keys) {
        // Gathers every item whose header equals any key, including several items that share one
        // header; a key that matches no item adds nothing. Collecting now lets the callback remove
        // exactly these items later.
        final ArrayList toRemove = new ArrayList();
        for (int i = 0; i < this.items.size(); i++) {
            for (int i2 = 0; i2 < keys.length; i2++) {
                if (((ItemRecord) this.items.get(i)).getHeader().equals(keys[i2])) {
                    toRemove.add((ItemRecord) this.items.get(i));
                }
            }
        }
        // Removal happens only inside onResponse, so on a failed request the list and the
        // selection stay as they were and the server message is shown.
        ApiRequest apiRequest = new MenuSettings(this.fragment.requireContext(), mobile, MenuSettings.MenuType.PRESET_DELETE) {
            @Override
            public void onResponse(int requestCode, ApiResponse2 apiResponse) {
                if (apiResponse.getCode().equals("Y")) {
                    PresetAdapter.this.items.removeAll(toRemove);
                    PresetAdapter.this.selectedKeys.clear();
                    PresetAdapter.this.notifyDataSetChanged();
                    // The flag passed to both listeners is the mobile argument, not the adapter's
                    // isMobile field.
                    if (mobile) {
                        PresetAdapter.this.selectionListener.onSelectionChanged(PresetAdapter.this.getItemCount() == 0, true);
                        PresetAdapter.this.emptyListener.onEmptyChanged(PresetAdapter.this.getItemCount() == 0, true);
                    } else {
                        PresetAdapter.this.selectionListener.onSelectionChanged(PresetAdapter.this.getItemCount() == 0, false);
                        PresetAdapter.this.emptyListener.onEmptyChanged(PresetAdapter.this.getItemCount() == 0, false);
                    }
                    if (showToast) {
                        ToastUtil.show(PresetAdapter.this.fragment.requireContext(), "삭제되었습니다.");
                    }
                } else {
                    ToastUtil.show(PresetAdapter.this.fragment.requireContext(), apiResponse.getMessage());
                }
            }
        };
        // Joins keys with commas, e.g. keys "3" and "7" give "3,7"; the length check means a
        // leading empty key adds no comma before the next one.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            if (i > 0 && sb.length() > 0) {
                sb.append(",");
            }
            sb.append(keys[i]);
        }
        // Mobile and cable deletes send the joined keys under different parameter names.
        if (mobile) {
            apiRequest.put("BMC_idx_arr", sb.toString());
        } else {
            apiRequest.put("BMCC_idx_arr", sb.toString());
        }
        apiRequest.execute(true, true);
    }

    /**
     * In selection mode a row tap simulates an icon click and so goes through onDeleteClick;
     * otherwise it offers to load the preset.
     */
    private void onRowClick(PresetHolder holder, View view) {
        if (this.selectionMode) {
            holder.checkBox.performClick();
        } else {
            holder.loadDetail();
        }
    }

    private void deleteOne(String str, View v) {
        deletePresets(true, this.isMobile, str);
    }

    private void onDeleteClick(PresetHolder holder, View view) {
        // A holder being removed or not yet laid out has no position, and the tap is ignored so
        // the list is never indexed with it.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        final String header = ((ItemRecord) this.items.get(holder.getAdapterPosition())).getHeader();
        // In selection mode the icon only toggles this header in selectedKeys and redraws the row;
        // no request is sent.
        if (this.selectionMode) {
            if (this.selectedKeys.contains(header)) {
                this.selectedKeys.remove(header);
            } else {
                this.selectedKeys.add(header);
            }
            notifyItemChanged(holder.getAdapterPosition());
            return;
        }
        // Outside selection mode, confirming deletes just this row and shows a toast on success.
        new MessageDialog(this.fragment.requireContext())
                .setMessage("해당 데이터를 삭제하시겠습니까?")
                .setPositiveButton(v -> deleteOne(header, v))
                .setNegativeButton(null)
                .show();
    }

    /**
     * The preset header goes into a bundle as presetIdx, the two carriers go in as telecom and
     * subTelecom, and putExtras merges the bundle into the same intent.
     */
    private void startDetail(ItemRecord item, boolean mobile) {
        Intent intent;
        if (mobile) {
            intent = new Intent(this.fragment.requireContext(), MobileDetailActivity.class);
        } else {
            intent = new Intent(this.fragment.requireContext(), CableDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("presetIdx", item.getHeader());
        intent.putExtra("telecom", item.getFromPlace());
        intent.putExtra("subTelecom", item.getToPlace());
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the detail activity in the task
        // to the top and finishes any activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started through the host's Launcher, so setListeners must have run first.
        this.launcher.launch(intent);
    }

    /**
     * Asks the server to delete every preset of this adapter's kind without sending keys; the
     * local list is cleared only when the response code is "Y".
     */
    public void deleteAll() {
        new MenuSettings(this.fragment.requireContext(), this.isMobile, MenuSettings.MenuType.PRESET_DELETE_ALL) {
            @Override
            public void onResponse(int requestCode, ApiResponse2 apiResponse) {
                if (apiResponse.getCode().equals("Y")) {
                    PresetAdapter.this.items.clear();
                    PresetAdapter.this.selectedKeys.clear();
                    PresetAdapter.this.notifyDataSetChanged();
                    PresetAdapter.this.selectionListener.onSelectionChanged(PresetAdapter.this.getItemCount() == 0, PresetAdapter.this.isMobile);
                    PresetAdapter.this.emptyListener.onEmptyChanged(PresetAdapter.this.getItemCount() == 0, PresetAdapter.this.isMobile);
                } else {
                    ToastUtil.show(PresetAdapter.this.fragment.requireContext(), apiResponse.getMessage());
                }
            }
        }.execute(true, true);
    }

    /**
     * Sends all selected headers in one request with no toast; the set is emptied only on success,
     * so a failed request keeps the ticks. HashSet gives no fixed order for the keys.
     */
    public void deleteSelected(boolean mobile) {
        int size = this.selectedKeys.size();
        deletePresets(false, mobile, (String[]) this.selectedKeys.toArray(new String[size]));
    }

    /**
     * Returns the live set, so changes made by the caller change the adapter's selection.
     */
    public Set getSelected() {
        return this.selectedKeys;
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * The icon's look depends on the mode: in selection mode a selector drawable whose selected
     * state marks a ticked row, with the background removed; otherwise a delete icon on a layered
     * background.
     */
    public void bindItem(PresetHolder holder, int position) {
        if (this.selectionMode) {
            holder.checkBox.setSelected(this.selectedKeys.contains(((ItemRecord) this.items.get(position)).getHeader()));
            holder.checkBox.setImageResource(R.drawable.bg_preset_check_selector);
            holder.checkBox.setBackgroundResource(0);
        } else {
            holder.checkBox.setImageResource(R.drawable.ic_delete);
            holder.checkBox.setBackgroundResource(R.drawable.bg_preset_list_layer);
        }
        holder.bind((ItemRecord) this.items.get(position));
    }

    @Override
    public PresetHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both holder kinds use the same row binding and differ only in buildLabels.
        PresetHolder holder;
        if (this.isMobile) {
            holder = new MobileHolder(IconRowBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
        } else {
            holder = new CableHolder(IconRowBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
        }
        holder.setMobileDetail(this.isMobile);
        // The third label and the second divider of the shared row layout are hidden for presets.
        holder.binding.labelThree.setVisibility(View.GONE);
        holder.binding.dividerTwo.setVisibility(View.GONE);
        // The listeners capture the holder, not a position, so each tap reads the holder's current
        // adapter position.
        holder.itemView.setOnClickListener(view -> onRowClick(holder, view));
        holder.checkBox.setOnClickListener(view -> onDeleteClick(holder, view));
        return holder;
    }

    /**
     * Leaving selection mode keeps the set as it is; every row is rebound so the icons switch
     * style.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (selectionMode) {
            this.selectedKeys.clear();
        }
        notifyDataSetChanged();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setListeners(PresetListHost.DismissListener dismiss, PresetListHost.Launcher launcher, PresetListHost.SelectionListener selection, PresetListHost.EmptyListener empty) {
        this.dismissListener = dismiss;
        this.launcher = launcher;
        this.selectionListener = selection;
        this.emptyListener = empty;
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PresetHolder) holder, position);
    }

    /**
     * Holds one row and the item last bound to it, which loadDetail and onLoadConfirmed read.
     */
    abstract class PresetHolder extends RecyclerView.ViewHolder {
        protected IconRowBinding binding;
        private final ImageView checkBox;
        private boolean mobileDetail;
        private ItemRecord item;

        public PresetHolder(IconRowBinding iconRowBinding) {
            super(iconRowBinding.getRoot());
            this.binding = iconRowBinding;
            this.checkBox = iconRowBinding.iconOne;
            // Makes the row fill the list width and wrap its content height.
            this.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        private void bind(ItemRecord itemRecord) {
            this.item = itemRecord;
            bindIcons();
            // The code serves as the title; a null or empty code shows a fixed placeholder
            // instead.
            this.binding.labelTwo.setText(StringUtils.isNullOrEmpty(itemRecord.getCode()) ? "제목없음" : itemRecord.getCode());
            renderDetails();
        }

        private void loadDetail() {
            // The fragment must implement PresetListHost. When isPickOnly is true the row
            // does not open; it acts like tapping its icon, which outside selection mode asks to
            // delete.
            if (!((PresetListHost) PresetAdapter.this.fragment).isPickOnly()) {
                MessageDialog dialog = new MessageDialog(this.itemView.getContext());
                dialog.setMessage(this.item.getCode() + "\n해당 데이터를 불러오시겠습니까?");
                dialog.setPositiveButton(v -> onLoadConfirmed(dialog, v));
                dialog.setNegativeButton(null);
                dialog.show();
            } else {
                this.checkBox.performClick();
            }
        }

        private void onLoadConfirmed(MessageDialog dialog, View v) {
            // mobileDetail holds the adapter's isMobile and picks the mobile or cable detail screen.
            PresetAdapter.this.startDetail(this.item, this.mobileDetail);
            dialog.dismiss();
            PresetAdapter.this.dismissListener.onDismiss();
        }

        // The label part up to '|' is drawn grey, larger and bold.
        private void renderDetails() {
            String[] labels = buildLabels(this.item);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Null or empty labels are skipped; the newline depends on the index, not on whether
            // anything has been appended yet.
            for (int i = 0; i < labels.length; i++) {
                if (!StringUtils.isNullOrEmpty(labels[i])) {
                    if (i > 0) {
                        spannableStringBuilder.append("\n");
                    }
                    SpannableString spannableString = new SpannableString(labels[i]);
                    // The span end is one past '|', so for "요금제 | X" it covers "요금제 |". With no
                    // '|' indexOf gives -1, the end becomes 0 and the spans cover nothing.
                    int indexOf = labels[i].indexOf("|") + 1;
                    spannableString.setSpan(new ForegroundColorSpan(-5592406), 0, indexOf, 0);
                    spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, indexOf, 0);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOf, 0);
                    // Any label containing 미적용 also gets its value part in the same colour as the
                    // label part.
                    if (labels[i].contains("미적용")) {
                        spannableString.setSpan(new ForegroundColorSpan(-5592406), indexOf, labels[i].length(), 0);
                    }
                    spannableStringBuilder.append(spannableString);
                }
            }
            this.binding.labelOne.setText(spannableStringBuilder);
        }

        private void setMobileDetail(boolean isMobile) {
            this.mobileDetail = isMobile;
        }

        private void bindIcons() {
            int carrierIcon = getCarrierIcon(this.item.getFromPlace());
            this.binding.iconFour.setImageResource(carrierIcon);
            // A null second carrier hides its icon; otherwise SKT and KT get their own icons and
            // any other carrier shows the LG icon.
            if (this.item.getToPlace() == null) {
                this.binding.iconThree.setVisibility(View.GONE);
            } else {
                int iconRes = this.item.getToPlace() == Carrier.SKT ? R.drawable.ic_telecom_skt : this.item.getToPlace() == Carrier.KT ? R.drawable.ic_telecom_kt : R.drawable.ic_telecom_lg;
                this.binding.iconThree.setImageResource(iconRes);
                this.binding.iconThree.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Null maps to the no-carrier icon; otherwise the carrier supplies its own resource.
         */
        protected int getCarrierIcon(Carrier carrier) {
            if (carrier == null) {
                return R.drawable.ic_telecom_none;
            }
            return carrier.getIconResId();
        }

        protected abstract String[] buildLabels(ItemRecord item);
    }

    class MobileHolder extends PresetHolder {
        public MobileHolder(IconRowBinding binding) {
            super(binding);
        }

        @Override
        protected String[] buildLabels(ItemRecord itemRecord) {
            // Four lines in a fixed order; a null getter value is concatenated as the text "null",
            // so the line is still shown.
            String[] labels = new String[4];
            MobileItem mobileItem = (MobileItem) itemRecord;
            labels[0] = "단말기 | " + mobileItem.getDevice();
            labels[1] = "요금제 | " + mobileItem.getPlan();
            labels[2] = "지원금 | " + mobileItem.getSubsidy();
            labels[3] = "추가 할인 정보 | " + mobileItem.getExtraDiscount();
            return labels;
        }
    }

    class CableHolder extends PresetHolder {
        public CableHolder(IconRowBinding binding) {
            super(binding);
        }

        @Override
        protected String[] buildLabels(ItemRecord itemRecord) {
            String str;
            CableRecord booking = (CableRecord) itemRecord;
            String notes = booking.getNotes();
            // The third line's category follows the first carrier: smart-home carriers and LG read
            // 스마트홈, Hello reads CCTV, and any other reads IOT.
            if (Carrier.isSmartHomeCarrier(itemRecord.getFromPlace()) || itemRecord.getFromPlace() == Carrier.LG) {
                str = "스마트홈";
            } else if (itemRecord.getFromPlace() == Carrier.Hello) {
                str = "CCTV";
            } else {
                str = "IOT";
            }
            String[] labels = new String[5];
            labels[0] = "인터넷 | " + booking.getContactPhone();
            labels[1] = "TV | " + booking.getContactEmail();
            labels[2] = str + " | " + booking.getContactName();
            labels[3] = "전화 | " + booking.getContactAddress();
            // The fifth line is empty when notes are null or empty, so renderDetails leaves it
            // out.
            labels[4] = StringUtils.isNullOrEmpty(notes) ? "" : "CCTV | " + notes;
            return labels;
        }
    }
}
