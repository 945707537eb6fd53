/*
 * Gives the find-e-mails dialog typed access to its message text, the container that takes the
 * e-mail rows and the OK button, built only through inflate. The layout is inflated unattached and
 * added to the parent only when attachToParent is set. Its root is then cast to LinearLayout.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of dialog_find_emails: the message, the list the e-mail rows go into, and the OK button.
 */
public final class DialogFindEmailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView contentText;
    public final LinearLayout emailsContainer;
    public final View btnDlgOk;

    private DialogFindEmailsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // These lookups are not checked, so an id absent from the layout leaves its field null
        // instead of failing here.
        this.contentText = rootView.findViewById(R.id.content_text);
        this.emailsContainer = rootView.findViewById(R.id.emails_container);
        this.btnDlgOk = rootView.findViewById(R.id.btn_dlg_ok);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFindEmailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_find_emails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogFindEmailsBinding((LinearLayout) root);
    }
}
