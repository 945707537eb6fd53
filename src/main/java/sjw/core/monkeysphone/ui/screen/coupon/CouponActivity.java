/*
 * Shows the member's coupons in a plain list and acts on them through CouponListKind requests.
 * load rebuilds the JSON rows and the adapter's strings in the same order, so a tapped position
 * indexes the matching coupon. Use and delete both pass through confirm. send then posts the
 * action with the member and coupon ids, and reloads the list on any reply.
 */
package sjw.core.monkeysphone.ui.screen.coupon;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.response.ApiResponse2;
import app.api.response.CouponListKind;
import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.ToastUtil;
import core.monkeysphone.R;

/**
 * The member's coupon box, opened from the home drawer: each coupon with its state. A tap uses an
 * unused coupon and a long tap deletes one, each after a confirmation; the list then reloads.
 */
public class CouponActivity extends AppCompatActivity {
    /**
     * Kept parallel to the adapter's strings; list click positions index into this list.
     */
    private final List<JSONObject> coupons = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        findViewById(R.id.coupon_close).setOnClickListener(v -> finish());
        emptyText = findViewById(R.id.coupon_empty);
        ListView list = findViewById(R.id.coupon_list);
        // The adapter starts empty and is filled only by load.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> confirmUse(coupons.get(position)));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            confirm("쿠폰을 삭제하시겠습니까?", CouponListKind.CouponListAction.COUPON_DELETE, coupons.get(position));
            return true;
        });
        load();
    }

    private void load() {
        CouponListKind request = new CouponListKind(this, CouponListKind.CouponListAction.COUPON_LIST) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                // Both lists are cleared before the result is checked, so a failed reply leaves an
                // empty list with the empty text shown.
                coupons.clear();
                adapter.clear();
                if (response.getResult().equals("Y")) {
                    for (Object row : response.getList()) {
                        JSONObject coupon = (JSONObject) row;
                        coupons.add(coupon);
                        adapter.add(describe(coupon));
                    }
                }
                // The empty text is blanked whenever at least one coupon was loaded.
                emptyText.setText(coupons.isEmpty() ? "보유한 쿠폰이 없습니다." : "");
            }
        };
        request.put("m_idx", PrefUtil.getMemberIndex(this));
        request.execute(true, false);
    }

    /** "title (미사용)" or "title (사용완료 date)". */
    static String describe(JSONObject coupon) {
        // Only exactly "Y" counts as used, and a missing field reads as "" and so counts as
        // unused. For example, CP_title "A", CP_used "Y" and CP_use_date "D" give "A (사용완료 D)".
        boolean used = coupon.optString("CP_used").equals("Y");
        return coupon.optString("CP_title") + (used ? " (사용완료 " + coupon.optString("CP_use_date") + ")" : " (미사용)");
    }

    private void confirmUse(JSONObject coupon) {
        // An already used coupon stops at a toast, and no request is sent.
        if (coupon.optString("CP_used").equals("Y")) {
            ToastUtil.show(this, "이미 사용한 쿠폰입니다.");
        } else {
            confirm("쿠폰을 사용하시겠습니까?", CouponListKind.CouponListAction.COUPON_ARR_USE, coupon);
        }
    }

    private void confirm(String message, CouponListKind.CouponListAction action, JSONObject coupon) {
        // The cancel listener is null, so cancelling sends nothing.
        new MessageDialog(this).setMessage(message).setOkListener(v -> send(action, coupon)).setCancelListener(null).show();
    }

    private void send(CouponListKind.CouponListAction action, JSONObject coupon) {
        CouponListKind request = new CouponListKind(this, action) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                // The server's message is shown whatever the result, and the list reloads so any
                // change appears.
                ToastUtil.show(getContext(), response.getMessage());
                load();
            }
        };
        request.put("m_idx", PrefUtil.getMemberIndex(this));
        // optString gives "" when the coupon has no CP_idx, and that is what gets sent.
        request.put("CP_idx", coupon.optString("CP_idx"));
        request.execute(true, true);
    }
}
