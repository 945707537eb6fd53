/*
 * Drives a consultation booking form with date, consultant, photo, phone and name views. bindViews
 * must run first, because the other methods touch those fields and only setValues checks them for
 * null. The consultant comes from a member-view request: refresh fills it from the first tag and
 * first category, while tapping the consultant view offers every non-empty tag plus a clear option
 * and a manual-entry option. Each choice reaches the ValueSetListener as a consultant id and a
 * time string. A picked date, which must be today or later, is kept as a Calendar in the date
 * view's tag and read back by getSelectedDate.
 */
package core.monkeysphone;

import app.util.ResultListener;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.util.PrefUtil;

import app.model.AddOn;
import app.model.OptionRow;
import app.model.MediaItem;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.MemberRequest;

import app.dialog.InputDialogFragment;

import app.spinner.OptionDialog;

import app.picker.ImagePickerDialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DateConsultFormHelper {
    /**
     * Used as the context for requests, toasts and dialogs, and for its support fragment manager.
     */
    private AppCompatActivity activity;
    private TextView dateView;
    private TextView consultView;
    private  EditText nameEdit;
    private  EditText phoneEdit;
    /**
     * Its tag holds the picked file's absolute path, or null when no photo is chosen.
     */
    private ImageView imageView;


    private DatePickerDialog.OnDateSetListener dateListener;
    /**
     * Told the consultant id and time after each fetch or pick; may be null, so every call site
     * checks it.
     */
    private ValueSetListener valueListener;

    public DateConsultFormHelper(AppCompatActivity activity){
        this.activity = activity;
    }

    /**
     * An empty id with an empty time means cleared or not found; manual entry passes the typed id
     * with an empty time.
     */
    public interface ValueSetListener{
        void onValuesSet(String consultId, String selectedTime);
    }


    /**
     * Clears the photo and both edits, moves focus to the photo view, then resets the date to
     * today and fetches the consultant again.
     */
    public void reset(){
        imageView.setTag(null);
        imageView.setImageBitmap(null);

        this.phoneEdit.setText("");
        this.phoneEdit.clearFocus();
        this.nameEdit.setText("");
        this.nameEdit.clearFocus();
        imageView.requestFocus();

        displayDate(Calendar.getInstance());
        refresh();

    }


    /**
     * Called only after a valid date is picked in the date dialog, once the view's text and tag
     * are updated.
     */
    public void setDateListener(DatePickerDialog.OnDateSetListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * The null checks let this run before bindViews without failing.
     */
    public void setValues(String name, String phone){
        if(this.nameEdit!=null)
            this.nameEdit.setText(name);
        if(this.phoneEdit!=null)
            this.phoneEdit.setText(phone);
    }

    /** The saved consultation's customer name and phone, as the restore step hands them over. */
    public void setDateRange(String name, String phone) {
        setValues(name, phone);
    }

    /**
     * Formats the date as yyyy-MM-dd with zero padding. Calendar months are 0-based, so month < 9
     * means the shown month is below 10; for example, MONTH 8 shows as 09. The Calendar object
     * itself goes into the tag for getSelectedDate.
     */
    public void displayDate(Calendar calendar){
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day  = calendar.get(Calendar.DAY_OF_MONTH);

        dateView.setText(""+year+"-"+(month < 9 ? "0"+(month+1) : (month+1))+"-"+ (day < 10 ?  "0"+day : day ));
        dateView.setTag(calendar);
    }

    public void setValueListener(ValueSetListener valueListener) {
        this.valueListener = valueListener;
    }
    
    /**
     * The date resets at once, while the consultant arrives later, when the request answers.
     */
    public void refresh(){
        displayDate(Calendar.getInstance());
        fetchConsultInfo();
    }



    private interface ConsultResultListener {
        void onConsultResult(MediaItem consultInfo);
    }
    /**
     * A null consultInfo or empty arrays throw inside the try blocks and leave both values empty,
     * so the listener is still called.
     */
    private void fetchConsultInfo(){
        requestConsultList(new ConsultResultListener() {
            @Override
            public void onConsultResult(MediaItem consultInfo) {
                String consultId = "";
                String times = "";
                try{
                    consultId = consultInfo.getTags()[0];
                } catch ( Exception e){
                    // DO NOTHING
                }
                try{
                    times = consultInfo.getCategories()[0];
                } catch ( Exception e){
                    // DO NOTHING
                }
                consultView.setText(StringUtils.isEmpty(consultId) ? "" : consultId);
                if(valueListener!=null) {
                    valueListener.onValuesSet(consultId, times);
                }
            }
        });
    }




    /**
     * Must be called with the form's root view before any method that reads the bound fields.
     */
    public void bindViews(View view){

        dateView = view.findViewById(R.id.consult_date_view);
        consultView = view.findViewById(R.id.consult_name_view);
        imageView = view.findViewById(R.id.normal_photo_view);
        phoneEdit = view.findViewById(R.id.normal_phone_edit);
        nameEdit = view.findViewById(R.id.normal_name_edit);

        // With focus turned off, these two views act through their click listeners rather than
        // keyboard input.
        dateView.setFocusableInTouchMode(false);
        consultView.setFocusable(false);

        consultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestConsultList(new ConsultResultListener() {
                    @Override
                    public void onConsultResult(MediaItem consultInfo) {
                        // values holds the labels to show. indexes holds, for each non-empty tag,
                        // its position in the tags array, so skipped empty tags do not misalign
                        // the categories.
                        final ArrayList<String> values = new ArrayList<>();
                        final ArrayList<Integer> indexes = new ArrayList<>();

                        if (consultInfo != null) {
                            String[] tags = consultInfo.getTags();
                            for (int i = 0; i < tags.length; i++) {
                                if (!StringUtils.isEmpty(tags[i])) {
                                    values.add(tags[i]);
                                    indexes.add(i);
                                }
                            }
                        }
                        // Inserting the clear option at 0 shifts each tag label by one, so a tag
                        // at dialog position p maps to indexes.get(p - 1). For example, tags {A,
                        // empty, B} give values [clear, A, B, manual] and indexes [0, 2], and
                        // picking position 2 reads category 2.
                        values.add(0, "미적용");
                        values.add("직접입력");
                        OptionDialog.Builder dialogBuilder = new OptionDialog.Builder(OptionRow.toStringArray(values));
                        final OptionDialog dialog = dialogBuilder.build();

                        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0 || position == values.size() - 1) {
                                    // First item clears the value, last item asks for manual input

                                    if (position == 0) {
                                        consultView.setText("");
                                        if (valueListener != null) {
                                            valueListener.onValuesSet("", "");
                                        }
                                    } else {
                                        AddOn addOn = new AddOn(1, true);
                                        addOn.setDescription("상담사를 입력해주세요.");

                                        // Manual entry opens a one-field input dialog. The first
                                        // result becomes the consultant id with an empty time, and
                                        // the dialog dismisses itself after reporting.
                                        InputDialogFragment.Builder inputBuilder = new InputDialogFragment.Builder("상담사 정보 입력", addOn);
                                        inputBuilder.setHint("상담사를 입력해주세요.");
                                        InputDialogFragment inputDialog = inputBuilder.build();
                                        inputDialog.setResultListener(new ResultListener() {
                                            @Override
                                            public void onResult(DialogFragment fragment, String[] results) {
                                                consultView.setText(results[0]);
                                                if (valueListener != null) {
                                                    valueListener.onValuesSet(results[0], "");
                                                }
                                                fragment.dismiss();
                                            }
                                        });
                                        inputDialog.show(activity.getSupportFragmentManager(), InputDialogFragment.class.getSimpleName());
                                    }
                                } else {
                                    String consultId = values.get(position);
                                    // Categories are read in parallel with tags, at the tag index
                                    // kept for each option.
                                    String times = consultInfo.getCategories()[indexes.get(position - 1)];

                                    consultView.setText(consultId);
                                    if (valueListener != null) {
                                        valueListener.onValuesSet(consultId, times);
                                    }
                                }
                            }
                        });
                        dialog.show(activity.getSupportFragmentManager(), OptionDialog.class.getSimpleName());
                    }
                });

            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the digits without dashes in the tag. The setText calls in the focus
                // listener re-trigger this watcher, so the tag is derived again from each new
                // text.
                phoneEdit.setTag(s.toString().replace("-",""));
            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the field has focus it shows the raw digits for editing. On leaving it,
                // they are formatted for Korea, and a null format result leaves the field empty.
                // Nothing changes until the watcher has set a tag.
                if(phoneEdit.getTag()!=null){
                    if(hasFocus){
                        phoneEdit.setText(phoneEdit.getTag().toString());
                    } else {
                        String unformat = phoneEdit.getTag().toString();
                        String formatted = PhoneNumberUtils.formatNumber(unformat, Locale.KOREA.getCountry()) == null ? "" : PhoneNumberUtils.formatNumber(phoneEdit.getTag().toString(), Locale.KOREA.getCountry());
                        phoneEdit.setText(formatted);
                    }
                }
            }
        });

        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next or Done moves focus to the name field. Returning true consumes every editor
                // action, not just those two.
                if(actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE){
                    nameEdit.requestFocus();
                }
                return true;
            }
        });

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        // 이전 날짜 선택 불가능 하도록 만든다~
                        Calendar now = Calendar.getInstance();
                        // Cloning now keeps the current time of day, so picking today equals now
                        // and passes the before check, while any earlier day fails.
                        Calendar selected =(Calendar) now.clone();
                        selected.set(year,month,day);
                        if(selected.before(now)){
                            ToastUtil.showToast(activity,"오늘보다 이전으로 선택할 수 없습니다.\n개통일을 다시 선택해주세요.");
                            return;
                        }

                        // Same yyyy-MM-dd format as displayDate; the tag gets the picked Calendar
                        // for getSelectedDate.
                        dateView.setText(""+year+"-"+(month < 9 ? "0"+(month+1) : (month+1))+"-"+(day < 10 ? "0"+day : day));
                        dateView.setTag(selected);
                        if(dateListener!=null)
                            dateListener.onDateSet(datePicker, year,month,day);
                    }
                });
            }
        });
        // Initial display of today. Here the month is incremented first, so the padding test is
        // month < 10, unlike in displayDate.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dateView.setText("" + year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
        dateView.setTag(calendar);

        imageView.setOnClickListener(new View.OnClickListener() {

            // Loads the picked file into the view without Picasso memory caching and records its
            // path in the tag.
            private void onFileSelected(File file){
                Picasso.get()
                        .load(file)
                        .fit()
                        .centerInside()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(imageView);
                imageView.setTag(file.getAbsolutePath());
            }

            private void clearImage(){
                imageView.setImageBitmap(null);
                imageView.setTag(null);
            }

            @Override
            public void onClick(View v) {
                ImagePickerDialog dialog = ImagePickerDialog.newInstance();
                dialog.setFileCallback(this::onFileSelected);


                // Cancelling the picker also removes any previously chosen photo.
                dialog.setCancelCallback(this::clearImage);
                dialog.show(activity.getSupportFragmentManager(), ImagePickerDialog.class.getSimpleName());
            }
        });
    }

    /**
     * Sends a member-view request with the stored member index. On result code Y the first
     * response item is passed on; on any other code the listener gets null.
     */
    protected void requestConsultList(final ConsultResultListener listener){
        ApiRequest req = new MemberRequest(activity, MemberRequest.MemberRequestType.MEMBER_VIEW) {

            @Override
            public void onResponse(int what, ApiResponse2 response) {

                MediaItem consultInfo = null;
                if(response.getResultCode().equals("Y")){
                    consultInfo = (MediaItem) response.getItems().get(0);
                }
                if(listener!=null)
                    listener.onConsultResult(consultInfo);
            }
        };
        req.putParam("m_idx", PrefUtil.getMemberIndex(activity));
        req.execute(true, true);
    }

    /**
     * Opens a picker preset to today. An earlier day shows a toast and reopens the picker instead
     * of calling listener, so listener only ever sees today or later.
     */
    private void showDatePickerDialog(Activity activity,final DatePickerDialog.OnDateSetListener listener){
        final Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // 이전 날짜 선택 불가능 하도록 만든다~
                Calendar selected =Calendar.getInstance();
                selected.set(year,month,day);
                if(selected.before(today)){
                    ToastUtil.showToast(activity,"이전 날짜로 설정할 수 없습니다. 다시 설정해주세요.");
                    showDatePickerDialog(activity, listener);
                    return;
                }
                listener.onDateSet(datePicker,year,month,day);
            }
        }, today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    /**
     * Returns a new Calendar copying the tag's time, so callers cannot change the stored one.
     * Without a tag it is simply now, and a tag of another type is caught and logged, which also
     * falls back to now.
     */
    public Calendar getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        try{
            if(dateView.getTag()!=null){
                calendar.setTime(((Calendar)dateView.getTag()).getTime());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return calendar;
    }
}
