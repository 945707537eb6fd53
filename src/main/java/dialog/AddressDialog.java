/*
 * Searches addresses with AddressRequest and shows each result's address text in a simple list.
 * results and the adapter are filled in the same order, so a tapped row's position selects the
 * matching AddressInfo into picked. Confirming needs a pick: it copies the pick's fields into a
 * TextBundle, passes that with the trimmed details to the listener if one is set, and dismisses.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import api.AddressRequest;
import app.api.response.ApiResponse2;
import app.model.TextBundle;
import app.util.ToastUtil;
import core.monkeysphone.R;
import model.AddressInfo;

/**
 * The shop address picker: addresses found by a keyword, one picked, and the detail part typed in.
 * Confirming hands the address (name = full address, text/hint/summary = city, district, town)
 * and the details to the listener.
 */
public class AddressDialog extends DialogFragment {

    public interface AddressListener {
        void onAddress(TextBundle address, String details);
    }

    /**
     * Set by the caller; when it is null, confirm still dismisses and the chosen address goes
     * nowhere.
     */
    private AddressListener addressListener;
    private final List<AddressInfo> results = new ArrayList<>();
    /**
     * A new search does not reset it, so a pick from earlier results stays in force until another
     * row is tapped.
     */
    private AddressInfo picked;

    public void setAddressListener(AddressListener listener) {
        this.addressListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_address, container, false);
        EditText keyword = view.findViewById(R.id.address_keyword);
        TextView pickedText = view.findViewById(R.id.address_picked);
        EditText details = view.findViewById(R.id.address_details);
        ListView list = view.findViewById(R.id.address_results);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            // The position indexes results directly, which holds only because results and the
            // adapter are always cleared and filled together.
            picked = results.get(position);
            pickedText.setText(picked.getAddress());
        });
        view.findViewById(R.id.address_search).setOnClickListener(v -> search(keyword.getText().toString().trim(), adapter));
        view.findViewById(R.id.address_confirm).setOnClickListener(v -> confirm(details.getText().toString().trim()));
        return view;
    }

    private void search(String keyword, ArrayAdapter<String> adapter) {
        // A keyword that is empty after trimming shows a toast and sends no request.
        if (keyword.isEmpty()) {
            ToastUtil.show(requireContext(), "검색할 주소를 입력해주세요.");
            return;
        }
        new AddressRequest(requireContext(), keyword, 0) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                // Both lists are cleared before the reply is read, so a reply other than Y leaves
                // the list empty rather than showing older rows.
                results.clear();
                adapter.clear();
                if (response.getResult().equals("Y")) {
                    for (Object row : response.getList()) {
                        // Each row is cast to AddressInfo; a list item of another type would throw
                        // ClassCastException here.
                        results.add((AddressInfo) row);
                        adapter.add(((AddressInfo) row).getAddress());
                    }
                } else {
                    ToastUtil.show(getContext(), "검색 결과가 없습니다.");
                }
            }
        }.execute(true, true);
    }

    private void confirm(String details) {
        if (picked == null) {
            ToastUtil.show(requireContext(), "주소를 선택해주세요.");
            return;
        }
        TextBundle address = new TextBundle();
        address.setName(picked.getAddress());
        address.setText(picked.getCity());
        address.setHint(picked.getCity2());
        address.setSummary(picked.getCity3());
        if (addressListener != null) {
            addressListener.onAddress(address, details);
        }
        dismiss();
    }
}
