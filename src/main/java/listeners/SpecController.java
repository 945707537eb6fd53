package listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.response.ApiResponse2;
import app.api.response.PhoneListParser;
import app.model.ItemDetail;
import app.util.ClickListener;

/**
 * Device spec panel: the device's name, its spec sheet loaded from the server by its spec index
 * (phoneSpec/modeDetailData), folded to the name until expanded, and a detail button whose icon
 * and action the screen sets.
 */
public class SpecController extends FrameLayout {
    private TextView titleView;
    private TextView specView;
    private ImageView detailButton;
    private boolean expanded;
    private boolean isFolded;
    private int sangdamModeHeaderHeight;
    private int selectedColorIndex;
    private Object specColorText;
    private ItemDetail specDataOrNull;
    private Object valvoriaDetailSpecHeight;
    private Object valvoriaDetailSpecWidth;
    private boolean actionButtonVisibility;
    private boolean detailSpecVisibility;
    private String emptyViewText;
    private int emptyViewVisibility;
    private boolean foldActionButtonVisibility;
    private boolean folded;
    private androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams;
    private SelectionListener onFoldBtnClickListener;
    private int valvoriaInfoViewVisibility;
    private int valvoriaSpecDetailHeight;
    private int valvoriaSpecDetailWidth;
    private int wholeImageViewVisibility;

    /**
     * The panel of the device specIdx, titled deviceName; detailOpen shows the spec sheet at once.
     * sangdamMode (a consultation's panel) changes nothing here.
     */
    public SpecController(Context context, String specIdx, String deviceName, boolean detailOpen, boolean sangdamMode) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setText(deviceName);
        titleView.setTextSize(18);
        header.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        detailButton = new ImageView(context);
        detailButton.setVisibility(View.GONE);
        header.addView(detailButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        column.addView(header);
        specView = new TextView(context);
        column.addView(specView);
        addView(column);
        setExpanded(detailOpen);
        if (specIdx != null && !specIdx.isEmpty()) {
            load(specIdx);
        }
    }

    private void load(String specIdx) {
        PhoneListParser request = new PhoneListParser(getContext(), PhoneListParser.ResponseMode.VALVORIA_VIEW, true) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                if (response != null && "Y".equals(response.getResultCode()) && !response.getItems().isEmpty()) {
                    showSpec((ItemDetail) response.getItems().get(0));
                } else {
                    specView.setText("해당 기기의 스펙이 등록되지 않았습니다.");
                }
            }
        };
        request.addParam("ps_idx", specIdx);
        request.execute(true, false);
    }

    private void showSpec(ItemDetail spec) {
        specDataOrNull = spec;
        StringBuilder lines = new StringBuilder();
        String[][] rows = {{"모델명", spec.getBrand()}, {"OS", spec.getStage()}, {"CPU", spec.getNickname()},
                {"디스플레이", spec.getContact()}, {"카메라", spec.getRearPhoto()}, {"메모리", spec.getInteriorPhoto()},
                {"저장공간", spec.getSubtitle2()}, {"배터리", spec.getAddress()}};
        for (String[] row : rows) {
            if (row[1] != null && !row[1].isEmpty()) {
                lines.append(lines.length() == 0 ? "" : "\n").append(row[0]).append(" : ").append(row[1]);
            }
        }
        specView.setText(lines.toString());
    }

    /** The detail button: its icon, whether it shows, and what a tap on it does. */
    public void setDetailButton(int iconResId, boolean visible, ClickListener listener) {
        detailButton.setImageResource(iconResId);
        detailButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        detailButton.setOnClickListener(listener);
    }

    /** Shows the spec sheet (true) or folds the panel to the device's name. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        isFolded = !expanded;
        specView.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean getIsFolded() {
        return isFolded;
    }

    public int getSangdamModeHeaderHeight() {
        return sangdamModeHeaderHeight;
    }

    public int getSelectedColorIndex() {
        return selectedColorIndex;
    }

    public Object getSpecColorText() {
        return specColorText;
    }

    public ItemDetail getSpecDataOrNull() {
        return specDataOrNull;
    }

    public Object getValvoriaDetailSpecHeight() {
        return valvoriaDetailSpecHeight;
    }

    public Object getValvoriaDetailSpecWidth() {
        return valvoriaDetailSpecWidth;
    }

    public void setActionButtonVisibility(boolean actionButtonVisibility) {
        this.actionButtonVisibility = actionButtonVisibility;
    }

    public void setDetailSpecVisibility(boolean detailSpecVisibility) {
        this.detailSpecVisibility = detailSpecVisibility;
    }

    public void setEmptyViewText(String emptyViewText) {
        this.emptyViewText = emptyViewText;
    }

    public void setEmptyViewVisibility(int emptyViewVisibility) {
        this.emptyViewVisibility = emptyViewVisibility;
    }

    public void setFoldActionButtonVisibility(boolean foldActionButtonVisibility) {
        this.foldActionButtonVisibility = foldActionButtonVisibility;
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
    }

    public void setIsFolded(boolean isFolded) {
        this.isFolded = isFolded;
    }

    public void setLayoutParams(androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setOnFoldBtnClickListener(SelectionListener onFoldBtnClickListener) {
        this.onFoldBtnClickListener = onFoldBtnClickListener;
    }

    public void setSangdamModeHeaderHeight(int sangdamModeHeaderHeight) {
        this.sangdamModeHeaderHeight = sangdamModeHeaderHeight;
    }

    public void setSelectedColorIndex(int selectedColorIndex) {
        this.selectedColorIndex = selectedColorIndex;
    }

    public void setValvoriaInfoViewVisibility(int valvoriaInfoViewVisibility) {
        this.valvoriaInfoViewVisibility = valvoriaInfoViewVisibility;
    }

    public void setValvoriaSpecDetailHeight(int valvoriaSpecDetailHeight) {
        this.valvoriaSpecDetailHeight = valvoriaSpecDetailHeight;
    }

    public void setValvoriaSpecDetailWidth(int valvoriaSpecDetailWidth) {
        this.valvoriaSpecDetailWidth = valvoriaSpecDetailWidth;
    }

    public void setWholeImageViewVisibility(int wholeImageViewVisibility) {
        this.wholeImageViewVisibility = wholeImageViewVisibility;
    }
}
