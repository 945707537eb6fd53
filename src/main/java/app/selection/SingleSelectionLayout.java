/*
 * A SelectionLayout built on a single SelectionInfo, which it returns as the first, start, end and
 * current info alike. It also holds start and end offsets, a start-handle flag and bounds that may
 * be null. Its crossed state comes mainly from comparing the two offsets.
 */
package app.selection;

import O5.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class SingleSelectionLayout implements SelectionLayout {

    public static final Companion Companion = new Companion(null);
    private final int endOffset;
    private final boolean isStartHandle;

    private final SelectionInfo info;
    private final int startOffset;

    private final SelectionBounds bounds;

    @Override
    public int getSize() {
        // Always 1, since the single info is the only entry.
        return 1;
    }

    @Override
    public boolean isStartHandle() {
        return this.isStartHandle;
    }

    @Override
    public SelectionInfo getCurrentInfo() {
        return this.info;
    }

    @Override
    public SelectionBounds getBounds() {
        return this.bounds;
    }

    @Override
    public SelectionInfo getStartInfo() {
        return this.info;
    }

    @Override
    public int getEndOffset() {
        return this.endOffset;
    }

    @Override
    public SelectionInfo getEndInfo() {
        return this.info;
    }

    @Override
    public CrossedState getCrossedState() {
        // Offsets decide first: start below end is NOT_CROSSED and start above end is CROSSED,
        // e.g. 3 and 7 give NOT_CROSSED. Only equal offsets defer to the info's own crossed state.
        if (getStartOffset() < getEndOffset())
            return CrossedState.NOT_CROSSED;
        if (getStartOffset() > getEndOffset())
            return CrossedState.CROSSED;
        return this.info.getCrossedState();
    }

    // A single layout has no infos between its start and end
    @Override
    public void forEachMiddleInfo(l_2 block) {
    }

    @Override
    public boolean shouldRecomputeSelection(SelectionLayout anyOther) {
        // Returns false only when this layout has bounds, the other is a SingleSelectionLayout,
        // and the offsets, handle flag and info all match. Any other case, including null bounds
        // here or a null other, returns true.
        if (getBounds() != null && anyOther != null && (anyOther instanceof SingleSelectionLayout)) {
            int start = getStartOffset();
            SingleSelectionLayout singleSelectionLayout = (SingleSelectionLayout) anyOther;
            if (start == singleSelectionLayout.getStartOffset() && getEndOffset() == singleSelectionLayout.getEndOffset() && isStartHandle() == singleSelectionLayout.isStartHandle() && !this.info.isChangedFrom(singleSelectionLayout.info))
                return false;
        }
        return true;
    }

    @Override
    public SelectionInfo getFirstInfo() {
        return this.info;
    }

    @Override
    public int getStartOffset() {
        return this.startOffset;
    }

    @Override
    public String toString() {
        // The info is printed on its own tab-indented line.
        return "SingleSelectionLayout(isStartHandle=" + isStartHandle() + ", crossed=" + getCrossedState() + ", info=\n\t" + this.info + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Stores each value as given; bounds may be null, which makes shouldRecomputeSelection always
     * return true.
     */
    public SingleSelectionLayout(boolean isStartHandle, int startOffset, int endOffset, SelectionBounds bounds, SelectionInfo info) {
        this.isStartHandle = isStartHandle;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.bounds = bounds;
        this.info = info;
    }
}
