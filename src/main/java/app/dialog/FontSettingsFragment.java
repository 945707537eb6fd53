/*
 * Lets the user choose text size, font family, whether the pen guide is on, and guide scope;
 * previews each combination as a server-rendered image and saves the choice for the member.
 * onViewCreated binds the views, sizes the preview and installs listeners, then loadForm fetches
 * the stored settings. The load response calls applyOptions, which checks the radio buttons and
 * only then sets previewReady, so the first preview request goes out. Each later radio change runs
 * readOptions and then updatePreview. Saving sends the readOptions result as a create or a modify,
 * depending on whether formKey is empty; on success it notifies saveListener and dismisses.
 */
package app.dialog;

import app.R;
import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.FptSettingResponseParser;
import app.api.response.ImageUrlResponseParser;
import app.model.FontSettings;
import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

public class FontSettingsFragment extends BaseDialog {
    /**
     * Creates a bare instance with no arguments bundle, since nothing in this dialog reads
     * arguments.
     */
    public static class Factory {
        public FontSettingsFragment create() {
            return new FontSettingsFragment();
        }
    }
    
    /**
     * Receives the settings that were sent, and only after the save response reports success.
     */
    interface OnSaveListener {
        void onSave(FontSettings settings);
    }

    RadioButton smallSizeButton;
    RadioButton bigSizeButton;
    RadioButton gothicButton;
    RadioButton freeFontButton;
    RadioButton penGuideButton;
    RadioButton noneGuideButton;
    RadioButton simpleGuideButton;
    RadioButton allGuideButton;

    RadioGroup fontTypeGroup;
    RadioGroup fontSizeGroup;
    RadioGroup penGroup;
    RadioGroup guideGroup;

    ImageView previewImage;

    /**
     * Stays false until applyOptions has checked every group, so the check-change events raised
     * while applying send no preview request.
     */
    boolean previewReady = false;

    /**
     * Name of the stored settings from the load response. readOptions copies it into each
     * FontSettings it builds, and saveOptions chooses create when it is empty and modify when it
     * is not.
     */
    String formKey;

    OnSaveListener saveListener;

    /**
     * Sends the four option enum names to the preview endpoint and shows the returned image; it
     * does nothing before previewReady is set.
     */
    private void updatePreview(FontSettings options) {
        if (previewReady) {
            ApiRequest req = new ImageUrlResponseParser(getContext(), ImageUrlResponseParser.ImageMode.FORM_PREVIEW) {
                @Override
                public void onResponse(int posInRoot, ApiResponse2 res) {
                    // On success the message carries the image URL, and an empty URL clears the
                    // image. The URL, even an empty one, is stored as the view's tag, which
                    // onPreviewClick reads to open the large popup.
                    if (res.getResult().equals("Y")) {
                        String u = res.getMessage();
                        if (!StringUtils.isEmpty(u))
                            Picasso.get().load(Uri.parse(u)).fit().centerCrop().into(previewImage);
                        else
                            previewImage.setImageBitmap(null);
                        previewImage.setTag(u);
                    } else {
                        ToastUtil.show(getContext(), "해당하는 미리보기 이미지를 찾을 수 없습니다.");
                        previewImage.setImageBitmap(null);
                        previewImage.setTag(null);
                    }
                }
            };
            req.addParam("ui_fontsize", options.getTextSize().name());
            req.addParam("ui_font", options.getFontFamily().name());
            req.addParam("ui_guide_type", options.getDrawMode().name());
            req.addParam("ui_guide_scope", options.getViewMode().name());
            req.execute(true, false);
        }
    }

    private void loadForm() {
        // When the result is not Y, a fresh FontSettings with its defaults is applied instead, so
        // the dialog still becomes usable.
        ApiRequest req = new FptSettingResponseParser(getContext(), FptSettingResponseParser.Mode.VIEW) {
            @Override
            public void onResponse(int posInRoot, ApiResponse2 res) {
                FontSettings retrieved;
                if (res.getResult().equals("Y")) {
                    // A Y result must carry at least one entry; only the first is read.
                    retrieved = (FontSettings)(res.getList().get(0));
                } else {
                    retrieved = new FontSettings();
                }

                // Kept for later readOptions calls, whose name decides between create and modify
                // on save.
                formKey = retrieved.getName();
                applyOptions(retrieved);
            }
        };
        req.addParam("m_idx", PrefUtil.getMemberIndex(getContext()));
        req.execute(true, true);
    }

    private void onSaveClick(View v) {
        saveOptions(readOptions());
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onPreviewClick(View view) {
        // The tag holds the URL from the last successful preview; the popup opens only when it is
        // non-empty.
        Object tag = previewImage.getTag();
        if (tag != null && !StringUtils.isEmpty(tag.toString()))
            new ImagePopupFragment.ImagePopupBuilder("서식지 미리보기", tag.toString()).build().show(getChildFragmentManager(), ImagePopupFragment.class.getSimpleName());
    }

    private void setupListeners() {
        // Relies on the view fields bound in onViewCreated. Close and cancel share one listener,
        // so both only dismiss.
        getView().findViewById(R.id.btnOK).setOnClickListener(this::onSaveClick);
        View.OnClickListener storedListener = this::onCloseClick;
        getView().findViewById(R.id.btnClose).setOnClickListener(storedListener);
        getView().findViewById(R.id.btnCancel).setOnClickListener(storedListener);

        // One listener serves all four groups; every change rebuilds the settings from the buttons
        // and requests a new preview.
        RadioGroup.OnCheckedChangeListener storedCheckedListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // Turning the pen guide on enables the scope buttons and resets the scope to all.
                // Turning it off disables them but leaves their check in place. The clearCheck and
                // check calls re-enter this listener for guideGroup before the outer updatePreview
                // runs.
                if (group.getId() == R.id.setting_font_pen_group) {
                    setTextOptionsEnabled(id == noneGuideButton.getId());
                    if (id != noneGuideButton.getId()) {
                        guideGroup.clearCheck();
                        guideGroup.check(allGuideButton.getId());
                    }
                }
                updatePreview(readOptions());
            }
        };

        fontTypeGroup.setOnCheckedChangeListener(storedCheckedListener);
        fontSizeGroup.setOnCheckedChangeListener(storedCheckedListener);
        penGroup.setOnCheckedChangeListener(storedCheckedListener);
        guideGroup.setOnCheckedChangeListener(storedCheckedListener);        
        
        previewImage.setOnClickListener(this::onPreviewClick);
    }

    /**
     * Builds the settings from button states alone, mapping each pair to the first button's value
     * or the other's. Scope comes out NONE whenever the pen guide is off, whatever the scope group
     * shows: pen off with simple checked gives NONE, and pen on with simple checked gives SIMPLE.
     */
    protected FontSettings readOptions() {
        FontSettings options = new FontSettings();
        options.setName(formKey);
        options.setTextSize(smallSizeButton.isChecked() ? FontSettings.TextSize.SMALL : FontSettings.TextSize.BIG);
        options.setFontFamily(gothicButton.isChecked() ? FontSettings.FontFamily.GOTHIC : FontSettings.FontFamily.FREE);
        options.setDrawMode(penGuideButton.isChecked() ? FontSettings.DrawMode.PEN : FontSettings.DrawMode.NONE);
        if (noneGuideButton.isChecked())
            options.setViewMode(FontSettings.ViewMode.NONE);
        else
            options.setViewMode(simpleGuideButton.isChecked() ? FontSettings.ViewMode.SIMPLE : FontSettings.ViewMode.ALL);
        return options;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fpt_setting, container, false);
    }

    /**
     * The name itself is not sent; it only chooses SAVE when empty and MODIFY otherwise. On
     * success the listener gets this same options object and the dialog closes. On failure the
     * server message is shown and the dialog stays open.
     */
    protected void saveOptions(FontSettings options) {
        ApiRequest req = new FptSettingResponseParser(getContext(), StringUtils.isEmpty(options.getName()) ? FptSettingResponseParser.Mode.SAVE : FptSettingResponseParser.Mode.MODIFY) {
            @Override
            public void onResponse(int posInRoot, ApiResponse2 res) {
                if (res.getResult().equals("Y")) {
                    ToastUtil.show(getContext(), "설정이 저장되었습니다.");
                    if (saveListener != null) {
                        saveListener.onSave(options);
                    }
                    dismiss();
                } else {
                    (new MessageDialog(getContext())).setMessage(res.getMessage()).setPositiveButton(null).show();
                }
            }
        };
        req.addParam("m_idx", PrefUtil.getMemberIndex(getContext()));
        req.addParam("fpt_font_size", options.getTextSize().name());
        req.addParam("fpt_font_type", options.getFontFamily().name());
        req.addParam("fpt_guide_type", options.getDrawMode().name());
        req.addParam("fpt_guide_scope", options.getViewMode().name());
        req.execute(true, true);
    }

    /**
     * The pen group is checked before the guide group because checking the pen button makes the
     * listener reset the scope to all; checking the guide group afterwards restores the stored
     * scope. Any scope other than SIMPLE, NONE included, shows as all.
     */
    protected void applyOptions(FontSettings options) {
        if (options.getTextSize() == FontSettings.TextSize.SMALL) {
            fontSizeGroup.check(smallSizeButton.getId());
        } else {
            fontSizeGroup.check(bigSizeButton.getId());
        }

        if (options.getFontFamily() == FontSettings.FontFamily.GOTHIC) {
            fontTypeGroup.check(gothicButton.getId());
        } else {
            fontTypeGroup.check(freeFontButton.getId());
        }

        if (options.getDrawMode() == FontSettings.DrawMode.PEN) {
            penGroup.check(penGuideButton.getId());
        } else {
            penGroup.check(noneGuideButton.getId());
        }

        if (options.getViewMode() == FontSettings.ViewMode.SIMPLE) {
            guideGroup.check(simpleGuideButton.getId());
        } else {
            guideGroup.check(allGuideButton.getId());
        }

        // setTextOptionsEnabled is called directly because a group check on a button that is
        // already checked raises no change event that would do it.
        penGuideButton.setChecked(options.getDrawMode() == FontSettings.DrawMode.PEN);
        noneGuideButton.setChecked(options.getDrawMode() == FontSettings.DrawMode.NONE);
        setTextOptionsEnabled(options.getDrawMode() == FontSettings.DrawMode.NONE);

        allGuideButton.setChecked(options.getViewMode() != FontSettings.ViewMode.SIMPLE);
        simpleGuideButton.setChecked(options.getViewMode() == FontSettings.ViewMode.SIMPLE);

        // Set only after every group is checked, so the change events above skipped their preview;
        // this call sends the single first request.
        previewReady = true;
        updatePreview(options);
    }

    // true disables the guide scope buttons
    protected void setTextOptionsEnabled(boolean enabled) {
        // Disabled scope buttons are also drawn at half opacity (0.5), enabled ones at full
        // opacity.
        allGuideButton.setEnabled(!enabled);
        simpleGuideButton.setEnabled(!enabled);

        allGuideButton.setAlpha(enabled ? 0.5f  : 1.0f);
        simpleGuideButton.setAlpha(enabled ? 0.5f  : 1.0f);

    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        smallSizeButton = getView().findViewById(R.id.setting_font_size_small);
        bigSizeButton = getView().findViewById(R.id.setting_font_size_large);
        gothicButton = getView().findViewById(R.id.setting_font_style_gothic);
        freeFontButton = getView().findViewById(R.id.setting_font_style_free);
        penGuideButton = getView().findViewById(R.id.setting_font_pen_yes);
        noneGuideButton = getView().findViewById(R.id.setting_font_pen_no);
        simpleGuideButton = getView().findViewById(R.id.setting_guide_type_simple);
        allGuideButton = getView().findViewById(R.id.setting_guide_type_all);
        fontTypeGroup = getView().findViewById(R.id.setting_font_style_group);
        fontSizeGroup = getView().findViewById(R.id.setting_font_size_group);
        penGroup = getView().findViewById(R.id.setting_font_pen_group);
        guideGroup = getView().findViewById(R.id.setting_guide_type_group);
        previewImage = getView().findViewById(R.id.preview_image);

        // The preview height is half of 80% of the screen height, and 80% is also what
        // computeHeight gives the dialog; a 2000 px screen gives 1600 and a preview of 800 px.
        int size = (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, size / 2
        );
        previewImage.setLayoutParams(params);

        // Each font button is drawn in the typeface it selects, loaded from the asset file its
        // enum names.
        gothicButton.setTypeface(Typeface.createFromAsset(
            getContext().getAssets(), FontSettings.FontFamily.GOTHIC.getFileName()
        ));
        freeFontButton.setTypeface(Typeface.createFromAsset(
            getContext().getAssets(), FontSettings.FontFamily.FREE.getFileName()
        ));

        // Listeners go in before loadForm because the load response checks the groups, and the
        // pen-group listener sets the scope buttons' state.
        setupListeners();
        loadForm();
    }

    @Override
    protected int computeHeight() {
        return (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.8);
    }

    @Override
    protected int computeWidth() {
        // Full screen width minus dialog_padding on both sides; 1080 px with 32 px padding gives
        // 1016 px.
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) -
            getContext().getResources().getDimensionPixelSize(R.dimen.dialog_padding) * 2;
    }

    public void setSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }
}
