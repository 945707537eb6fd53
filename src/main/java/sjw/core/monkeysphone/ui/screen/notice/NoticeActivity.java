/*
 * Fetches the notice list from the server once when the screen opens and shows it in a vertical
 * list, or an empty text when there is nothing to show. The request's reply decides both whether
 * an adapter is attached and whether the empty text is visible.
 */
package sjw.core.monkeysphone.ui.screen.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.response.ApiResponse2;
import app.api.response.NoticeRequest;
import core.monkeysphone.R;
import core.monkeysphone.ReceiptListAdapter;

/**
 * All notices, opened from the home menu's notice button: one row per notice, newest as the
 * server orders them; a tap shows the notice in full.
 */
public class NoticeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        findViewById(R.id.notice_close).setOnClickListener(v -> finish());
        TextView emptyText = findViewById(R.id.notice_empty);
        RecyclerView list = findViewById(R.id.notice_rows);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The LIST request runs with execute(true, false), and its single reply drives both the
        // list and the empty text.
        new NoticeRequest(this, NoticeRequest.NoticeType.LIST) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                // Any result other than "Y" counts the same as an empty list, so a failed reply
                // shows the empty text and not an error.
                boolean empty = !response.getResult().equals("Y") || response.getList().isEmpty();
                if (!empty) {
                    ReceiptListAdapter adapter = new ReceiptListAdapter(NoticeActivity.this);
                    adapter.setItems(response.getList());
                    list.setAdapter(adapter);
                }
                // The text is set on every reply, and visibility decides whether it shows: VISIBLE
                // when empty, GONE when the adapter was attached.
                emptyText.setText("공지사항이 없습니다.");
                emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        }.execute(true, false);
    }
}
