package sjw.core.monkeysphone.ui.screen.danmalrenewal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/** A spinner that reports a selection even when the user picks the item already selected. */
public class SameItemClickSpinnerCustom extends AppCompatSpinner {
    public SameItemClickSpinnerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
