package form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.api.response.ApiResponse2;
import app.model.Product;
import app.telecom.Carrier;
import app.util.BaseRequest;
import app.util.StringUtils;
import core.monkeysphone.R;

/**
 * The list of printable forms of a carrier, fetched by the request its subclass makes. A form's
 * status is its number of copies; a form is selected while its status is above 0. Forms named in
 * "_P_SELECTED_LIST" of the arguments are the saved selection that restoreSelection brings back,
 * and forms in "_P_BASE_LIST" lead the list; "_P_INPUT_DATA_MODE" says whether the forms are filled
 * in (기입).
 */
public abstract class FormListFragment extends Fragment {
    protected Carrier telecom;
    protected Carrier subTelecom;
    protected boolean mobileMode;
    protected boolean mobileLayout;
    protected boolean mobileFilter;
    protected boolean notForPreApp = true;
    protected String selectedCode;
    protected TextView titleTextView;
    protected TextView guideTextView;
    protected FormAdapter formAdapter;
    private final ArrayList<Product> items = new ArrayList<>();

    protected abstract BaseRequest createPresenter();

    protected abstract boolean isSingleSelect();

    protected abstract boolean isMobile();

    protected abstract boolean isAvailable(Product product, boolean available);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        telecom = StringUtils.getExtra(getArguments(), "telecom", Carrier.class);
        subTelecom = StringUtils.getExtra(getArguments(), "subTelecom", Carrier.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_form_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        titleTextView = view.findViewById(R.id.tv_form_list_title);
        guideTextView = view.findViewById(R.id.tv_form_list_guide);
        RecyclerView list = view.findViewById(R.id.rv_form_list);
        formAdapter = new FormAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(formAdapter);
        updateViewState();
    }

    /** Subclasses set whether rows can be picked and whether the guide text shows. */
    protected void updateViewState() {
        titleTextView.setVisibility(StringUtils.isEmpty(titleTextView.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    public boolean isInvalid() {
        return telecom == null;
    }

    /** Asks for the forms of the carriers; restore reapplies the saved selection to the answer. */
    public void loadForms(boolean restore, Carrier telecom, Carrier subTelecom, boolean scroll) {
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        if (isInvalid()) {
            return;
        }
        BaseRequest request = createPresenter();
        request.execute((code, response) -> showForms(response, restore));
    }

    public void loadSelections(boolean restore, Carrier telecom, Carrier subTelecom, boolean scroll) {
        loadForms(restore, telecom, subTelecom, scroll);
    }

    private void showForms(ApiResponse2 response, boolean restore) {
        items.clear();
        ArrayList<Product> base = StringUtils.getParcelableArrayList(getArguments(), "_P_BASE_LIST", Product.class);
        if (base != null) {
            items.addAll(base);
        }
        ArrayList<Product> loaded = response.getList();
        if (loaded != null) {
            for (Product form : loaded) {
                if (isAvailable(form, form.isAvailable())) {
                    // The form screen's 기입 choice, where it passes one, fills each form in.
                    form.setExcluded(getArguments().getBoolean("_P_INPUT_DATA_MODE", form.isExcluded()));
                    items.add(form);
                }
            }
        }
        if (restore) {
            restoreSelection();
        } else if (formAdapter != null) {
            formAdapter.notifyDataSetChanged();
        }
    }

    public void clearSelections() {
        for (Product form : items) {
            form.setStatus(0);
            form.setSelected(false);
        }
        if (formAdapter != null) {
            formAdapter.notifyDataSetChanged();
        }
    }

    /** The saved forms get their saved counts back; the others are cleared. */
    public void restoreSelection() {
        ArrayList<Product> saved = StringUtils.getParcelableArrayList(getArguments(), "_P_SELECTED_LIST", Product.class);
        for (Product form : items) {
            int count = 0;
            if (saved != null) {
                for (Product old : saved) {
                    if (old.getName() != null && old.getName().equals(form.getName())) {
                        count = old.getStatus();
                    }
                }
            }
            form.setStatus(count);
            form.setSelected(count > 0);
        }
        if (formAdapter != null) {
            formAdapter.notifyDataSetChanged();
        }
    }

    public boolean isHistoryEmpty() {
        ArrayList<Product> saved = StringUtils.getParcelableArrayList(getArguments(), "_P_SELECTED_LIST", Product.class);
        return saved == null || saved.isEmpty();
    }

    public ArrayList getItems() {
        return items;
    }

    public ArrayList getSelectedItems() {
        ArrayList<Product> selected = new ArrayList<>();
        for (Product form : items) {
            if (form.getStatus() > 0) {
                selected.add(form);
            }
        }
        return selected;
    }

    public ArrayList getSelectedList() {
        return getSelectedItems();
    }

    /** The selected forms, as the form picker hands them on (each with its form index as name). */
    public ArrayList getSelectedIdxes() {
        return getSelectedItems();
    }

    /** Select a form by a tap: single-select lists keep one form, others toggle each. */
    void toggle(Product form) {
        boolean select = form.getStatus() == 0;
        if (isSingleSelect()) {
            for (Product other : items) {
                other.setStatus(0);
                other.setSelected(false);
            }
        }
        form.setStatus(select ? 1 : 0);
        form.setSelected(select);
        formAdapter.notifyDataSetChanged();
    }

    protected class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private boolean selectable = true;

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_list, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Product form = items.get(position);
            TextView name = holder.itemView.findViewById(R.id.tv_form_name);
            name.setText(form.getSummary());
            holder.itemView.setSelected(form.getStatus() > 0);
            holder.itemView.setOnClickListener(selectable ? v -> toggle(form) : null);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
