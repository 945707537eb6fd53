/*
 * Single-method callback that hands a ContactActivity to whoever implements it.
 */
package faq.contact;

import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;

public interface ContactActivityCallback {
    void accept(ContactActivity activity);
}
