package app.api.response;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.model.StringPair;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;

/**
 * The carriers' electronic subscription pages, from the server's carrier links: open lists the
 * carriers, and the picked carrier's page opens in the browser, after which onOpened runs.
 */
public final class ConfirmHelper {

    /** Told whether the carrier's page could be opened. */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private ConfirmHelper() {
    }

    /**
     * Opens the page of one carrier (its key, Carrier.getTelecomIdx) from the same links: the
     * link named like the carrier. Without one the listener is told to cancel.
     */
    public static void launch(Context context, String carrierIdx, ConfirmListener listener) {
        Carrier[] carriers = Carrier.fromTelecomIdx(carrierIdx);
        String name = carriers == null || carriers.length == 0 || carriers[0] == null ? null : carriers[0].getDisplayName();
        new TicketLinkResponseParser(context) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                List<StringPair> links = response.getList();
                if (response.getResult().equals("Y") && links != null && name != null) {
                    for (StringPair link : links) {
                        if (link.getFirst() != null && link.getFirst().contains(name)) {
                            context.startActivity(StringUtils.createViewIntent(link.getSecond()));
                            listener.onConfirm();
                            return;
                        }
                    }
                }
                ToastUtil.show(context, "연결할 페이지가 없습니다.");
                listener.onCancel();
            }
        }.execute(true, true);
    }

    public static void open(Context context, FragmentManager fragmentManager, Runnable onOpened) {
        new TicketLinkResponseParser(context) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                List<StringPair> links = response.getList();
                if (!response.getResult().equals("Y") || links == null || links.isEmpty()) {
                    ToastUtil.show(context, StringUtils.isEmpty(response.getMessage()) ? "연결할 페이지가 없습니다." : response.getMessage());
                    return;
                }
                String[] carriers = new String[links.size()];
                for (int i = 0; i < carriers.length; i++) {
                    carriers[i] = links.get(i).getFirst();
                }
                new AlertDialog.Builder(context).setTitle("전자청약").setItems(carriers, (dialog, which) -> {
                    context.startActivity(StringUtils.createViewIntent(links.get(which).getSecond()));
                    onOpened.run();
                }).show();
            }
        }.execute(true, true);
    }

    /** The same list, from a screen's share button; onOpened may be null. */
    public static void share(Context context, FragmentManager fragmentManager, Runnable onOpened) {
        open(context, fragmentManager, onOpened == null ? () -> { } : onOpened);
    }

    /** The e-subscription page of one carrier (its key, Carrier.getTelecomIdx), from a detail screen's button. */
    public static void startConfirm(Context context, String carrierIdx) {
        launch(context, carrierIdx, new ConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
