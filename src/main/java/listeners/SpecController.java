package listeners;

/**
 * Device spec panel.
 */
public class SpecController {
    private boolean isFolded;
    private int sangdamModeHeaderHeight;
    private int selectedColorIndex;
    private Object specColorText;
    private Object specDataOrNull;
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

    public Object getSpecDataOrNull() {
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
