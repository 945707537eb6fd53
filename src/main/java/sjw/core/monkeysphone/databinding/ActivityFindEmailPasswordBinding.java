/*
 * Holds the phone and mail inputs of activity_find_email_password, each with its own button, all
 * looked up once in the constructor. A field is null if its id is missing from the layout.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of activity_find_email_password.
 */
public final class ActivityFindEmailPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText phoneEdit;
    public final View findIdButton;
    public final EditText mailEdit;
    public final View findPasswordButton;

    private ActivityFindEmailPasswordBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.phoneEdit = rootView.findViewById(R.id.phoneEdit);
        this.findIdButton = rootView.findViewById(R.id.findIdButton);
        this.mailEdit = rootView.findViewById(R.id.mailEdit);
        this.findPasswordButton = rootView.findViewById(R.id.findPasswordButton);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFindEmailPasswordBinding inflate(LayoutInflater inflater) {
        // The layout root must be a LinearLayout for this cast; it is inflated detached, so the
        // caller attaches getRoot().
        return new ActivityFindEmailPasswordBinding((LinearLayout) inflater.inflate(R.layout.activity_find_email_password, null, false));
    }
}
