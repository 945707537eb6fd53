/*
 * Shows saved consultations in two lists, mobile and wired, each driven by its own
 * SelectableRecordAdapter. The bundle arguments decide which sections are visible and whether the
 * dialog loads or overwrites. loadAll fills each visible list through the shared PageLoader.
 * Confirming a row goes to onRecordConfirmed. Deletions, of one row or of all picked rows, go
 * through delete, which asks first, sends one request per list and then removes the rows locally.
 */
package app.list;

import app.api.response.ApiResponse2;
import app.api.response.MenuSettings;
import app.gallery.SelectableRecordAdapter;
import app.model.ItemRecord;
import app.paging.PageLoader;
import app.ui.binding.DialogSavedListBinding;
import app.util.MessageDialog;
import app.util.ToastUtil;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The member's saved consultations, mobile and wired, as the "load" list. Confirming a row opens
 * it in its consultation screen; in select mode it is handed to the select listener instead (the
 * record to overwrite). Rows can be deleted one at a time or picked and deleted together.
 */
public class SavedListDialog extends DialogFragment {
    /**
     * Argument keys; newInstance writes all four and onViewCreated reads them back.
     */
    private static final String KIND_KEY = "_P_LIST_KIND";
    private static final String SELECT_KEY = "_P_LIST_SELECT";
    private static final String NAME_KEY = "_P_LIST_NAME";
    private static final String MEMBER_KEY = "_P_LIST_MEMBER";

    /** Told the picked record; the flag is the list's own (true for mobile). */
    public interface OnSelectListener {
        void onSelect(ItemRecord entity, boolean isMobile);
    }

    /** Told whether a list became empty, and which list (true for mobile). */
    public interface ChangeListener {
        void onChanged(boolean empty, boolean isMobile);
    }

    /** Told the record whose row the user confirmed, and which list it is in. */
    public interface DeleteListener {
        void onDelete(ItemRecord item, boolean isMobile);
    }

    private DialogSavedListBinding binding;
    private OnSelectListener selectListener;
    private SelectableRecordAdapter mobileAdapter;
    private SelectableRecordAdapter cableAdapter;
    /**
     * One loader serves both lists; each loadAll call issues a separate request per visible
     * section.
     */
    private final PageLoader pageLoader = PageLoader.create();

    /**
     * kind 1 lists mobile consultations, 2 wired ones and any other value both. In select mode
     * the rows only offer to be overwritten. name, when given, filters by customer name.
     */
    public static SavedListDialog newInstance(int kind, boolean selectMode, String name, String memberIdx) {
        SavedListDialog fragment = new SavedListDialog();
        Bundle args = new Bundle();
        args.putInt(KIND_KEY, kind);
        args.putBoolean(SELECT_KEY, selectMode);
        // A null name is later read back as "" by getString with a default, so the search field
        // starts empty.
        args.putString(NAME_KEY, name);
        args.putString(MEMBER_KEY, memberIdx);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        // May stay null; in select mode a confirmed row then only dismisses the dialog.
        this.selectListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogSavedListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example, kind 1 hides the wired section, kind 2 hides the mobile one, and 0 shows
        // both.
        int kind = requireArguments().getInt(KIND_KEY);
        boolean selectMode = requireArguments().getBoolean(SELECT_KEY);
        binding.titleText.setText(selectMode ? "덮어쓰기 할 데이터를 선택해주세요" : "불러오기");
        binding.searchField.setText(requireArguments().getString(NAME_KEY, ""));
        binding.mobileSection.setVisibility(kind == 2 ? View.GONE : View.VISIBLE);
        binding.cableSection.setVisibility(kind == 1 ? View.GONE : View.VISIBLE);
        // Multi-select deletion is offered only in load mode, because the select button is hidden
        // in select mode.
        binding.btnSelect.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        binding.btnDeleteSelected.setVisibility(View.GONE);
        // Both adapters are created even for a hidden section, because toggleSelection and
        // deleteSelected call both of them unconditionally.
        mobileAdapter = setupList(binding.rvMobile, true, selectMode);
        cableAdapter = setupList(binding.rvCable, false, selectMode);

        binding.btnClose.setOnClickListener(v -> dismiss());
        binding.btnSearch.setOnClickListener(v -> loadAll());
        binding.btnSelect.setOnClickListener(v -> toggleSelection());
        binding.btnDeleteSelected.setOnClickListener(v -> deleteSelected());
        loadAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that load callbacks arriving after the view is gone can tell, through their
        // null checks, and do nothing.
        binding = null;
    }

    private SelectableRecordAdapter setupList(RecyclerView list, boolean mobile, boolean selectMode) {
        // The adapter hands its flag back with every change and confirmation, so it names the list.
        SelectableRecordAdapter adapter = new SelectableRecordAdapter(mobile);
        adapter.setFragment(this);
        adapter.setActionsHidden(selectMode);
        // The adapter reports emptiness itself after its own removals, which keeps the empty
        // notice in step without a reload.
        adapter.setChangeListener((empty, isMobile) -> showEmpty(isMobile, empty));
        adapter.setDeleteListener((item, isMobile) -> onRecordConfirmed(item, isMobile, selectMode));
        // A single row's delete action reaches the same delete path as a multi-select delete, with
        // that adapter's joined ids.
        adapter.setTextAppender((builder, ids) -> delete(adapter, mobile, builder.toString(), ids));
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return adapter;
    }

    private void loadAll() {
        // The keyword is trimmed, so a search of only spaces loads the same rows as an empty one.
        String keyword = binding.searchField.getText().toString().trim();
        for (boolean mobile : new boolean[] {true, false}) {
            // Sections hidden by kind are never requested.
            if ((mobile ? binding.mobileSection : binding.cableSection).getVisibility() != View.VISIBLE) continue;
            SelectableRecordAdapter adapter = mobile ? mobileAdapter : cableAdapter;
            pageLoader.load(requireContext(), mobile, keyword, 0, 0, true, (items, count) -> {
                // The response can arrive after onDestroyView has run; touching binding then would
                // fail.
                if (binding == null) return Unit.INSTANCE;
                // Each load replaces the list's rows rather than appending, so repeated searches
                // do not pile up results.
                adapter.reset();
                adapter.setSelectedCount(String.valueOf(items.size()));
                adapter.addItems(items);
                showEmpty(mobile, items.isEmpty());
                (mobile ? binding.mobileCount : binding.cableCount).setText((mobile ? "무선 " : "유선 ") + count + "건");
                return Unit.INSTANCE;
            });
        }
    }

    private void showEmpty(boolean mobile, boolean empty) {
        if (binding == null) return;
        TextView emptyView = mobile ? binding.tvMobileEmpty : binding.tvCableEmpty;
        emptyView.setText("저장된 데이터가 없습니다.");
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void onRecordConfirmed(ItemRecord item, boolean mobile, boolean selectMode) {
        if (selectMode) {
            // Select mode hands the row to the caller, who decides what to overwrite; no screen is
            // opened here.
            if (selectListener != null) selectListener.onSelect(item, mobile);
        } else {
            Intent intent = new Intent(requireContext(), mobile ? MobileDetailActivity.class : CableDetailActivity.class);
            // The detail screen is told which record to load and its two carriers through these
            // extras.
            intent.putExtra("lIdx", item.getHeader());
            intent.putExtra("telecom", item.getFromPlace());
            intent.putExtra("subTelecom", item.getToPlace());
            startActivity(intent);
        }
        // The dialog closes in both modes, even when no select listener is set.
        dismiss();
    }

    private void toggleSelection() {
        // The mobile adapter's state stands for both lists; they cannot drift apart because they
        // are always set together here.
        boolean selecting = !mobileAdapter.isSelecting();
        mobileAdapter.setSelectionMode(selecting);
        cableAdapter.setSelectionMode(selecting);
        binding.btnSelect.setSelected(selecting);
        binding.btnDeleteSelected.setVisibility(selecting ? View.VISIBLE : View.GONE);
    }

    private void deleteSelected() {
        // Each list is handled separately; a list with nothing picked stops at the empty-ids check
        // in delete, so no dialog or request appears for it.
        mobileAdapter.joinSelected((builder, ids) -> delete(mobileAdapter, true, builder.toString(), ids));
        cableAdapter.joinSelected((builder, ids) -> delete(cableAdapter, false, builder.toString(), ids));
    }

    /** Deletes the records whose headers are joined in idList, after asking. */
    private void delete(SelectableRecordAdapter adapter, boolean mobile, String idList, String... ids) {
        // With nothing to delete, no confirmation is shown.
        if (ids.length == 0) return;
        new MessageDialog(requireContext())
                .setMessage("해당 데이터를 삭제하시겠습니까?")
                .setPositiveButton(v -> {
                    MenuSettings request = new MenuSettings(requireContext(), mobile, MenuSettings.MenuType.CONSULTING_DELETE) {
                        @Override
                        public void onResponse(int statusCode, ApiResponse2 response) {
                            // Only a result of "Y" counts as success; the rows are then removed
                            // locally by id, without reloading from the server.
                            if ("Y".equals(response.getResult())) {
                                adapter.removeByIds(ids);
                                ToastUtil.show(getContext(), "삭제되었습니다.");
                            } else {
                                ToastUtil.show(getContext(), response.getMessage());
                            }
                        }
                    };
                    // The same joined id string goes under a different parameter name for each
                    // list.
                    request.addParam(mobile ? "ds_idx_arr" : "cb_idx_arr", idList);
                    request.execute(true, true);
                })
                .setNegativeButton(null)
                .show();
    }
}
