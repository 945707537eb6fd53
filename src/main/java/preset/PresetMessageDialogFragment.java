/*
 * Inflates a two-panel dialog, with the second panel for mobile favourites and the first for wired
 * ones, and loads each list by its own MenuSettings request. Each response builds a PresetAdapter
 * that calls back into this fragment to dismiss it, start an activity or report an empty list.
 * onEmptyChanged then switches the panel between its list and its empty text and updates the
 * count. The header's right label opens the sort dialog, which reloads only the mobile list when
 * it is done.
 */
package preset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.api.response.ApiResponse2;
import app.api.response.MenuSettings;
import app.dialog.SortDialogFragment;
import app.ui.binding.PanelBinding;
import app.ui.binding.PanelDialogBinding;
import app.ui.presetlist.PresetListHost;
import app.ui.presetlist.PresetAdapter;

/**
 * The member's favourites (saved presets), mobile and wired side by side: a row opens its
 * consultation, its icon deletes it, and the order can be changed in the sort dialog.
 */
public class PresetMessageDialogFragment extends app.dialog.BaseDialog implements PresetListHost {

    private PanelDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PanelDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.centerLabel.setText("즐겨찾기 리스트");
        binding.rightLabel.setText("순서 변경");
        binding.rightLabel.setOnClickListener(v -> showSort());
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.secondPanel.titleView.setText("무선 즐겨찾기");
        binding.firstPanel.titleView.setText("유선 즐겨찾기");
        load(true);
        load(false);
    }

    private PanelBinding panel(boolean isMobile) {
        // isMobile maps to secondPanel, so the mobile favourites appear under the "무선 즐겨찾기" title.
        return isMobile ? binding.secondPanel : binding.firstPanel;
    }

    private void load(boolean isMobile) {
        new MenuSettings(requireContext(), isMobile, MenuSettings.MenuType.PRESET_LIST) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                // A reply can arrive after onDestroyView has cleared the binding, and it is then
                // dropped.
                if (binding == null) return;
                // A null list is treated as empty, so the panel shows its empty text and a count
                // of 0.
                ArrayList items = response.getList() == null ? new ArrayList() : response.getList();
                PresetAdapter adapter = new PresetAdapter(isMobile, items);
                adapter.setFragment(PresetMessageDialogFragment.this);
                // Both empty-state callbacks go to onEmptyChanged, whichever one the adapter
                // calls.
                adapter.setListeners(PresetMessageDialogFragment.this::dismiss, PresetMessageDialogFragment.this::startActivity,
                        (empty, mobile) -> onEmptyChanged(empty, mobile), (empty, mobile) -> onEmptyChanged(empty, mobile));
                RecyclerView list = panel(isMobile).recyclerView;
                list.setLayoutManager(new LinearLayoutManager(requireContext()));
                list.setAdapter(adapter);
                // This runs after setAdapter, so the count reads the new adapter's item count.
                onEmptyChanged(items.isEmpty(), isMobile);
            }
        }.execute(true, false);
    }

    private void onEmptyChanged(boolean empty, boolean isMobile) {
        PanelBinding panel = panel(isMobile);
        panel.emptyText.setText("저장된 데이터가 없습니다.");
        panel.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        // INVISIBLE, unlike GONE, keeps the list's space in the layout while the empty text shows.
        panel.recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        // The count comes from the adapter rather than from the empty flag, so it shows the
        // adapter's current number of rows.
        int count = panel.recyclerView.getAdapter() == null ? 0 : panel.recyclerView.getAdapter().getItemCount();
        panel.countView.setText(" " + count + " 건");
    }

    /** The mobile favourites' order; the list reloads when it is saved. */
    private void showSort() {
        SortDialogFragment sort = new SortDialogFragment();
        sort.setMobileMode(true);
        // Only the mobile list reloads, and the wired panel keeps its rows.
        sort.setDoneListener(() -> load(true));
        sort.show(getParentFragmentManager(), SortDialogFragment.class.getSimpleName());
    }

    /** Rows open their consultation on a tap; none of them only toggles a pick here. */
    @Override
    public boolean isPickOnly() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes late network replies find null and skip the views.
        binding = null;
    }
}
