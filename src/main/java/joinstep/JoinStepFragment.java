/*
 * Base of the sign-up pages. It gives each page its host activity, a toast-and-refuse helper for
 * validation and small builders that add plain views to a vertical column. The builders create
 * views in code, so a page's onCreateView composes them and keeps the fields it later reads in
 * isValid.
 */
package joinstep;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.ToastUtil;
import sjw.core.monkeysphone.ui.screen.join.JoinActivity;

/**
 * One page of the sign-up screen. JoinActivity asks the shown page isValid before it moves on; a
 * valid page has handed its values to the activity.
 */
public abstract class JoinStepFragment extends Fragment {

    public abstract boolean isValid();

    /**
     * The host must be JoinActivity; under any other activity this cast throws.
     */
    protected JoinActivity join() {
        return (JoinActivity) requireActivity();
    }

    /**
     * Shows the message and returns false, for the checks of isValid.
     */
    protected boolean refuse(String message) {
        // Uses requireContext, so it must be called only while the page is attached.
        ToastUtil.show(requireContext(), message);
        return false;
    }

    protected static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, e.g. 32 px on a screen of density 2.0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    protected static TextView label(LinearLayout parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    protected static EditText field(LinearLayout parent, String hint, int inputType) {
        EditText view = new EditText(parent.getContext());
        view.setHint(hint);
        view.setInputType(inputType);
        // setSingleLine replaces the field's transformation method, so a password field's masking
        // is noted first and put back afterwards.
        boolean masked = view.getTransformationMethod() instanceof PasswordTransformationMethod;
        // Only plain TYPE_CLASS_TEXT fields may wrap; any variation or other class, such as
        // e-mail, phone or password, is single-line.
        view.setSingleLine(inputType != InputType.TYPE_CLASS_TEXT);
        if (masked) {
            view.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    protected static CheckBox check(LinearLayout parent, String text) {
        CheckBox view = new CheckBox(parent.getContext());
        view.setText(text);
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Leading and trailing whitespace is dropped, so a field of spaces reads as empty.
     */
    protected static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
