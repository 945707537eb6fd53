package sjw.core.monkeysphone.ui.screen.detailcable;

import androidx.lifecycle.ViewModel;

/**
 * Screen state that outlives a rotation: whether the bottom bar is open, and the card key of the
 * saved consultation being checked.
 */
public class CableDetailViewModel extends ViewModel {
    private boolean expanded;
    private String target;

    boolean isExpanded() {
        return expanded;
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    String getTarget() {
        return target;
    }

    void setTarget(String target) {
        this.target = target;
    }
}
