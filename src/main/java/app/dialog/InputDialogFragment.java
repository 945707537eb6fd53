/*
 * Shows a dialog with a title, an optional hint and warnings, up to two links and one text field
 * per AddOn, all configured by the argument bundle that Builder fills. onViewCreated reads that
 * bundle, creates the fields in order and wires the buttons; onStart can focus the first field and
 * raise the keyboard. OK hides the keyboard and waits 200 ms. It then checks that every field
 * whose tag is false has text, and hands all texts, in field order, to the ResultListener together
 * with this fragment, leaving dismissal to the listener. Cancel runs cancelAction and dismisses.
 */
package app.dialog;

import app.R;
import app.dialog2.FindEmailsDialog;
import app.model.AddOn;
import app.util.ClickListener;
import app.util.ResultListener;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.verify.EmailVerifyFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class InputDialogFragment extends BaseDialog {
    private LinearLayout fieldContainer;

    private TextView titleView;
    private TextView hintView;
    private TextView mainWarningView;
    private TextView subWarningView;
    private TextView linkView;
    private TextView link2View;
    private TextView okButton;
    private TextView cancelButton;

    private int maxFields = Integer.MAX_VALUE;

    /**
     * Zero in any of these three means the default: wrap-content height, the dialog_input_back
     * drawable, and centered text.
     */
    private int inputHeight = 0;
    private int inputBackground = 0;
    private int inputGravity = 0;

    /**
     * With no listener set, OK only hides the keyboard and returns nothing.
     */
    private ResultListener resultListener;
    private Runnable cancelAction;

    /**
     * Returns the container's EditText children in display order and skips other views, so index i
     * matches the i-th AddOn given to the Builder.
     */
    private EditText[] collectEditTexts() {
        ArrayList<EditText> tmpEditTexts = new ArrayList<>();
        for (int i = 0; i < fieldContainer.getChildCount(); i++) {
            if (fieldContainer.getChildAt(i) instanceof EditText) {
                tmpEditTexts.add((EditText)fieldContainer.getChildAt(i));
            }
        }

        return tmpEditTexts.toArray(new EditText[tmpEditTexts.size()]);
    }

    private int dimenPixels(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * The tag holds the AddOn's optional flag as a Boolean: the flag setRequired sets, which the
     * optional ("선택사항") inputs set as their empty entry takes a default. The OK handler casts
     * it back, so nothing else may overwrite the tag.
     */
    private EditText createField(AddOn data) {
        int resBg = inputBackground == 0 ? R.drawable.dialog_input_back : inputBackground;
        int contentGravity = inputGravity == 0 ? Gravity.CENTER : inputGravity;

        EditText field = new EditText(getContext());
        // The AddOn's getPrice value is used as the input type; the filter and password checks
        // below compare it against exact flag combinations.
        field.setInputType(data.getPrice());
        // The text is set before the filters are installed, so a prefilled value is not cut by the
        // length or digits filter.
        field.setText(data.getLabel());
        field.setTag(data.isRequired());
        field.setHint(data.getDescription());

        field.setBackgroundResource(resBg);
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPixels(R.dimen.font_larger));
        field.setTextColor(0xFF333333);
        field.setHintTextColor(0xFFAAAAAA);
        field.setGravity(contentGravity);
        field.setSingleLine(data.isEnabled());
        field.setMinHeight(dimenPixels(R.dimen.button_height));
        field.setMaxHeight(dimenPixels(R.dimen.dialog_padding));
        // Puts the cursor after any prefilled text.
        field.setSelection(field.getText().length());
        field.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        ArrayList<InputFilter> filters = new ArrayList<>();
        // Caps input at getMaxCount characters.
        filters.add(new InputFilter.LengthFilter(data.getMaxCount()));

        // Only this exact flag set, signed decimal number, gets the digits filter; a number type
        // with any other flags does not.
        if (data.getPrice() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            filters.add(createDigitsFilter());
        } else if (data.getPrice() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        field.setFilters(filters.toArray(new InputFilter[filters.size()]));
        field.setPadding(dimenPixels(R.dimen.padding_default), dimenPixels(
            R.dimen.padding_smaller
        ), dimenPixels(R.dimen.padding_default), dimenPixels(R.dimen.padding_smaller));

        int height = inputHeight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : inputHeight;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height
        );
        // The field has not been added yet, so childCount counts only the fields before it; every
        // field except the first gets a small top margin.
        if (fieldContainer.getChildCount() > 0) {
            layoutParams.topMargin = dimenPixels(R.dimen.padding_smallest);
        }
        field.setLayoutParams(layoutParams);

        // Locked fields get a Done key that presses OK; returning false leaves the action
        // unconsumed, so the default handling still runs.
        if (data.isLocked()) {
            field.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    okButton.performClick();
                    return false;
                }
            });
        }

        return field;
    }

    /**
     * Accepts an inserted chunk only when it is made entirely of digits 0-9, and otherwise inserts
     * nothing: typing 7 keeps it, while a letter or a point is dropped. Deletions pass an empty
     * source, and returning empty still lets them delete.
     */
    private InputFilter createDigitsFilter() {
        return new InputFilter()
        {
            @Override
            public CharSequence filter(
                CharSequence sequence, int start, int end, Spanned destText, int dest, int visIndex
            ) {
                return Pattern.matches("^[0-9]+$", sequence) ? sequence : "";
            }
        };
    }

    /**
     * Uses the window token of the dialog's decor view, so the keyboard hides whichever field has
     * focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = requireDialog().getWindow().getDecorView();
        if (currentFocus == null)
            currentFocus = new View(requireContext());

        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Type 0 shows the link URL as an image in a popup, with the current time in milliseconds
     * appended as a query so each opening uses a different URL. Any other type opens the URL
     * through an ACTION_VIEW intent.
     */
    private void onLinkClick(final Bundle args, final String url, View v) {
        int linkType = args.getInt("_P_LINK_TYPE", 0);

        if (linkType == 0) {
            (new ImagePopupFragment.ImagePopupBuilder(
                linkView.getText().toString(),
                 args.getString("_P_LINK_URL") + "?" + System.currentTimeMillis()
            )).build().show(getParentFragmentManager(), "DlgInputLink");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Called by the verification dialog with the verified address, which is then listed alone in
     * an email dialog with a completion message.
     */
    private void onVerificationDone(String email) {
        ArrayList<String> ems = new ArrayList<String>();
        ems.add(email);

        FindEmailsDialog.Companion.newInstance(
            ems, "판매점 인증이 완료되었습니다.\n단말기 인증코드가 재발급되었습니다."
        ).show(getParentFragmentManager(), FindEmailsDialog.class.getName());
    }

    /**
     * Only type 2, the Builder default, opens email verification for the bundled address; with any
     * other type the link does nothing.
     */
    private void onLink2Click(final Bundle args, View v) {
        int link2Type = args.getInt("_P_LINK2_TYPE", 2);
        if (link2Type == 2) {
            EmailVerifyFragment verifyFragment = EmailVerifyFragment.Companion.newInstance(
                args.getString("_P_EMAIL")
            );

            verifyFragment.setOnVerifiedListener(this::onVerificationDone);

            verifyFragment.show(getParentFragmentManager(), EmailVerifyFragment.class.getSimpleName()
            );
        }
    }

    private void showKeyboard(EditText field) {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
    }

    /**
     * The keyboard request is delayed 300 ms so it comes after the focus change has been handled.
     */
    private void focusField(final EditText field) {
        field.requestFocus();
        field.postDelayed(() -> showKeyboard(field), 300);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks for the keyboard to stay visible while the dialog is shown.
        requireDialog().getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        );

        EditText[] editTexts = collectEditTexts();
        // Focus goes to the first field in display order, and only when the builder asked for it
        // and at least one field exists.
        if (requireArguments().getBoolean("_P_SHOW_KEYBOARD") && editTexts.length > 0) {
            focusField(collectEditTexts()[0]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fieldContainer = requireView().findViewById(R.id.input_fields_container);

        titleView = requireView().findViewById(R.id.input_title);
        hintView = requireView().findViewById(R.id.input_hint);
        mainWarningView = requireView().findViewById(R.id.input_warning_main);
        subWarningView = requireView().findViewById(R.id.input_warning_sub);
        linkView = requireView().findViewById(R.id.input_link);
        link2View = requireView().findViewById(R.id.input_link2);
        okButton = requireView().findViewById(R.id.btnOK);
        cancelButton = requireView().findViewById(R.id.btnCancel);
        
        final Bundle args = requireArguments();

        titleView.setText(args.getString("_P_TITLE"));
        hintView.setText(args.getString("_P_HINT"));
        mainWarningView.setText(args.getString("_P_MAIN_WARNING"));
        subWarningView.setText(args.getString("_P_SUB_WARNING"));

        okButton.setText(args.getString("_P_OK_TEXT"));
        cancelButton.setText(args.getString("_P_CANCEL_TEXT"));

        // Read before the fields are created, because createField uses all three values.
        inputHeight = args.getInt("_P_INPUT_HEIGHT");
        inputGravity = args.getInt("_P_INPUT_GRAVITY");
        inputBackground = args.getInt("_P_INPUT_BACKGROUND");

        // Fields are added in dataList order, which fixes the order of the result array.
        for (Parcelable element: (Parcelable[]) StringUtils.getParcelableArray(args, "_P_DATA_LIST", AddOn.class)) {
            fieldContainer.addView(createField((AddOn) element));
        }

        ClickListener buttonClickListener = new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (v.getId() == R.id.btnOK) {
                    // The 200 ms delay lets the keyboard hide before validation and the result
                    // callback run.
                    hideKeyboard();

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (resultListener != null) {
                                ArrayList<String> result = new ArrayList<>();

                                EditText[] field = collectEditTexts();
                                for (int i = 0; i < field.length; i++) {
                                    EditText field0 = field[i];
                                    // A field stops the result only when it is empty and its tag
                                    // is false. The first such field shows its hint as a toast, or
                                    // a default prompt when the hint is empty, and nothing is
                                    // sent. For example, fields holding abc and an empty one
                                    // tagged false give a toast and no callback; with x in the
                                    // second field the callback gets [abc, x].
                                    if (StringUtils.isEmpty(field0.getText().toString()) && !((boolean) field0.getTag())) {
                                        ToastUtil.show(InputDialogFragment.this.requireContext(), StringUtils.isEmpty(field0.getHint().toString()) ? "내용을 입력해주세요" : field0.getHint().toString());
                                        return;
                                    }
                                    result.add(field0.getText().toString());
                                }

                                // The dialog is not dismissed here; the listener receives this
                                // fragment and decides.
                                resultListener.onResult(InputDialogFragment.this, result.toArray(new String[result.size()]));
                            }
                        }
                    }, 200);
                } else {
                    // Any click other than OK, which here means cancel, runs cancelAction first
                    // and then dismisses.
                    if (cancelAction != null) {
                        cancelAction.run();
                    }

                    dismiss();
                }
            }
        };

        okButton.setOnClickListener(buttonClickListener);
        cancelButton.setOnClickListener(buttonClickListener);

        String linkText = args.getString("_P_LINK_TEXT");
        String linkUrl = args.getString("_P_LINK_URL");

        // The first link shows only when both its text and its URL are non-empty; Builder defaults
        // both to empty, so it stays hidden unless setLink supplied them.
        if (linkText.length() == 0 || linkUrl.length() == 0) {
            linkView.setVisibility(View.GONE);
        } else {
            linkView.setVisibility(View.VISIBLE);
            linkView.setOnClickListener((v) -> onLinkClick(args, linkUrl, v));
            linkView.setText(linkText);
        }

        String link2Text = args.getString("_P_LINK2_TEXT");

        // The second link needs only text, and it is checked for null as well as for empty.
        if (link2Text == null || link2Text.length() == 0) {
            link2View.setVisibility(View.GONE);
        } else {
            link2View.setVisibility(View.VISIBLE);
            link2View.setOnClickListener((v) -> onLink2Click(args, v));
            link2View.setText(link2Text);
        }

        // Visibility depends on the displayed text, so a null or empty bundle string hides the
        // view.
        mainWarningView.setVisibility(mainWarningView.getText().length() == 0 ? View.GONE : View.VISIBLE);
        hintView.setVisibility(hintView.getText().length() == 0 ? View.GONE : View.VISIBLE);
        subWarningView.setVisibility(subWarningView.getText().length() == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    protected int computeWidth() {
        int w = StringUtils.getScreenWidth(requireDialog().getWindow().getWindowManager());

        // Two thirds of the screen width, dividing first: 1000 px gives 333 × 2 = 666.
        return 2 * (w / 3);
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
    }

    /**
     * Collects options into the argument bundle. Keys must match those read in onViewCreated.
     */
    public static class Builder {
        String title;
        String hint;
        String mainWarning;
        String subWarning;
        String linkText = "";
        String linkUrl = "";
        int linkType = 0;
        String okText = "확인";
        String cancelText = "취소";
        boolean showKeyboard;
        int inputHeight;
        int inputBackground;
        int inputGravity;
        AddOn[] dataList;
        String link2Text = "";
        /**
         * Type 2 is the only link2 type that onLink2Click acts on.
         */
        int link2Type = 2;
        String email;

        /**
         * Applied directly to the fragment in build rather than stored in the bundle.
         */
        boolean cancelable = true;

        /**
         * dataList gives one field per entry, in this order; with no entries, OK returns an empty
         * array.
         */
        public Builder(String title, AddOn... dataList) {
            this.title = title;
            this.dataList = dataList;
        }

        public void setInputHeight(int inputHeight) {
            this.inputHeight = inputHeight;
        }

        /**
         * The email is the address that verification opens with when the type is 2.
         */
        public void setLink2(String email, String text, int type) {
            this.email = email;
            this.link2Text = text;
            this.link2Type = type;
        }

        /**
         * Type 0 opens the URL as an image popup; any other type opens it externally.
         */
        public void setLink(int type, String text, String url) {
            this.linkText = text;
            this.linkType = type;
            this.linkUrl = url;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setShowKeyboard(boolean showKeyboard) {
            this.showKeyboard = showKeyboard;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public void setInputBackground(int inputBackground) {
            this.inputBackground = inputBackground;
        }

        public void setInputGravity(int inputGravity) {
            this.inputGravity = inputGravity;
        }

        public void setMainWarning(String mainWarning) {
            this.mainWarning = mainWarning;
        }

        public void setOkText(String okText) {
            this.okText = okText;
        }

        public void setSubWarning(String subWarning) {
            this.subWarning = subWarning;
        }
        
        /**
         * Every key written here is read in onViewCreated, onStart or the link handlers. Unset
         * builder fields go in as null, false or 0, and 0 for the input settings selects the
         * defaults.
         */
        public InputDialogFragment build() {
            Bundle args = new Bundle();
            
            args.putString("_P_TITLE", title);
            args.putString("_P_HINT", hint);
            args.putString("_P_MAIN_WARNING", mainWarning);
            args.putString("_P_SUB_WARNING", subWarning);

            args.putString("_P_LINK_TEXT", linkText);
            args.putString("_P_LINK_URL", linkUrl);
            args.putInt("_P_LINK_TYPE", linkType);

            args.putString("_P_OK_TEXT", okText);
            args.putString("_P_CANCEL_TEXT", cancelText);

            args.putBoolean("_P_SHOW_KEYBOARD", showKeyboard);

            args.putParcelableArray("_P_DATA_LIST", dataList);

            args.putString("_P_LINK2_TEXT", link2Text);
            args.putInt("_P_LINK2_TYPE", link2Type);
            args.putString("_P_EMAIL", email);

            args.putInt("_P_INPUT_HEIGHT", inputHeight);
            args.putInt("_P_INPUT_BACKGROUND", inputBackground);
            args.putInt("_P_INPUT_GRAVITY", inputGravity);

            InputDialogFragment df = new InputDialogFragment();

            df.setArguments(args);
            df.setCancelable(cancelable);
            
            return df;
        }
    }
}
