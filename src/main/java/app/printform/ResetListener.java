/*
 * Callback run after NoticeAdapter.reset has emptied the chosen-forms list.
 */
package app.printform;

public interface ResetListener {
    void onReset();
}
