package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.View;
import android.widget.AdapterView;

/**
 * 아무 동작도 수행하지 않는 아이템 클릭 리스너
 */
class EmptyItemClickListener implements AdapterView.OnItemClickListener {

    private final MobileDetailActivity activity;

    EmptyItemClickListener(MobileDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicks are accepted and ignored. No plan state changes and no refresh happens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 아무 동작도 수행하지 않음
    }
}
