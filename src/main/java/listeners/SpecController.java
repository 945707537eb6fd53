package listeners;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.response.ApiResponse2;
import app.api.response.PhoneListParser;
import app.model.ItemDetail;
import app.util.ClickListener;
import app.util.StringUtils;

/**
 * Device spec panel of the phone consultation: loads the spec sheet of the device the screen
 * names (PhoneListParser's spec view) and shows its lines, or an empty-state text; it folds to
 * a fixed height and back, telling its listener, and carries the compare action button.
 */
public class SpecController extends FrameLayout {

    /** Answers a spec load with the request's code and response. */
    public interface LoadCallback {
        void onLoaded(int code, ApiResponse2 response);
    }

    private final TextView titleView;
    private final TextView specText;
    private final TextView emptyView;
    private final TextView infoView;
    private final ImageView wholeImageView;
    private final ImageView actionButton;
    private final TextView foldButton;

    private String title;
    private String specType;
    private String annotation;
    private ItemDetail specData;
    private boolean consultMode;
    private boolean isFolded;
    private int selectedColorIndex;
    private int sangdamModeHeaderHeight;
    private int valvoriaSpecDetailWidth;
    private int valvoriaSpecDetailHeight;
    private SelectionListener onFoldBtnClickListener;

    /**
     * @param specIdx the spec sheet to show (loaded once the panel is attached)
     * @param title the device name over the sheet
     * @param detailOpen whether the spec lines start shown
     * @param folded whether the panel starts folded
     */
    public SpecController(Context context, String specIdx, String title, boolean detailOpen, boolean folded) {
        super(context);
        this.specType = specIdx;
        this.title = title;
        this.isFolded = folded;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setText(title);
        specText = new TextView(context);
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        infoView = new TextView(context);
        wholeImageView = new ImageView(context);
        wholeImageView.setVisibility(GONE);
        foldButton = new TextView(context);
        foldButton.setOnClickListener(v -> setFolded(!isFolded));
        column.addView(titleView);
        column.addView(infoView);
        column.addView(specText);
        column.addView(emptyView);
        column.addView(wholeImageView);
        column.addView(foldButton);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        actionButton = new ImageView(context);
        addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        specText.setVisibility(detailOpen ? VISIBLE : GONE);
        updateFold();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (specData == null && !StringUtils.isEmpty(specType)) {
            load(consultMode, false, null);
        }
    }

    /** The detail dialog's name for setActionButton. */
    public void setDetailButton(int drawable, boolean visible, ClickListener listener) {
        setActionButton(drawable, visible, listener);
    }

    public void setExpanded(boolean expanded) {
        setFolded(!expanded);
    }

    public void setOnFoldBtnClickListener(SelectionListener listener) {
        this.onFoldBtnClickListener = listener;
    }

    /** The top-right action button: its image, whether it starts shown, and its click. */
    public void setActionButton(int drawable, boolean visible, ClickListener listener) {
        actionButton.setImageResource(drawable);
        actionButton.setVisibility(visible ? VISIBLE : GONE);
        actionButton.setOnClickListener(listener);
    }

    public void setActionButtonVisibility(boolean visible) {
        actionButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFoldActionButtonVisibility(boolean visible) {
        foldButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDetailSpecVisibility(boolean visible) {
        specText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Folds or unfolds the panel and tells the listener the height it takes unfolded. */
    public void setFolded(boolean folded) {
        this.isFolded = folded;
        int unfoldedHeight = 0;
        if (onFoldBtnClickListener != null) {
            specText.setMaxLines(Integer.MAX_VALUE);
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            unfoldedHeight = getMeasuredHeight();
        }
        updateFold();
        if (onFoldBtnClickListener != null) {
            onFoldBtnClickListener.onSelectionChanged(unfoldedHeight, !folded);
        }
    }

    private void updateFold() {
        specText.setMaxLines(isFolded ? 3 : Integer.MAX_VALUE);
        foldButton.setText(isFolded ? "펼치기" : "접기");
    }

    public boolean getIsFolded() {
        return isFolded;
    }

    public void setIsFolded(boolean folded) {
        this.isFolded = folded;
        updateFold();
    }

    /** The device the panel is for: its spec index and the note shown with it. */
    public void setSpec(String specType, String annotation) {
        this.specType = specType;
        this.annotation = annotation;
        titleView.setText(annotation);
    }

    /** Loads the spec sheet of the device set by setSpec and hands the answer to the callback. */
    public void load(boolean consultMode, boolean showProgress, LoadCallback callback) {
        this.consultMode = consultMode;
        PhoneListParser request = new PhoneListParser(getContext(), PhoneListParser.ResponseMode.VALVORIA_VIEW, true) {
            @Override
            public void onResult(int code, ApiResponse2 response) {
                if (response.isSuccess() && response.getItems() != null && !response.getItems().isEmpty()) {
                    specData = (ItemDetail) response.getItems().get(0);
                    showSpec();
                }
                if (callback != null) {
                    callback.onLoaded(code, response);
                }
            }
        };
        request.addParam("ps_idx", specType);
        request.execute(true, showProgress);
    }

    private void showSpec() {
        StringBuilder text = new StringBuilder();
        appendLine(text, "모델", specData.getBrand());
        appendLine(text, "OS", specData.getStage());
        appendLine(text, "디스플레이", specData.getContact());
        appendLine(text, "배터리", specData.getAddress());
        appendLine(text, "색상", specData.getColor());
        specText.setText(text.toString());
        specText.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    private static void appendLine(StringBuilder text, String label, String value) {
        if (!StringUtils.isEmpty(value)) {
            text.append(text.length() > 0 ? "\n" : "").append(label).append(" : ").append(value);
        }
    }

    /** The loaded spec sheet, null before one has loaded. */
    public ItemDetail getSpecDataOrNull() {
        return specData;
    }

    /** The colours of the loaded device, empty before one has loaded. */
    public String getSpecColorText() {
        return specData == null || specData.getColor() == null ? "" : specData.getColor();
    }

    public int getSelectedColorIndex() {
        return selectedColorIndex;
    }

    public void setSelectedColorIndex(int index) {
        this.selectedColorIndex = index;
    }

    /** Marks the chosen colour in the spec text. */
    public void applySelection() {
        infoView.setText(specData == null ? "" : "선택 색상 " + (selectedColorIndex + 1));
    }

    public void clearSelection() {
        selectedColorIndex = 0;
        infoView.setText("");
    }

    public void clearFilters() {
        annotation = null;
    }

    /** Redraws the lines of the loaded spec. */
    public void refreshList() {
        if (specData != null) {
            showSpec();
        }
    }

    /** Forgets the loaded spec sheet. */
    public void release() {
        specData = null;
    }

    public void clear() {
        specText.setText("");
        infoView.setText("");
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Back to an empty panel, shown and folded. */
    public void resetSpec() {
        release();
        clear();
        clearSelection();
        specType = null;
        setVisibility(VISIBLE);
        setIsFolded(true);
    }

    public void resetView() {
        clear();
        setVisibility(VISIBLE);
    }

    public void showConsultMode() {
        consultMode = true;
        titleView.setVisibility(VISIBLE);
    }

    public void hideConsultMode() {
        consultMode = false;
        titleView.setVisibility(GONE);
    }

    public void setEmptyViewText(String text) {
        emptyView.setText(text);
    }

    public void setEmptyViewVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void setValvoriaInfoViewVisibility(int visibility) {
        infoView.setVisibility(visibility);
    }

    public void setWholeImageViewVisibility(int visibility) {
        wholeImageView.setVisibility(visibility);
    }

    public int getSangdamModeHeaderHeight() {
        return sangdamModeHeaderHeight;
    }

    public void setSangdamModeHeaderHeight(int height) {
        this.sangdamModeHeaderHeight = height;
    }

    public int getValvoriaDetailSpecWidth() {
        return valvoriaSpecDetailWidth;
    }

    public int getValvoriaDetailSpecHeight() {
        return valvoriaSpecDetailHeight;
    }

    public void setValvoriaSpecDetailWidth(int width) {
        this.valvoriaSpecDetailWidth = width;
    }

    public void setValvoriaSpecDetailHeight(int height) {
        this.valvoriaSpecDetailHeight = height;
    }
}
