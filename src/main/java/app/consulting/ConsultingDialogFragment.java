/*
 * Dialog for saving a consulting record for either a mobile or a cable item. The mode is fixed by
 * which builder constructor is used and is passed in the arguments. Saving runs as a chain.
 * submitForm copies the form into the record, and a background thread copies the picked photo and
 * signature into public Pictures storage. startOverwriteSave then asks the server about the
 * customer name, and OverwriteSaveTask leads to saveConsultation with an empty key for a new save
 * or a chosen record's key for a modify. Close buttons and the back key both go through
 * confirmClose.
 */
package app.consulting;

import app.R;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.MenuSettings;
import app.dialog.BaseDialog;
import app.model.CableRecord;
import app.model.ItemRecord;
import app.model.MobileItem;
import app.util.FileCopier;
import app.util.FormDataWriter;
import app.util.MessageDialog;
import app.util.PhotoPicker;
import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public class ConsultingDialogFragment extends BaseDialog implements View.OnClickListener{

    /**
     * Bundle keys under which the builder stores the records. build always writes both keys, and
     * the one that does not match the mode holds null.
     */
    public static String MOBILE_DATA_KEY = "_P_DATA_MOBILE";
    public static String CABLE_DATA_KEY = "_P_DATA_CABLE";

    EditText nameField, phoneField, emailField;
    ImageView photoView;
    MobileItem mobileData;
    CableRecord cableData;

    /**
     * True selects mobileData and false selects cableData. Every save path picks its record by
     * this flag.
     */
    boolean mobileMode;
    private PhotoPicker photoPicker;
    /**
     * photoUri and signUri start as null and are set only by the copy callbacks. saveConsultation
     * passes whatever they hold at that moment to FormDataWriter.
     */
    private String photoUri = null;
    private String signUri = null;
    private boolean dirty = false;

    //android 버전에 따른 이미지 채우기
    private void copyToPictures(String imagePath, String storeFileName, FileCopier.CopyCallback copy){
        // On Android 11 (R) and later the image goes through MediaStore. A row is inserted under
        // Pictures/SampleStore with IS_PENDING=1 so it stays hidden while being written. The bytes
        // are copied into its descriptor, then the row is published and its _ID is read back to
        // build the URI given to the callback.
        String relative_path;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            ContentValues values=new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME,storeFileName);
            // Only a .png suffix gives image/png. Every other path, .jpg included, is labelled
            // image/jpeg.
            values.put(MediaStore.MediaColumns.MIME_TYPE,imagePath.endsWith(".png") ? "image/png" : "image/jpeg");
            values.put(MediaStore.MediaColumns.IS_PENDING,1);
            relative_path = Environment.DIRECTORY_PICTURES + "/SampleStore";
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,relative_path);
            ContentResolver resolver = getActivity().getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);

            // insert can return null. In that case nothing is copied and the callback is never
            // called.
            if(uri != null && uri.getPath()!=null){
                try {
                    ParcelFileDescriptor pdf = resolver.openFileDescriptor(uri,"w");
                    FileCopier copier = new FileCopier();
                    File imageFile = new File(imagePath);
                    File imageStoreFile = new File(uri.getPath());
                    copier.copyToDescriptor(imageFile, pdf, imageStoreFile, new FileCopier.CopyCallback() {
                        @Override
                        public void onCopied(File movedPhoto) {
                            String[] projection = {MediaStore.Images.Media._ID};
                            // values is reused here. Clearing it drops the name, type and path so
                            // that the update only sets IS_PENDING back to 0.
                            values.clear();
                            values.put(MediaStore.Images.Media.IS_PENDING,0);
                            resolver.update(uri,values,null,null);

                            // Without a callback the row is still published, but the ID lookup is
                            // skipped.
                            if(copy  != null) {
                                Cursor c = resolver.query(uri, projection, null, null, null);
                                c.moveToFirst();
                                int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                                long id = c.getLong(columnIndex);
                                Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                c.close();
                                File storeFile = new File(contentUri.getPath());
                                copy.onCopied(storeFile);
                            }
                        }
                    });
                } catch (FileNotFoundException e) {
                    // A failed open is only logged, and the callback is not called.
                    e.printStackTrace();
                }
            }
        } else {
            // Before R the file is copied straight into a SampleStore folder on shared external
            // storage, with copy passed on as the callback.
            File file1 = new File(imagePath);
            File file2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleStore", storeFileName);
            FileCopier copier = new FileCopier();
            copier.copyFile(file1, file2, copy);
        }
    }
    private void setPhotoUri(File file){
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            photoUri = "content://media" + file.getAbsolutePath();
        } else {
            photoUri = "file://" + file.getAbsolutePath();
        }
    }
    /**
     * Same rule as setPhotoUri, applied to the signature image.
     */
    private void setSignUri(File file){
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            signUri = "content://media" + file.getAbsolutePath();
        } else {
            signUri = "file://" + file.getAbsolutePath();
        }
    }

    private void uploadImages(){
        String picturesDir;

        // The tag holds the picked photo's path. onViewCreated sets it to "", so no photo copy
        // happens until one is picked.
        if (photoView.getTag() != null && !StringUtils.isEmpty(photoView.getTag().toString())) {
            // Store names are the current time in milliseconds plus .jpg. The signature gets
            // _sign.png instead.
            picturesDir = System.currentTimeMillis() + ".jpg";
            copyToPictures(photoView.getTag().toString(),picturesDir, file -> setPhotoUri(file));
        }

        // getLimit on the active record is used as the signature image path. An empty value skips
        // the signature copy.
        ItemRecord data = mobileMode ? mobileData : cableData;
        String sign = data.getLimit();
        if (!StringUtils.isEmpty(sign)) {
            picturesDir = System.currentTimeMillis() + "_sign.png";
            copyToPictures(sign, picturesDir, file -> setSignUri(file));
        }

        // Runs on the thread started by submitForm, once both copies have been started.
        startOverwriteSave();
    }

    private void submitForm() {
        String name = nameField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String email = emailField.getText().toString().trim();

        // Only the customer name is required. Phone and email may be empty.
        if (StringUtils.isEmpty(name) ) {
            ToastUtil.show(getContext(), "고객명을 입력해주세요.");
            nameField.requestFocus();
        } else {
            if (mobileMode) {
                // The name slot gets the logged-in member index, code gets the customer name, kind
                // gets the phone text and group gets the email. The phone text is whatever the
                // field shows, so it may contain dashes if it was formatted.
                mobileData.setName(PrefUtil.getMemberIndex(getContext()));
                mobileData.setCode(name);
                mobileData.setKind(phone);
                mobileData.setGroup(email);
            } else {
                cableData.setName(PrefUtil.getMemberIndex(getContext()));
                cableData.setCode(name);
                cableData.setKind(phone);
                cableData.setGroup(email);
            }
            // Image copying and the request that follows run on a new thread, not the UI thread.
            new Thread(()->uploadImages()).start();
        }
    }

    private void onSaveResult(int index, ApiResponse2 response) {
        // "Y" means the server saved the record. Any other result shows the server's message and
        // leaves the form open.
        if (response.getResult().equals("Y")) {
            clearForm();
        } else {
            ToastUtil.show(getContext(), response.getMessage());
        }
    }
    /**
     * Package-level entry points that let OverwriteAction and OverwriteSaveTask reach the private
     * save methods. requestSaveFor passes a record key for a modify, and saveNewFor passes an
     * empty key for a new save.
     */
    static void requestSaveFor(ConsultingDialogFragment consultingDialogFragment, String value) {
        consultingDialogFragment.requestSave(value);
    }

    private void requestSave(String value) {
        saveConsultation(value);
    }

    static void saveNewFor(ConsultingDialogFragment consultingDialogFragment) {
        consultingDialogFragment.saveNew();
    }
    private void saveNew() {
        saveConsultation("");
    }

    private void saveConsultation(String key) {
        ItemRecord entity = mobileMode ? mobileData : cableData;
        // The entity is chosen first, but the guard stops only when both records are null, and
        // then shows a no-data toast.
        if(mobileData == null && cableData == null) {
            ToastUtil.show(getContext(), "데이터 정보가 없습니다.");
            return;
        }

        MenuSettings.MenuType menuType;
        // An empty key means a new record. Any other key means a modify of that record.
        if (StringUtils.isEmpty(key)) {
            menuType = MenuSettings.MenuType.CONSULTING_SAVE;
        } else {
            menuType = MenuSettings.MenuType.CONSULTING_MODIFY;
        }

        // Sizes are whole megabytes, truncated. A 9.9 MB file (10380902 bytes) gives
        // 10380902/1024/1024 = 9 and passes, while a 10 MB file gives 10 and is rejected. A
        // missing path has length 0 and gives 0.
        int avatarSize = 0;
        int signSize = 0;
        if (photoView.getTag() != null){
            File avatarFile = new File(photoView.getTag().toString());
            long avatarLength = avatarFile.length();
            avatarSize = (int) (avatarLength / 1024 / 1024);
        }
        if (entity != null && entity.getLimit() != null){
            File signFile = new File(entity.getLimit());
            long signLength = signFile.length();
            signSize = (int) (signLength / 1024 / 1024);
        }

        // The size limit applies only to new saves. A modify skips the check.
        if (menuType == MenuSettings.MenuType.CONSULTING_SAVE && (avatarSize > 9 || signSize > 9)) {
            new MessageDialog(context).setMessage("첨부한 이미지의 크기가 너무 커서 업로드할 수 없습니다.\n이미지를 변경하신 후 다시 시도해주세요.").setPositiveButton(null).show();
        } else {
            // FormDataWriter reports the server reply to onSaveResult.
            FormDataWriter.saveForm(context, mobileMode, false, entity, key, signUri, photoUri, (index, response) -> onSaveResult(index, response));
        }
    }

    private void startOverwriteSave() {
        // The trimmed customer name is the lookup key, sent as ds_data_1 in mobile mode or
        // cb_data_1 in cable mode. When the name is empty no parameter is added, but the request
        // is still sent.
        String key = nameField.getText().toString().trim();
        // OverwriteSaveTask.onResponse picks the next step: either the overwrite prompt or a new
        // save.
        ApiRequest request = new OverwriteSaveTask(ConsultingDialogFragment.this, getContext(), mobileMode, MenuSettings.MenuType.CONSULTING_OVERWRITE, key);

        if (!StringUtils.isEmpty(key)) {
            if (mobileMode) {
                request.addParam("ds_data_1", key);
            } else {
                request.addParam("cb_data_1", key);
            }
        }
        request.execute(true, true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_save_consulting, container, false);
    }

    protected void clearForm(){
        String contentText = "상담 내용이 저장되었습니다.\n저장하신 내용은 불러오기 메뉴에서 확인 가능합니다.";
        ToastUtil.show(getContext(), contentText);

        // The picked photo file is deleted through the picker and the tag is reset before the
        // fields are emptied and the dialog closes.
        if (photoView.getTag() != null &&!StringUtils.isEmpty(photoView.getTag().toString())) {
            photoPicker.deletePhoto(photoView.getTag().toString());
            photoView.setTag(null);
        }
        nameField.setText("");
        phoneField.setText("");
        emailField.setText("");
        dismiss();
    }

    public void confirmClose() {
        // When all three fields are empty there is nothing to lose, so the dialog closes without
        // asking. Otherwise a confirmation dialog is shown, and only its positive button
        // dismisses.
        if(StringUtils.isEmpty(nameField.getText().toString()) && StringUtils.isEmpty(phoneField.getText().toString()) && StringUtils.isEmpty(emailField.getText().toString())){
            dismiss();
        } else {
            new MessageDialog(getContext()).setMessage("창을 닫으면 정보는 저장되지 않습니다.\n닫으시겠습니까?").setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            }).setNegativeButton(null).show();
        }
    }

    public PhotoPicker getPhotoPicker() {
        return photoPicker;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are those written by ConsultingFragmentBuilder.build.
        mobileMode = getArguments().getBoolean("isMobileMode");
        mobileData = (MobileItem) StringUtils.getExtra(getArguments(), ConsultingDialogFragment.MOBILE_DATA_KEY, MobileItem.class);
        cableData = (CableRecord) StringUtils.getExtra(getArguments(), ConsultingDialogFragment.CABLE_DATA_KEY, CableRecord.class);

        photoView = getView().findViewById(R.id.iv_avatar);
        // An empty tag means no photo has been picked. The picker listener replaces it with the
        // chosen path.
        photoView.setTag("");

        nameField = getView().findViewById(R.id.text_input_name);
        phoneField = getView().findViewById(R.id.text_input_phone);
        emailField = getView().findViewById(R.id.text_input_email);

        getView().findViewById(R.id.btn_close).setOnClickListener(this);
        getView().findViewById(R.id.btn_save).setOnClickListener(this);
        getView().findViewById(R.id.btn_break).setOnClickListener(this);

        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag keeps the number without dashes, so typing 010-1234 stores 0101234. Each
                // setText in the focus listener also passes through here, so the tag is stripped
                // again after formatting.
                phoneField.setTag(s.toString().replace("-",""));
            }
        });

        phoneField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus in shows the raw digits for editing. Focus out shows the number formatted
                // with Korean rules. If formatNumber returns null the field becomes "", and
                // through the watcher the tag does too.
                if(phoneField.getTag() != null){
                    if (hasFocus) {
                        phoneField.setText(phoneField.getTag().toString());
                    } else {
                        String phoneNumber = phoneField.getTag().toString();
                        String formattedNumber = PhoneNumberUtils.formatNumber(phoneNumber, Locale.KOREA.getCountry());
                        formattedNumber = (formattedNumber == null) ? "" : PhoneNumberUtils.formatNumber(phoneField.getTag().toString(), Locale.KOREA.getCountry());
                        phoneField.setText(formattedNumber);
                    }
                }
            }
        });

        // The picker observes this fragment's lifecycle and shows picked images in photoView.
        photoPicker = new PhotoPicker(requireActivity(), requireActivity().getActivityResultRegistry(), false);
        getLifecycle().addObserver(photoPicker);
        getPhotoPicker().setImageView(photoView);
        getPhotoPicker().setListener(new PhotoPicker.ResultListener() {
            @Override
            public void onPhotoPicked(String path) {
                photoView.setTag(path);
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPhotoPicker().showPickerDialog();
            }
        });

        // Prefill: getStartTime supplies the customer name and getEndTime the phone number. With
        // no record both stay empty.
        String customerName = "";
        String phoneNumber = "";
        if (mobileMode) {
            customerName = mobileData == null ? "" : mobileData.getStartTime();
            phoneNumber = mobileData == null ? "" : mobileData.getEndTime();
        } else {
            customerName = cableData == null ? "" : cableData.getStartTime();
            phoneNumber = cableData == null ? "" : cableData.getEndTime();
        }
        nameField.setText(customerName);
        // The raw number goes into the tag first, then the field shows its formatted form. That
        // setText triggers the watcher, which rewrites the tag without dashes.
        phoneField.setTag(phoneNumber);

        String formattedNumber = phoneField.getTag() == null ? null : PhoneNumberUtils.formatNumber(phoneField.getTag().toString(), Locale.KOREA.getCountry());
        formattedNumber = (formattedNumber == null) ? "" : PhoneNumberUtils.formatNumber(phoneField.getTag().toString(), Locale.KOREA.getCountry());
        phoneField.setText(phoneField.getTag() == null ? "" : formattedNumber);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key is consumed and routed to confirmClose, so back goes through the same check
        // as the close buttons.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    confirmClose();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Both close buttons confirm. The only other view registered with this listener is
        // btn_save.
        if (v.getId() == R.id.btn_break || v.getId() == R.id.btn_close) {
            confirmClose();
        } else {
            submitForm();
        }
    }

    @Override
    protected int computeWidth() {
        // The dialog spans the screen width minus a margin. computeHeight does the same with the
        // vertical margin.
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - getResources().getDimensionPixelSize(R.dimen.dialog_margin);
    }

    @Override
    protected int computeHeight() {
        return StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - getResources().getDimensionPixelSize(R.dimen.dialog_margin_vertical);
    }

    /**
     * The chosen constructor fixes the mode, and build passes it together with both record keys.
     */
    public static class ConsultingFragmentBuilder{
        boolean isMobileMode;
        MobileItem mobileData;
        CableRecord cableData;

        public ConsultingFragmentBuilder(MobileItem mobileData) {
            this.isMobileMode = true;
            this.mobileData = mobileData;
        }

        public ConsultingFragmentBuilder(CableRecord cableData) {
            this.isMobileMode = false;
            this.cableData = cableData;
        }

        public ConsultingDialogFragment build() {
            Bundle args = new Bundle();
            args.putBoolean("isMobileMode", isMobileMode);
            args.putParcelable(MOBILE_DATA_KEY,mobileData);
            args.putParcelable(CABLE_DATA_KEY,cableData);

            ConsultingDialogFragment fragment = new ConsultingDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
