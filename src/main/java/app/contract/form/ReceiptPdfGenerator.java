/*
 * Builds the printable set of documents for one contract. The constructor keeps only items with a
 * positive status in five groups: consultation sheets, pre-application forms, general forms, guide
 * books and materials. It moves the done-counter of each non-empty group from -1 to 0. run then
 * starts screen captures, PDF downloads and image downloads on worker threads. Each finished or
 * failed unit stores its file under a "group.page" key in its group's map, bumps the counter and
 * calls collectAndFinish. Once isAllDone holds, the files are sorted, merged and then previewed,
 * printed, uploaded or shared on the UI thread.
 */
package app.contract.form;

import core.monkeysphone.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.FileDownloadTask;
import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.PrefUtil;
import app.util.PrintUploader;
import app.util.ResultListener;
import app.util.StorageDevice;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.util.ViewCapture;

import app.model.AddOn;
import app.model.ApplyInfo;
import app.model.Cart;
import app.model.FontSettings;
import app.model.OrderBuilder;
import app.model.PhonePlan;
import app.model.PackageMember;
import app.model.PlanCondition;
import app.model.PortRequest;
import app.model.Product;
import app.model.Product2;
import app.model.ProductPlan;
import app.model.ProductType;
import app.model.SubscriptionItem;

import app.dialog.InputDialogFragment;
import app.dialog.ReceiptInfoFragment;
import app.dialog.ScreenCaptureFragment;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.ConfirmHelper;
import app.api.response.FormKind;

import app.newprint.NewPrintDialogFragment;

import app.telecom.Carrier;

import data.network.api.ApiService;

import format.PriceFormatter;

import data.ImageSet;

import app.cardlist.CardEntry;
import app.cardlist.CardListResponse;

import card.CardInfo;

import app.print.PrintAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Although this is a Thread, its run only dispatches work. Captures, downloads and API replies
 * continue on other threads and callbacks, so collectAndFinish may be entered from several of
 * them.
 */
public class ReceiptPdfGenerator extends Thread{
    FontSettings pdfStyle;
    private String rankingLabel;
    /**
     * Payment request handed to ContractFormPainter when a form is stamped as RECEIPT.
     */
    ImageSet paymentRequest;
    AppCompatActivity activity;
    ArrayList consultItems; //기본 내역서
    /**
     * File maps per group are keyed by strings like "2.0" or "2.01", which collectSorted reads as
     * floats to order the pages. Each map is created only when its list is non-empty and stays
     * null otherwise, and collectAndFinish relies on that null.
     */
    HashMap consultFiles;
    ArrayList preAppItems; //가입서식지
    HashMap preAppFiles;
    OrderBuilder signer;
    ArrayList formItems; //일반서식지
    HashMap formFiles;
    private String guideBookTitle;
    ArrayList guideItems; //가이드북
    HashMap guideFiles;
    private String materialTitle;
    ArrayList materialItems; //자료실
    HashMap materialFiles;
    PortRequest formData;
    OutputTarget outputTarget;
    /**
     * Set in the constructor. It selects image rather than PDF capture, and it makes
     * outputDocuments share the collected files as images instead of merging them into one PDF.
     */
    boolean imageMode;
    MessageDialog loadingDialog;

    /**
     * -1 means the group has no items and counts as finished in isAllDone. Otherwise the counter
     * starts at 0 and must reach the group's target: countFormPages for consultation and the list
     * size for the rest. Failure paths add to it as well as successes, so a failed download still
     * lets the target be reached.
     */
    int consultDone = -1, preAppDone = -1, formDone = -1, guideDone = -1, materialDone = -1;
    private final ApiService cardApi;

    /**
     * Holds the kind of the last mergePdfs failure.
     */
    private String errorCode = "";


    /**
     * Creates a new ReceiptPdfGenerator.
     *
     * @param activity the host activity
     * @param outputTarget the output target
     * @param formData the form data
     * @param pdfStyle the PDF style
     * @param rankingLabel the ranking label
     * @param paymentRequest the payment request
     * @param consultItems the conversation-sheet items
     * @param signer the signer
     * @param preAppItems the pre-application items
     * @param formItems the form items
     * @param guideBookTitle the guide-book title
     * @param guideItems the guide-book items
     * @param materialTitle the material title
     * @param materialItems the material items
     * @param cardApi the card API service
     */
    public ReceiptPdfGenerator(AppCompatActivity activity, OutputTarget outputTarget, PortRequest formData, FontSettings pdfStyle, String rankingLabel, ImageSet paymentRequest, ArrayList consultItems, OrderBuilder signer, ArrayList preAppItems, ArrayList formItems, String guideBookTitle, ArrayList guideItems, String materialTitle, ArrayList materialItems, ApiService cardApi) {
        this.activity = activity;
        this.outputTarget = outputTarget;
        this.formData = formData;
        // A null style falls back to a default FontSettings, which is used when FORM and
        // CONSULTING pages are stamped.
        this.pdfStyle = pdfStyle != null ? pdfStyle : new FontSettings();
        this.rankingLabel = rankingLabel;
        this.paymentRequest = paymentRequest;

        // Stays true only while no kept consultation item is excluded, and feeds imageMode below.
        boolean isAllForm = true;
        this.consultItems = new ArrayList();
        if(consultItems != null)
            for(Product product : (ArrayList<Product>)consultItems){
                if(product.getStatus() > 0) {
                    this.consultItems.add(product);

                    if(product.isExcluded())
                        isAllForm = false;
                }
            }
        if(!this.consultItems.isEmpty()) {
            consultFiles = new HashMap();
            consultDone = 0;
        }

        this.signer = signer;

        this.preAppItems = new ArrayList();
        // Pre-application items are kept only when there is a signer, because downloadPage stamps
        // them on a copy of the form data with the signer as detail. Without a signer the list
        // stays empty and preAppDone stays -1.
        if(preAppItems != null && signer != null)
            for(Product product : (ArrayList<Product>)preAppItems){
                if(product.getStatus() > 0) {
                    this.preAppItems.add(product);
                }
            }
        if(!this.preAppItems.isEmpty()) {
            preAppFiles = new HashMap();
            preAppDone = 0;
        }

        this.formItems = new ArrayList();
        if(formItems != null)
            for(Product product : (ArrayList<Product>)formItems){
                if(product.getStatus() > 0) {
                    // Excluded forms get a fresh page count written into the caller's Product. It
                    // is 1 for a summary containing "수납", and otherwise calcPageCount for the
                    // source carrier. downloadPage later makes that many stamped copies.
                    if(product.isExcluded()) {
                        if(product.getSummary().contains("수납"))
                            product.setStatus(1);
                        else
                            product.setStatus(calcPageCount(formData.getFromCarrier(), product));
                    }
                    this.formItems.add(product);
                }
            }
        if(!this.formItems.isEmpty()) {
            this.formFiles = new HashMap();
            formDone = 0;
        }

        this.guideBookTitle = guideBookTitle;
        this.guideItems = new ArrayList();
        if(guideItems != null)
            for(Product product : (ArrayList<Product>)guideItems){
                if(product.getStatus() > 0) {
                    this.guideItems.add(product);
                }
            }
        if(!this.guideItems.isEmpty()) {
            this.guideFiles = new HashMap();
            guideDone = 0;
        }

        this.materialTitle = materialTitle;
        this.materialItems = new ArrayList();
        if(materialItems != null)
            for(Product product : (ArrayList<Product>)materialItems){
                if(product.getStatus() > 0) {
                    this.materialItems.add(product);
                }
            }
        if(!this.materialItems.isEmpty()) {
            this.materialFiles = new HashMap();
            materialDone = 0;
        }

        this.cardApi = cardApi;
        // Image mode needs a SHARE target, no pre-application or general form, and either no
        // consultation items or none excluded. For example, sharing only guide books gives true,
        // and adding any form gives false.
        this.imageMode = outputTarget == OutputTarget.SHARE && this.preAppItems.isEmpty() && this.formItems.isEmpty() && (this.consultItems.isEmpty() || isAllForm);
    }

    /**
     * Stores the first file of one card page capture under "group.file", e.g. group 2, file 1 as
     * "2.1", and counts one consultation unit.
     */
    private void storeConsultPage(int groupIdx, int fileIdx, File[] page) {
        consultFiles.put("" + groupIdx + "." + fileIdx, page[0]);
        consultDone++;
        collectAndFinish();
    }

    private void requestPdfPage(ArrayList source, int fileIdx, int groupIdx) {
        requestPdf((ScreenCaptureFragment) source.get(fileIdx), p -> storeConsultPage(groupIdx, fileIdx, p));
    }

    private void downloadConsultItem(int groupIdx) {
        downloadPage(groupIdx, DocKind.CONSULTING, (Product) consultItems.get(groupIdx));
    }

    private void downloadConsultImage(int groupIdx) {
        downloadImage(groupIdx, DocKind.CONSULTING, (Product) consultItems.get(groupIdx));
    }

    private void downloadFormImage(int groupIdx) {
        downloadImage(groupIdx, DocKind.CONSULTING, (Product) consultItems.get(groupIdx));
    }

    /**
     * Each download runs on the thread pool, so callbacks arrive in any order. The "pos.0" key
     * that each callback uses restores list order later.
     */
    private void downloadPreApps() {
        for(int i = 0; i < preAppItems.size(); i++) {
            downloadPage(i, DocKind.PREAPP, (Product) preAppItems.get(i));
        }
    }

    private void downloadForms() {
        for(int i = 0; i < formItems.size(); i++){
            // A form whose summary contains "수납" goes through as RECEIPT. That gives it file
            // prefix "receipt_", big gothic font and the stored payment request in downloadPage. It
            // still counts toward formDone.
            downloadPage(i, ((Product)formItems.get(i)).getSummary().contains("수납") ? DocKind.RECEIPT : DocKind.FORM, (Product) formItems.get(i));
        }
    }

    /**
     * true shows or refreshes the dialog with the message, and false dismisses it. The dialog is
     * built on the first call and cannot be cancelled by the user. This must run on the UI thread,
     * which is why updateStatus posts it.
     */
    private void showProgress(boolean cancelable, StringBuilder message){
        if(loadingDialog == null) {
            loadingDialog = new MessageDialog(activity);
            loadingDialog.setCancelable(false);
        }
        if(cancelable) {
            loadingDialog.setMessage(message.toString());
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Positive action of checkReceiptIssue's prompt. It opens the receipt info dialog seeded with
     * the source and target carriers.
     */
    private void openFormSettings(View view) {
        ReceiptInfoFragment.Builder builder = new ReceiptInfoFragment.Builder();
        builder.setTelecom(formData.getFromCarrier());
        builder.setSubTelecom(formData.getToCarrier());
        builder.build().show(activity.getSupportFragmentManager(), ReceiptInfoFragment.class.getSimpleName());
    }

    /**
     * Positive action of checkContractRun's prompt. ScreenDialogListener closes the prompt on
     * cancel, since the prompt does not close itself on button taps.
     */
    private void startContractFlow(String carrier, MessageDialog dialog, View view) {
        ConfirmHelper.launch(activity, carrier, new ScreenDialogListener(this, dialog));
    }

    private static void dismissDialog(MessageDialog dialog, View clicked) {
        dialog.dismiss();
    }

    private void warnPdfOpenFailed() {
        ToastUtil.show(activity, "PDF파일을 열 수 없습니다. 뷰어를 설치해 주세요.");
    }

    /**
     * Hides the preview again once capture ends and passes the files on; cb may be null.
     */
    private static void finishCapture(PreviewHost previewHost, ViewCapture.ResultCallback cb, File[] res) {
        previewHost.setPreviewVisible(false);
        if(cb != null)
            cb.onResult(res);
    }

    /**
     * Captures the preview into files in image or PDF mode to match imageMode, with an optional
     * footer about hand-entered prices.
     */
    private void captureScreenshot(PreviewHost previewHost, ViewCapture.ResultCallback cb, boolean copyImage) {
        ViewCapture viewCapture = new ViewCapture(activity, "screenShot");
        if(imageMode) {
            viewCapture.setMode(ViewCapture.SaveMode.MODE_IMAGE);
        } else
            viewCapture.setMode(ViewCapture.SaveMode.MODE_PDF);

        if(formData != null && formData instanceof PlanCondition) {
            PhonePlan pp = ((PlanCondition) formData).getProduct();
            boolean contractFee = pp.getContractPrice() != pp.getContractFee();
            boolean workForm = pp.isGongsiMode() && pp.getMonthlyAmount() != pp.getCurrentLimit();
            boolean gongsi = pp.getMonthlyAmount() == 18 && pp.getStandardSupport() == 18;
            // The footer lists values entered by hand. A contract price that differs from the fee
            // gives "출고가 수기 입력". Adding a work-form mismatch gives "출고가, <plan label> 수기 입력". The
            // mismatch alone adds nothing when the monthly amount and the standard support both
            // equal 18.
            if(contractFee || (workForm && !gongsi) ) {
                boolean[] bool = new boolean[]{contractFee, workForm, false};
                String[] plan = new String[]{"출고가", PriceFormatter.getPlanLabel(formData.getFromCarrier(), formData.getToCarrier()), "프로모션"};
                StringBuilder sb = new StringBuilder();
                for(int i = 0; i < 3; i++) {
                    if(bool[i]) {
                        if(sb.length() > 0)
                            sb.append(", ");
                        sb.append(plan[i]);
                    }
                }
                sb.append(" 수기 입력");

                viewCapture.setFooter(sb.toString());
            }
        }

        viewCapture.setCallback(p -> finishCapture(previewHost, cb, p));
        viewCapture.capture(previewHost.getPreviewView(), true, copyImage, null);
    }

    /**
     * Shows the preview, then captures 750 ms later on the main looper, so the capture runs after
     * the visibility change has been handled.
     */
    private void captureDelayed(PreviewHost previewHost, ViewCapture.ResultCallback cb, boolean copyImage) {
        previewHost.setPreviewVisible(true);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> captureScreenshot(previewHost, cb, copyImage), 750);
    }

    /**
     * Asks for the title shown on the PC print page and offers buildDescription's first line as
     * the default; a blank entry keeps that default. The upload sends the second line as the
     * description. Afterwards it runs the cash-receipt and contract prompts, which outputDocuments
     * skips for PC.
     */
    private void askTitleAndSave(File pdfFile) {
        String[] result = buildDescription();

        AddOn data = new AddOn(1, true);
        data.setDescription(result[0]);

        data.setRequired(true);
        InputDialogFragment.Builder builder = new InputDialogFragment.Builder("선택사항", data);
        builder.setMainWarning("PC출력 페이지에 표시될 제목을 입력해주세요.");
        builder.setSubWarning("미입력 시 기본 문구로 표시됩니다.");
        builder.setShowKeyboard(false);
        InputDialogFragment dialog = builder.build();
        dialog.setResultListener(new ResultListener() {
            @Override
            public void onResult(DialogFragment relevant, String[] values) {
                relevant.dismiss();

                String title = StringUtils.isEmpty(values[0]) ? result[0] : values[0];
                PrintUploader uploader = new PrintUploader(activity, title, result[1], pdfFile);
                uploader.fetchPrintId();
                checkReceiptIssue();
                checkContractRun();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), InputDialogFragment.class.getSimpleName());
    }

    /**
     * Builds a main-looper Handler on each call. Worker callbacks use it for toasts, dialogs and
     * other view work.
     */
    void postToUi(Runnable run) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(run);
    }

    /**
     * The progress text for each non-empty group shows the counter plus one over the target. For
     * example, consultDone 1 of 4 pages gives "진행중(2/4)", and the text becomes "완료" once the two
     * are equal. This can run on any thread because the dialog update is posted.
     */
    private void updateStatus(boolean cancelable) {
        StringBuilder builder = new StringBuilder();
        if(!consultItems.isEmpty())
            builder.append("상담내역서 : " + (consultDone == countFormPages() ? "완료" : "진행중(" + (consultDone + 1) + "/" + countFormPages() + ")"));
        if(!preAppItems.isEmpty()) {
            if(builder.length() > 0)
                builder.append("\n");
            builder.append(getFormTypeName() + " : " + (preAppDone == preAppItems.size() ? "완료" : "진행중(" + (preAppDone + 1) + "/" + preAppItems.size() + ")"));
        }
        if(!formItems.isEmpty()) {
            if(builder.length() > 0)
                builder.append("\n");
            builder.append("서식지 : " + (formDone == formItems.size() ? "완료" : "진행중(" + (formDone + 1) + "/" + formItems.size() + ")"));
        }
        if(!guideItems.isEmpty()) {
            if(builder.length() > 0)
                builder.append("\n");
            builder.append("가이드 : " + (guideDone == guideItems.size() ? "완료" : "진행중(" + (guideDone + 1) + "/" + guideItems.size() + ")"));
        }
        if(!materialItems.isEmpty()) {
            if(builder.length() > 0)
                builder.append("\n");
            builder.append("자료실 : " + (materialDone == materialItems.size() ? "완료" : "진행중(" + (materialDone + 1) + "/" + materialItems.size() + ")"));
        }

        postToUi(() -> showProgress(cancelable, builder));
    }

    /**
     * Offers a cash receipt when either a form was done and the first form is excluded, or a
     * pre-application was done. The phone-plan form data must also have a cash discount of at
     * least 100000.
     */
    private void checkReceiptIssue() {
        if(((formDone > 0 && ((Product) formItems.get(0)).isExcluded())|| preAppDone > 0) && formData instanceof PlanCondition && ((PlanCondition) formData).getProduct() != null && ((PlanCondition) formData).getProduct().getCashDiscount() >= 100000) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setMessage("현금영수증 발급이 필요한 상담내역이 존재합니다.\n현금영수증을 발급하시겠습니까?");
            dialog.setNegativeButton("발급하지 않음", null);
            dialog.setPositiveButton("발급", v -> openFormSettings(v));
            dialog.show();
        }
    }

    /**
     * Offers to open the carrier's electronic application app. This happens only when
     * pre-application files exist and the source carrier has electronic forms.
     */
    private void checkContractRun() {
        if (this.preAppFiles == null  || this.preAppFiles.size() == 0) {
            return;
        }
        if (this.formData == null || !Carrier.hasElectronicForm(this.formData.getFromCarrier())) {
            return;
        }

        String telecomNm = null;
        String option = null;
        Carrier telecom = this.formData.getFromCarrier();
        String telecomId = Carrier.getTelecomIdx(telecom);

        if (this.formData instanceof PlanCondition) {
            option = "M";
        } else {
            option = "C";
        }

        // The preference key joins the telecom index with M for phone-plan data or C otherwise. A
        // stored "N" suppresses the prompt, and the dialog's checkbox is given this same key.
        String key = "electrdcmnt_" + telecomId + "_" + option;
        String flag = PrefUtil.getString(activity, key);
        if ("N".equals(flag)) {
            return;
        }

        // Each known carrier gets its own app name in the message, and other carriers get a
        // generic one.
        if(telecom  == Carrier.SKT ) {
            telecomNm = "T Form을";
        } else if (telecom  == Carrier.KT ) {
            telecomNm = "스마트 신청서를";
        } else if (telecom  == Carrier.LG ) {
            telecomNm = "U+전자신청서를";
        } else {
            telecomNm = "전자청약 앱을";
        }

        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(telecomNm +" 실행하시겠습니까?");

        dialog.setPositiveButton("실행", v -> startContractFlow(telecomId, dialog, v));
        dialog.setNegativeButton("닫기", v -> dismissDialog(dialog, v));
        dialog.setCancelable(false);
        // The prompt stays open when a button is tapped. The close button and ScreenDialogListener
        // dismiss it themselves.
        dialog.setDismissOnAction(false);
        dialog.setCheckbox(true, key);
        dialog.show();
    }

    /**
     * Opens the PDF in an external viewer, with read access granted to its URI and no back-stack
     * entry. A failure, such as no app handling application/pdf, is logged and shown as a toast.
     */
    private void openPdfExternally(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(StringUtils.getUriForFile(activity, file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch(Exception e) {
            e.printStackTrace();
            postToUi(() -> warnPdfOpenFailed());
        }
    }

    /**
     * Entry for preview captures from run's thread; everything view-related is moved to the UI
     * thread.
     */
    private void startCapture(PreviewHost previewHost, boolean copyImage, ViewCapture.ResultCallback cb) {
        postToUi(() -> captureDelayed(previewHost, cb, copyImage));
    }

    /**
     * Sets up a repeated capture of pageCount pages in the current mode, then shows the fragment
     * on the UI thread. The callback receives all pages at once.
     */
    private void requestCapture(ScreenCaptureFragment screenShot, int pageCount, ViewCapture.ResultCallback cb) {
        screenShot.setRepeatCaptureConfig(imageMode ? ViewCapture.SaveMode.MODE_IMAGE : ViewCapture.SaveMode.MODE_PDF, true, pageCount, cb);
        postToUi(() -> showImageCaptureDialog(screenShot));
    }

    /**
     * Sets up a single capture in the current mode and shows the fragment on the UI thread.
     */
    private void requestPdf(ScreenCaptureFragment screenShot, ViewCapture.ResultCallback cb) {
        screenShot.setCaptureConfig(imageMode ? ViewCapture.SaveMode.MODE_IMAGE : ViewCapture.SaveMode.MODE_PDF, cb);

        postToUi(() -> showPdfCaptureDialog(screenShot));
    }

    /**
     * Called after each stored or skipped unit, from any worker thread. It refreshes progress, and
     * once isAllDone holds it gathers files in a fixed group order: consultation, pre-application,
     * form, guide, material. Consultation, guide and material files stay one per key. The
     * pre-application and form maps are each merged into one PDF first.
     */
    void collectAndFinish() {
        updateStatus(true);
        if(isAllDone()){
            ArrayList tmpFiles = new ArrayList();

            if(consultFiles != null) {
                tmpFiles.addAll(collectSorted(consultFiles, true));
            }
            if(preAppFiles != null) {
                tmpFiles.addAll(collectSorted(preAppFiles, false));
            }
            if(formFiles != null) {
                tmpFiles.addAll(collectSorted(formFiles, false));
            }
            if(guideFiles != null) {
                tmpFiles.addAll(collectSorted(guideFiles, true));
            }
            if(materialFiles != null) {
                tmpFiles.addAll(collectSorted(materialFiles, true));
            }

            postToUi(() -> outputDocuments(tmpFiles));
        }
    }

    /**
     * The consultation target counts capture units. Each item adds its source quantity, or 1 when
     * it has no source. For example, quantities 3 and 2 plus one sourceless item give 6.
     */
    private int countFormPages() {
        int res = 0;
        for(Product product : (ArrayList<Product>)consultItems) {
            if(product.getSource() != null)
                res += product.getSource().getQuantity();
            else
                res++;
        }

        return res;
    }

    // 가입서식지, 사은품부착서, 일반서식지, 금융서류 등
    private void downloadPage(int pos, DocKind kind, Product product) {
        FileDownloadTask task = new FileDownloadTask(activity);
        // File name by kind and position, e.g. "preApp_0.pdf" or "receipt_2.pdf". The first dot
        // later marks where the page suffix is inserted.
        task.setFileName((kind == DocKind.PREAPP ? "preApp_" : kind == DocKind.RECEIPT ? "receipt_" : kind == DocKind.CONSULTING ? "consulting_" : "form_") + pos + ".pdf");
        // An empty note is sent as the literal URL "NULL" rather than skipped, so the item still
        // reports through onFileReady.
        if(StringUtils.isEmpty(product.getNote()))
            task.setUrl("NULL");
        else
            task.setUrl(product.getNote());
        task.setShowProgress(false);
        task.setCallback(new FileDownloadTask.DownloadCallback() {
            private void warnMissingOriginal(Product pd) {
                ToastUtil.show(activity, pd.getSummary() + " 서식지의 원본 파일을 찾을 수 없습니다.");
            }
            @Override
            public void onFileReady(File file) {
                // When there is no file, the item is still counted for its group so completion can
                // be reached, and a toast is posted from this worker callback.
                if(file == null) {
                    postToUi(() -> warnMissingOriginal(product));

                    if(kind == DocKind.FORM || kind == DocKind.RECEIPT) {
                        formDone++;
                    } else if(kind == DocKind.PREAPP) {
                        preAppDone++;
                    }
                    else if(kind == DocKind.CONSULTING) {
                        consultDone++;
                    }

                    collectAndFinish();
                    return;
                }

                PortRequest formPage;
                FontSettings fontSettings;

                // Pre-applications stamp a copy of the form data, with the signer as detail, in
                // small gothic. Receipts use the original data in big gothic. Other kinds use the
                // caller's style.
                if(kind == DocKind.PREAPP) {
                    formPage = formData.copy();
                    formPage.setDetail(signer);
                    fontSettings = new FontSettings();
                    fontSettings.setFontFamily(FontSettings.FontFamily.GOTHIC);
                    fontSettings.setTextSize(FontSettings.TextSize.SMALL);
                } else if(kind == DocKind.RECEIPT) {
                    formPage = formData;
                    fontSettings = new FontSettings();
                    fontSettings.setFontFamily(FontSettings.FontFamily.GOTHIC);
                    fontSettings.setTextSize(FontSettings.TextSize.BIG);
                } else {
                    formPage = formData;
                    fontSettings = pdfStyle;
                }

                ArrayList tmpFiles = new ArrayList();
                // Makes one copy per status page, e.g. "form_3.pdf" becomes "form_3_p0.pdf",
                // "form_3_p1.pdf". Excluded items without "이벤트" or "수납" are stamped with the form
                // data, and ApplicationFormPage also gets page group i. Excluded "수납" items are
                // stamped with the payment request only. All other items are plain copies.
                for(int i = 0; i < product.getStatus(); i++) {
                    File tmpFile = copyFile(file, file.getName().substring(0, file.getName().indexOf(".")) + "_p" + i + ".pdf");
                    PdfStamper stamper = null;
                    if(product.isExcluded() && !product.getSummary().contains("이벤트") && !product.getSummary().contains("수납")) {
                        if (formPage instanceof PlanCondition) {
                            stamper = new ContractFormPainter(activity, tmpFile, (PlanCondition) formPage, fontSettings);
                        } else if (formPage instanceof ApplyInfo) {
                            stamper = new ApplicationFormPage(activity, tmpFile, (ApplyInfo) formPage, fontSettings);
                            ((ApplicationFormPage) stamper).setGroup(i);
                        }
                        tmpFile = stamper.stampPdf(product.getSummary(), false);
                    } else if (product.isExcluded() && product.getSummary().contains("수납")) {
                        stamper = new ContractFormPainter(activity, tmpFile, null, fontSettings);
                        ((ContractFormPainter)stamper).setPaymentRequest(paymentRequest);
                        tmpFile = ((ContractFormPainter) stamper).stampPdf(product.getSummary(), false);
                    }
                    tmpFiles.add(tmpFile);
                }

                // A single copy is stored as is, and several copies are merged into
                // "m_<millis>_<name>". Either way the item has one entry under "pos.0". Kinds
                // other than FORM, RECEIPT and CONSULTING go to the pre-application map.
                if(tmpFiles.size() == 1) {
                    if(kind == DocKind.FORM || kind == DocKind.RECEIPT)
                        formFiles.put("" + pos + ".0", tmpFiles.get(0));
                    else if(kind == DocKind.CONSULTING)
                        consultFiles.put("" + pos + ".0", tmpFiles.get(0));
                    else
                        preAppFiles.put("" + pos + ".0", tmpFiles.get(0));
                } else if(!tmpFiles.isEmpty()) {
                    File merged = mergePdfs(tmpFiles, "m_" + System.currentTimeMillis() + "_" + file.getName());
                    if(kind == DocKind.FORM || kind == DocKind.RECEIPT)
                        formFiles.put("" + pos + ".0", merged);
                    else if(kind == DocKind.CONSULTING)
                        consultFiles.put("" + pos + ".0", merged);
                    else
                        preAppFiles.put("" + pos + ".0", merged);
                }

                // Counts one unit per item, however many pages it produced.
                if(kind == DocKind.FORM || kind == DocKind.RECEIPT)
                    formDone++;
                else if(kind == DocKind.CONSULTING)
                    consultDone++;
                else
                    preAppDone++;

                collectAndFinish();
            }
        });
        // The thread pool lets this download run alongside the others instead of queuing behind
        // them on AsyncTask's serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // 이미지 파일 다운로드 후 워터마크 삽입
    void downloadImage(float orderIdx, DocKind kind, Product product) {
        FileDownloadTask task = new FileDownloadTask(activity);
        // orderIdx prints as a float, so names look like "guide_1.0.jpg". Material names carry no
        // underscore, e.g. "jahryoshil2.0.jpg".
        task.setFileName((kind == DocKind.GUIDE ? "guide_" : kind == DocKind.CONSULTING ? "consulting_" : kind == DocKind.JAHRYOSHIL ? "jahryoshil" : "image_") + orderIdx + ".jpg");
        // Appending "?" and the current time gives every request a distinct URL.
        task.setUrl(product.getNote() + "?" + System.currentTimeMillis());
        task.setShowProgress(false);
        task.setCallback(new ImageRenderTask(this, product, kind, orderIdx));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Copies source into app storage as targetName with a 1 KB buffer. It returns null for a null
     * or missing source or on any exception, so callers may receive null.
     */
    private File copyFile(File source, String targetName) {
        File file = new File(StorageDevice.getStorageDir(activity), targetName);
        if(source == null || !source.exists())
            return null;
        try{
            FileInputStream inputStream = new FileInputStream(source);
            FileOutputStream outputStream = new FileOutputStream(file);

            int read;
            byte[] buffer = new byte[1024];
            while((read = inputStream.read(buffer, 0, buffer.length)) != -1)
                outputStream.write(buffer, 0, read);
            outputStream.close();
            inputStream.close();

            return file;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    File watermarkImage(File target, String targetName, boolean copyImage) {
        if(copyImage) {
            try{
                // Decoded bitmaps are immutable and a Canvas needs a mutable one, hence the
                // ARGB_8888 copy.
                Bitmap image = BitmapFactory.decodeFile(target.getAbsolutePath()).copy(Bitmap.Config.ARGB_8888, true);
                Bitmap watermark = loadWatermark();
                int width, height;
                float x, y;
                // Landscape: the watermark height is 2/5 of the image height, its width keeps the
                // watermark's aspect, and it sits 70 px from the right at 1/1.8 of the height. For
                // example, 3000x2000 gives height 800 at y≈1111. Portrait: both sides are 2/5 of
                // the image's sides, without keeping aspect, placed at 1/1.8 across and down. For
                // example, 1000x1500 gives 400x600 at (555.6, 833.3).
                if(image.getWidth() > image.getHeight()) {
                    height = (int) (image.getHeight() / 2.5f);
                    width = watermark.getWidth() * height / watermark.getHeight();
                    x = (image.getWidth() - width - 70);
                    y = (image.getHeight() / 1.8f);
                } else {
                    width = (int) (image.getWidth() / 2.5f);
                    height = (int) (image.getHeight() / 2.5f);
                    x = (image.getWidth() / 1.8f);
                    y = (image.getHeight() / 1.8f);
                }
                watermark = Bitmap.createScaledBitmap(watermark, width, height, true);

                Canvas canvas = new Canvas(image);
                canvas.drawBitmap(image, 0, 0, new Paint());	//기존 이미지를 새로운 캔버스에 그리고
                canvas.drawBitmap(watermark, x, y, new Paint());	// 그 위에 워터마크 이미지를 그린다.
                File file = new File(StorageDevice.getStorageDir(activity), targetName);
                OutputStream os = null;
                try {
                    file.createNewFile();
                    os = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // save
                image.compress(Bitmap.CompressFormat.JPEG, 80, os);

                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return file;
            } catch (OutOfMemoryError e) {
                return copyFile(target, targetName);
            }
        } else {
            return copyFile(target, targetName);
        }
    }

    /**
     * Label for the pre-application group in the progress text and the PC description. No form
     * data, or any other carrier, gives the generic label.
     */
    private String getFormTypeName() {
        if(formData != null) {
            if(formData.getFromCarrier() == Carrier.SKT)
                return "T폼";
            else if(formData.getFromCarrier() == Carrier.KT)
                return "스마트 신청서";
            else if(formData.getFromCarrier() == Carrier.LG)
                return "U+ 전자신청서";
        }

        return "전자청약";
    }

    private String makeFileName() {
        // Print job title: the date as yyyyMMdd, an underscore, then the app's name.
        String time = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        time += "_" + activity.getString(R.string.app_name);
        return time;
    }

    // 키("그룹.순번")를 숫자 순으로 정렬하고, itemImageMode가 false이면 하나의 PDF로 합친다
    private ArrayList collectSorted(HashMap source, boolean itemImageMode) {
        ArrayList target = new ArrayList();
        ArrayList idx = new ArrayList();

        for(Object key : source.keySet()) {
            idx.add(Float.parseFloat((String) key));
        }
        Collections.sort(idx);
        for(int i = 0; i < idx.size(); i++){
            target.add((File) source.get(String.valueOf("" + idx.get(i))));
        }

        if(itemImageMode)
            return target;
        else{
            ArrayList res = new ArrayList();
            // The merged output gets a timestamped name, and the returned list then holds that one
            // file.
            res.add(mergePdfs(target, "form_merge_" + System.currentTimeMillis() + ".pdf"));
            return res;
        }
    }

    private Bitmap loadWatermark() {
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.print_watermark);
    }

    /**
     * Returns two strings. The first is a " / "-joined summary used as the default PC title. The
     * second is a multi-line "section | names" description sent with the upload.
     */
    private String[] buildDescription() {
        StringBuilder sb = new StringBuilder();
        StringBuilder descriptionText = new StringBuilder();
        ArrayList excluded = new ArrayList();
        ArrayList otherItems = new ArrayList();

        // Excluded forms go to the sign-up list unless their summary contains "수납 요청서". Those
        // forms and all non-excluded forms go to the general list.
        if(formItems != null && formItems.size() > 0) {
            for (Product product : (ArrayList<Product>) formItems) {
                if (product.isExcluded()) {
                    if (product.getSummary().contains("수납 요청서")) {
                        otherItems.add(product);
                    } else {
                        excluded.add(product);
                    }
                } else {
                    otherItems.add(product);
                }
            }
        }

        boolean isFormEmpty = consultItems == null || consultItems.size() == 0;
        boolean isPreAppEmpty = preAppItems == null || preAppItems.size() == 0;

        ArrayList plans = new ArrayList();
        // A contract summary line is added only when there is form data and at least one
        // consultation item, pre-application or excluded form.
        if(formData != null && (!isFormEmpty || !isPreAppEmpty || excluded.size() > 0)) {
            if (formData instanceof PlanCondition) {
                PhonePlan mainCard = ((PlanCondition) formData).getProduct();
                if (mainCard != null) {
                    plans.add("무선 / " + formData.getFromCarrier().getDisplayName() + " / " + mainCard.getModelName() + " / " + mainCard.getPlanName());
                }
            } else {
                Cart cart = ((ApplyInfo) formData).getCart();
                plans.add("유선 / " + formData.getFromCarrier().getDisplayName());
                StringBuilder altStr = new StringBuilder();

                String baseProduct = null;
                String otherProduct = null;

                int baseMore = 0;
                int otherMore = 0;

                // Eight item slots are read in pairs: main with secondary, alt with alt sub,
                // mobile with internet, and bundle with add-on. Each pair adds "first base title 외
                // N개(first other title 외 M개)". For example, coded base items A, B, C and other
                // item X give "A 외 2개(X)". Only items with a code count.
                Product2[][] itemSet = {cart.getMainItems(), cart.getSecondaryItems(), cart.getAltItems(), cart.getAltSubItems(), (Product2[]) cart.getMobileItems().toArray(new SubscriptionItem[cart.getMobileItems().size()]), (Product2[]) cart.getInternetItems().toArray(new ProductPlan[cart.getInternetItems().size()]), cart.getBundleItems(), cart.getAddonItems()};
                for (int i = 0; i < itemSet.length; i += 2) {
                    Product2[] baseItems = itemSet[i];
                    Product2[] otherItems2 = itemSet[i + 1];
                    baseProduct = null;
                    otherProduct = null;
                    baseMore = 0;
                    otherMore = 0;
                    if (baseItems != null) {
                        for (int k = 0; k < baseItems.length; k++) {
                            if (baseItems[k] == null || StringUtils.isEmpty(baseItems[k].getCode())) {
                                continue;
                            }
                            if (k == 0) {
                                baseProduct = baseItems[0].getTitle();
                                // IOT 패키지는 허브 상품명을 함께 표시
                                if (baseItems[0].getType() == ProductType.IOT_PACKAGE && ((SubscriptionItem) baseItems[0]).getMembers() != null) {
                                    otherProduct = "";
                                    for (PackageMember hubItem : (HashSet<PackageMember>) ((SubscriptionItem) baseItems[0]).getMembers()) {
                                        if (hubItem.getKind() == ProductType.IOT_HUB_PACKAGE) {
                                            otherProduct = (hubItem.getSubtitle());
                                        }
                                    }
                                    otherMore = ((SubscriptionItem) baseItems[0]).getMembers().size() - 1;
                                }
                            } else {
                                baseMore++;
                            }
                        }
                    }
                    if (otherItems2 != null) {
                        for (int k = 0; k < otherItems2.length; k++) {
                            if (otherItems2[k] != null && !StringUtils.isEmpty(otherItems2[k].getCode())) {
                                if (k == 0 && (baseItems == null || baseItems[0] == null || baseItems[0].getType() != ProductType.IOT_PACKAGE)) {
                                    otherProduct = otherItems2[0].getType() == ProductType.CPG ? ProductType.CPG.getLabel() : otherItems2[0].getTitle();
                                } else {
                                    otherMore++;
                                }
                            }
                        }
                    }

                    if (baseProduct != null) {
                        // Pairs are separated by " / " unless the text already ends in a space.
                        if (altStr.length() > 0 && altStr.charAt(altStr.length() - 1) != ' ') {
                            altStr.append(" / ");
                        }
                        altStr.append(baseProduct);

                        if (baseMore > 0) {
                            altStr.append(" 외 ");
                            altStr.append(baseMore);
                            altStr.append("개");
                        }
                    }

                    if (otherProduct != null) {
                        if (baseProduct == null) {
                            if (altStr.length() > 0 && altStr.charAt(altStr.length() - 1) != ' ') {
                                altStr.append(" / ");
                            }
                        } else {
                            altStr.append("(");
                        }

                        altStr.append(otherProduct);

                        if (otherMore > 0) {
                            altStr.append(" 외 ");
                            altStr.append(otherMore);
                            altStr.append("개");
                        }

                        if (baseProduct != null) {
                            altStr.append(")");
                        }
                    }
                }

                if (altStr.length() > 0) {
                    plans.add(altStr.toString());
                }
            }
        }

        // Section names follow the contract lines, and all parts are joined with " / ".
        if(consultFiles != null) {
            plans.add("상담 내역서");
        }
        if(formItems != null && otherItems.size() > 0) {
            plans.add("서식지");
        }
        if(guideFiles != null && guideFiles.size() > 0) {
            plans.add("가이드북");
        }
        if(materialItems != null && materialItems.size() > 0) {
            plans.add("자료실");
        }
        for(String plan : (ArrayList<String>) plans){
            if(sb.length() > 0)
                sb.append(" / ");
            sb.append(plan);
        }

        StringBuilder consultList = new StringBuilder();
        StringBuilder cardName = new StringBuilder();
        StringBuilder excludedCardName = new StringBuilder();
        StringBuilder docList = new StringBuilder();

        ArrayList relevantList = new ArrayList();
        for(Product product : (ArrayList<Product>)consultItems) {
            // Consultation items whose summary contains "랭킹" are listed under rankingLabel.
            if(product.getSummary().contains("랭킹"))
                relevantList.add(rankingLabel);
            else
                relevantList.add(product.getSummary());
        }
        for(String relevant : (ArrayList<String>) relevantList){
            if(consultList.length() > 0)
                consultList.append(", ");
            consultList.append(relevant);
        }

        if(!isPreAppEmpty){
            cardName.append(((Product) preAppItems.get(0)).getSummary());
            // With phone-plan data whose main fee has a name and a positive cap, the first
            // pre-application shows the card name and whether the signer agreed, as "(name 기입)" or
            // "(name 미기입)".
            if(formData instanceof PlanCondition && !StringUtils.isEmpty(((PlanCondition)formData).getProduct().getMainFeeName()) && ((PlanCondition)formData).getProduct().getMainFeeCapped() > 0) {
                cardName.append("(");
                cardName.append(CardInfo.getCardName(formData.getFromCarrier()));
                cardName.append(signer.isAgreed() ? " 기입" : " 미기입");
                cardName.append(")");
            }
            if(preAppItems.size() > 1){
                for(int i = 1; i < preAppItems.size(); i++) {
                    cardName.append(", ");
                    cardName.append(((Product) preAppItems.get(i)).getSummary());
                }
            }
        }

        for(Product product : (ArrayList<Product>) excluded) {
            if(excludedCardName.length() > 0)
                excludedCardName.append(", ");
            excludedCardName.append(product.getSummary());
        }
        for(Product product : (ArrayList<Product>) otherItems) {
            if(docList.length() > 0)
                docList.append(", ");
            docList.append(product.getSummary());
        }

        // Description lines read "section | items", e.g. "상담 내역서 | A, B" then "\n서식지 | C". The
        // next three sections always start with a newline, while guide and material add one only
        // after earlier text.
        if(consultList.length() > 0)
            descriptionText.append("상담 내역서 | ").append(consultList);
        if(cardName.length() > 0)
            descriptionText.append("\n").append(getFormTypeName() + " | ").append(cardName);
        if(excludedCardName.length() > 0)
            descriptionText.append("\n").append("가입 서식지 | ").append(excludedCardName);
        if(docList.length() > 0)
            descriptionText.append("\n").append("서식지 | ").append(docList);
        if(guideBookTitle != null && guideBookTitle.length() > 0) {
            if(descriptionText.length() > 0)
                descriptionText.append("\n");
            descriptionText.append("가이드북 | ").append(this.guideBookTitle);
        }
        if(materialTitle != null && materialTitle.length() > 0) {
            if(descriptionText.length() > 0)
                descriptionText.append("\n");
            descriptionText.append("자료실 | ").append(this.materialTitle);
        }

        return new String[]{sb.toString(), descriptionText.toString()};
    }

    /**
     * Writes one image per page into outFile, on A4, iText's default page size. Each image is
     * fitted to 92% of the page, about 547x775 pt. Images wider than tall are turned 90° and
     * fitted to the swapped box, then centred. cb runs on this thread only after the document
     * closes. Any exception is only logged, and cb is then not called.
     */
    void convertImagesToPdf(Context context, ArrayList images, String outFile, FileDownloadTask.DownloadCallback cb) {
        try {
            Document doc = new Document();
            PdfWriter.getInstance(doc, new FileOutputStream(outFile));
            doc.open();

            for(int i = 0; i < images.size(); i++) {
                Image image = Image.getInstance(((File)images.get(i)).getAbsolutePath());
                boolean isWide = image.getWidth() > image.getHeight();
                float docWidth = doc.getPageSize().getWidth() * 0.92f;
                float docHeight = doc.getPageSize().getHeight() * 0.92f;

                if(isWide) {
                    image.setRotationDegrees(90);
                    image.scaleToFit(docHeight, docWidth);
                } else {
                    image.scaleToFit(docWidth, docHeight);
                }
                image.setAbsolutePosition((doc.getPageSize().getWidth() - image.getScaledWidth()) / 2, (doc.getPageSize().getHeight() - image.getScaledHeight()) / 2);
                doc.add(image);

                doc.newPage();
            }
            doc.close();

            if(cb != null)
                cb.onFileReady(new File(outFile));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * -1 counts as finished, so empty groups never block. With every group empty, run reports that
     * there is nothing to print.
     */
    private boolean isAllDone() {
        return (consultDone == -1 || consultDone == countFormPages()) && (preAppDone == -1 || preAppDone == preAppItems.size()) && (formDone == -1 || formDone == formItems.size()) && (guideDone == -1 || guideDone == guideItems.size()) && (materialDone == -1 || materialDone == materialItems.size());
    }

    private void showImageCaptureDialog(ScreenCaptureFragment df) {
        // The fragment tag is the name of the current save mode.
        df.show(activity.getSupportFragmentManager(), (imageMode ? ViewCapture.SaveMode.MODE_IMAGE : ViewCapture.SaveMode.MODE_PDF).name());
    }

    private void showPdfCaptureDialog(ScreenCaptureFragment screenShot) {
        screenShot.show(activity.getSupportFragmentManager(), (imageMode ? ViewCapture.SaveMode.MODE_IMAGE : ViewCapture.SaveMode.MODE_PDF).name());
    }

    private void warnOutputMode() {
        ToastUtil.show(activity, "출력 모드가 올바르지 않습니다 > " + outputTarget);
    }

    /**
     * Runs on the UI thread and dismisses the progress dialog. In image mode it shares the files.
     * Otherwise it merges them into "monkey_<millis>.pdf" and routes the result by target.
     */
    private void outputDocuments(ArrayList targetList) {
        updateStatus(false);
        if(imageMode) {
            StringUtils.startShare(activity, StringUtils.buildImageShare(activity, targetList));
        } else {
            File resultFile = mergePdfs(targetList, "monkey_" + System.currentTimeMillis() + ".pdf");
            switch(outputTarget) {
                case PREVIEW:
                    openPdfExternally(resultFile);
                    break;
                case FRAMEWORK:
                    printPdf(resultFile.getAbsolutePath());
                    break;
                case PC:
                    askTitleAndSave(resultFile);
                    break;
                case SHARE:
                    StringUtils.startShare(activity, StringUtils.buildPdfShare(activity, resultFile));
                    break;
                default:
                    postToUi(() -> warnOutputMode());
                    break;
            }
        }
        // PC runs these prompts after its upload in askTitleAndSave, and PREVIEW does not show
        // them.
        if(outputTarget != OutputTarget.PC && outputTarget != OutputTarget.PREVIEW) {
            checkReceiptIssue();
            checkContractRun();
        }
    }

    private void warnFileCreateError() {
        ToastUtil.show(activity, "파일 생성 중 문제가 발생하였습니다.");
    }

    private void warnPdfCreateError() {
        ToastUtil.show(activity, "PDF 파일 생성 중 문제가 발생하였습니다.");
    }

    /**
     * Result of a preview capture: the first file is stored as "group.0" and counts one unit.
     */
    private void storeConsultSingle(int groupIdx, File[] pages) {
        consultFiles.put("" + groupIdx + ".0", pages[0]);
        consultDone++;
        collectAndFinish();
    }

    /**
     * Result of a repeated capture: pages go to "group.0", "group.1" and so on. For example, three
     * pages for group 1 fill 1.0 to 1.2, yet the item counts one unit.
     */
    private void storeConsultMulti(int groupIdx, File[] pages) {
        for(int i = 0; i < pages.length; i++) {
            consultFiles.put("" + groupIdx + "." + i, pages[i]);
        }
        consultDone++;
        collectAndFinish();
    }

    /**
     * The int index widens to a float, so keys and file names use 0.0, 1.0 and so on.
     */
    private void downloadGuides() {
        for(int i = 0; i < guideItems.size(); i++) {
            downloadImage(i, DocKind.GUIDE, (Product) guideItems.get(i));
        }
    }

    private void downloadMaterials() {
        for(int i = 0; i < materialItems.size(); i++) {
            downloadImage(i, DocKind.JAHRYOSHIL, (Product) materialItems.get(i));
        }
    }

    /**
     * Prints the file as a colour A4 job titled "<yyyyMMdd>_<app name>", and PrintAdapter supplies
     * the file to the print framework.
     */
    void printPdf(String path) {
        String title = makeFileName();
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
        printManager.print(title, new PrintAdapter(activity, path, title), builder.build());
    }

    /**
     * 서식지 내 상품 계산, 텔레콤마다 계산방법이 상이하여 별도 작성
     */
    protected int calcPageCount(Carrier carrier, Product product) {
        // Phone-plan data keeps the stored status.
        if(formData instanceof PlanCondition) {
            return product.getStatus();
        } else if(formData instanceof ApplyInfo) {
            ApplyInfo applyData = (ApplyInfo) formData;
            String title = product.getSummary();
            if(Carrier.isSkGroup(carrier)) {
                if(title.contains("사전") && title.contains("양식")) {
                    int page = applyData.getSubCount();
                    // Sub items fit three to a page, rounded up, e.g. 7 gives 3. The larger of
                    // that and the main count wins.
                    int mainPage = (page % 3 == 0 ? page / 3 : (page / 3)+1);
                    return Math.max(applyData.getMainCount(), mainPage);
                } else if(title.contains("재") && title.contains("판매")) {
                    return Math.max(applyData.getMainCount(), applyData.getPhoneCount());
                } else if((title.contains("유선") && title.contains("가입"))
                        || (title.contains("BTV") && title.contains("통합"))) {
                    Product2[] items = ((ApplyInfo)formData).getCart().getAltItems();
                    int cableSub = 0;
                    int serviceSub = 0;

                    // Coded alt items are split into cable and other categories, and the larger
                    // group sets the service count.
                    for(Product2 item : items) {
                        if(item == null || StringUtils.isEmpty(item.getCode()))
                            continue;

                        if(item.getCategory().contains("케이블"))
                            cableSub++;
                        else
                            serviceSub++;
                    }

                    int service = Math.max(cableSub, serviceSub);
                    if(title.contains("BTV") && title.contains("통합")) {
                        // The integrated form fits 3 services per page, or 2 when any of the first
                        // five services has "POP" in its title. For example, 5 services with a POP
                        // service give 3 pages.
                        int cont = 3;
                        for(int i = 0; i < 5; i++) {
                            Product2 interService = ((ApplyInfo)formData).getServiceAt(i);
                            if (interService != null && interService.getTitle().toUpperCase().contains("POP")) {
                                cont = 2; break;
                            }
                        }
                        int serviceRes = (service % cont == 0 ? service / cont : (service / cont)+1);
                        return serviceRes;
                    } else {
                        // Other matching forms fit 2 services per page and take the largest of the
                        // main, phone and service page counts, at least 1.
                        int serviceRes = (service % 2 == 0 ? service / 2 : (service / 2)+1);
                        return Math.max(Math.max(Math.max(applyData.getMainCount(), applyData.getPhoneCount()), serviceRes), 1);
                    }
                }
            } else if(carrier == Carrier.KT) {
                if(title.contains("사전") && title.contains("양식")) {
                    int page = applyData.getSubCount();
                    // Halves the sub count, rounded up, e.g. 5 gives 3, then compares the result
                    // with the main count.
                    int mainPage = (page % 2 == 0 ? page / 2 : (page / 2)+1);
                    return Math.max(applyData.getMainCount(), mainPage);
                } else if(title.contains("유선") && title.contains("신청")) {
                    int A = applyData.getMainCount();
                    int B = applyData.getSubCount();
                    int C = applyData.getPhoneCount();

                    int res2 = Math.max(Math.max(A, B), C);
                    // All three counts at zero still give one page when another service exists.
                    return res2 == 0 && applyData.hasOtherService() ? 1 : res2;
                } else if(title.contains("전화") && title.contains("신청")) {
                    return applyData.getPhoneCount();
                }
            } else if(carrier == Carrier.LG) {
                if(title.contains("홈") && title.contains("서비스")) {
                    int A = applyData.getMainCount();
                    int B = applyData.getPhoneCount();
                    // Sub items fit three to a page, and the result is at least 1.
                    int serviceRes = (applyData.getSubCount() % 3 == 0 ? applyData.getSubCount() / 3 : (applyData.getSubCount() / 3)+1);

                    return Math.max(Math.max(Math.max(A, B), serviceRes), 1);
                } else if(title.contains("전화") && title.contains("이동")) {
                    return applyData.getPhoneCount();
                } else if(title.contains("우리가게")) {
                    return Math.max(1, applyData.getMainCount());
                }
            } else if(carrier == Carrier.Hello) {
                if(title.contains("유선") && title.contains("가입")) {
                    // Takes the largest of the three counts, halved and rounded up, e.g. 5 gives
                    // 3.
                    int A = Math.max(Math.max(applyData.getMainCount(), applyData.getSubCount()), applyData.getPhoneCount());
                    if(A % 2 == 0)
                        return A / 2;
                    else
                        return ((A / 2) +1);
                }
            }
        }
        // Titles that no rule matches, and any other carrier, keep the stored status.
        return product.getStatus();
    }

    /**
     * pdf 파일들을 합치는 역할
     * @param resultFileName 결과 파일 이름
     */
    public File mergePdfs(ArrayList sourceFileList, String resultFileName) {
        File result = new File(StorageDevice.getStorageDir(activity), resultFileName);
        try {
            // All inputs are opened first. A missing one throws FileNotFoundException into the
            // outer catch, which posts a toast. The result File is returned either way.
            List<FileInputStream> sourceFileStream = new ArrayList<FileInputStream>();
            for(int i = 0; i < sourceFileList.size(); i++) {
                sourceFileStream.add(new FileInputStream((File) sourceFileList.get(i)));
            }
            OutputStream os = new FileOutputStream(result);
            Document document = new Document(PageSize.A4);
            try {
                List<PdfReader> readersList = new ArrayList<PdfReader>();
                for(int i = 0; i < sourceFileStream.size(); i++) {
                    PdfReader pdfReader = new PdfReader(sourceFileStream.get(i));
                    readersList.add(pdfReader);
                    pdfReader.getNumberOfPages();
                }
                // Create a writer for the outputstream
                PdfWriter writer = PdfWriter.getInstance(document, os);
                // Open document.
                document.open();

                // Each source page is imported as a template and drawn at the origin of a fresh A4
                // page.
                PdfContentByte cb = writer.getDirectContent(); // Holds the PDF data
                // Go through all pages
                for(int i = 0; i < readersList.size(); i++) {
                    PdfReader pdfReader = readersList.get(i);
                    int n = pdfReader.getNumberOfPages();
                    // p is bumped before use because imported pages are numbered from 1, so p runs
                    // from 1 to n.
                    for(int p = 0; p < n; ) {
                        document.newPage();
                        p++;
                        cb.addTemplate(writer.getImportedPage(pdfReader, p), 0, 0);
                    }
                    File source = (File) sourceFileList.get(i);
                    source.exists();
                }
                os.flush();

            } catch (IOException e) {
                e.printStackTrace();
                errorCode = "AUTO_INPUT_OUTPUT_ERROR";
                postToUi(() -> warnFileCreateError());
            } catch (DocumentException e) {
                e.printStackTrace();
                errorCode = "DOCUMENT_ERROR";
                postToUi(() -> warnPdfCreateError());
            } finally {
                // Closes the document only if it was opened, then the output stream. Errors while
                // closing are only logged.
                try {
                    if(document.isOpen())
                        document.close();
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            errorCode = "AUTO_INPUT_OUTPUT_ERROR";
            postToUi(() -> warnFileCreateError());
        }
        return result;
    }

    /**
     * PREVIEW opens an external viewer, FRAMEWORK prints, and PC uploads after asking for a title.
     * SHARE shares the PDF or, in image mode, the images.
     */
    public enum OutputTarget {
        PREVIEW, FRAMEWORK, PC,SHARE
    }

    /**
     * FORM and RECEIPT both fill formFiles and formDone. GUIDE, CONSULTING and JAHRYOSHIL also
     * choose the image file prefix.
     */
    enum DocKind {
        FORM, PREAPP, GUIDE, CONSULTING, RECEIPT, JAHRYOSHIL
    }

    @Override
    public void run() {
        // When every counter is -1 no group has work, so a toast is shown instead of output.
        if(isAllDone()) {
            ToastUtil.show(activity, "출력할 대상이 존재하지 않습니다.");
            return;
        }

        updateStatus(true);

        if(!consultItems.isEmpty()) {
            for(int i = 0; i < consultItems.size(); i++) {
                Product product = (Product) consultItems.get(i);
                // Consultation items are routed by their source. A preview config is captured from
                // the screen, and capture items go through their fragments. Options drive TV or
                // life-service lookups. A title means a PDF download, and anything else an image
                // download.
                if(product.getSource() != null) {
                    if(product.getSource().getConfig() != null) {
                        PreviewHost host = product.getSource().getConfig();
                        // Items named "999993" or "999992" pass copyImage as true to the capture.
                        boolean copyImage = product.getName().equals("999993") || product.getName().equals("999992");
                        int groupIdx = i;
                        startCapture(host, copyImage, p -> storeConsultSingle(groupIdx, p));
                    } else if(product.getSource().getItems() != null) {
                        ScreenCaptureFragment screenShot = product.getSource().getItems()[0];

                        // A NewPrintDialogFragment is captured repeatedly for its
                        // purchase-confirmation page count, and all its pages count as one unit.
                        if(screenShot instanceof NewPrintDialogFragment) {
                            int pageCount = ((NewPrintDialogFragment) screenShot).getPurchaseConfirmPageCount();
                            int groupIdx = i;
                            new Thread(() -> requestCapture(screenShot, pageCount, p -> storeConsultMulti(groupIdx, p))).start();
                        } else { // 카드 안내서류인 경우
                            // Card guide pages: every other non-null fragment is collected for one
                            // capture each.
                            ArrayList screenShots = new ArrayList();
                            for(int k = 0; k < product.getSource().getItems().length; k++) {
                                ScreenCaptureFragment tmpScreenShot = product.getSource().getItems()[k];
                                if(tmpScreenShot != null && (!(tmpScreenShot instanceof NewPrintDialogFragment)))
                                    screenShots.add(tmpScreenShot);
                            }

                            // Without form data every page is captured, each stored as "group.k"
                            // and counted as one unit.
                            if(formData == null) {
                                for(int k = 0; k < screenShots.size(); k++) {
                                    int fileIdx = k;
                                    int groupIdx = i;
                                    new Thread(() -> requestPdfPage(screenShots, fileIdx, groupIdx)).start();
                                }
                            } else {
                                // With form data, the card list is requested only if one of option
                                // slots 0 to 3 has a value. Ids are joined as given, empty ones
                                // included, e.g. "12", "" and "7" give "12,,7".
                                if(!StringUtils.isEmpty(product.getSource().getOptions()[0]) || !StringUtils.isEmpty(product.getSource().getOptions()[1]) || !StringUtils.isEmpty(product.getSource().getOptions()[2])
                                        || (product.getSource().getOptions().length > 3 && !StringUtils.isEmpty(product.getSource().getOptions()[3]))) {
                                    StringBuilder cards = new StringBuilder();
                                    String[] arr = product.getSource().getOptions();
                                    for(String card : arr) {
                                        if(cards.length() > 0)
                                            cards.append(",");
                                        cards.append(card);
                                    }

                                    Map<String, String> cardMap = new HashMap<>();
                                    cardMap.put("dcd_idx_arr", cards.toString());
                                    cardMap.put("tk_idx", Carrier.getTelecomIdx(formData.getFromCarrier(), formData.getToCarrier()));

                                    if(cardApi != null) {
                                        int groupIdx = i;
                                        // enqueue runs the Retrofit call asynchronously, and its
                                        // reply arrives on Retrofit's callback executor, the main
                                        // thread on Android.
                                        cardApi.listSelectDiscountCards(cardMap).enqueue(new Callback<CardListResponse>() {
                                            private void storeCardPage(int groupIdx, int fileIdx, File[] result) {
                                                consultFiles.put("" + groupIdx + "." + fileIdx, result[0]);
                                                consultDone++;
                                                collectAndFinish();
                                            }

                                            private void requestCardPage(ArrayList screenShots, int fileIdx, int groupIdx) {
                                                requestPdf((ScreenCaptureFragment) screenShots.get(fileIdx), p -> storeCardPage(groupIdx, fileIdx, p));
                                            }

                                            @Override
                                            public void onResponse(Call<CardListResponse> ctx, Response<CardListResponse> r) {
                                                StringBuilder tmpForm = new StringBuilder();
                                                StringBuilder selectedIdx = new StringBuilder();
                                                // A "Y" reply maps each returned card to a type by
                                                // its code, with unknown codes becoming AFTERCARD.
                                                // The type codes are concatenated for the checks
                                                // below.
                                                if(r.body() != null && r.body().getResult().equals("Y")) {
                                                    ArrayList cards = r.body().getCards();
                                                    ArrayList tmp = new ArrayList();
                                                    for(int i = 0; i < cards.size(); i++) {
                                                        CardEntry item = (CardEntry) cards.get(i);
                                                        CardInfo cardInfo = new CardInfo();
                                                        if(item.getType().equals(CardInfo.CardType.LIGHTCARD.getCode()))
                                                            cardInfo.setCardType(CardInfo.CardType.LIGHTCARD);
                                                        else if(item.getType().equals(CardInfo.CardType.STORAGECARD.getCode()))
                                                            cardInfo.setCardType(CardInfo.CardType.STORAGECARD);
                                                        else if(item.getType().equals(CardInfo.CardType.SERVICECARD.getCode()))
                                                            cardInfo.setCardType(CardInfo.CardType.SERVICECARD);
                                                        else
                                                            cardInfo.setCardType(CardInfo.CardType.AFTERCARD);
                                                        tmp.add(cardInfo);
                                                    }

                                                    for(int k = 0; k < tmp.size(); k++){
                                                        selectedIdx.append(((CardInfo)tmp.get(k)).getCardType().getCode());
                                                    }

                                                    // A slot with a value whose card type is not among
                                                    // the returned codes has its fragment removed. It
                                                    // counts one unit and adds its label to the toast.
                                                    // Slot 0 checks LIGHTCARD, slot 1 AFTERCARD, slot 2
                                                    // STORAGECARD, and slots 3 and up SERVICECARD.
                                                    for(int k = 0; k < product.getSource().getOptions().length; k++) {
                                                        if(k == 0) {
                                                            if(!StringUtils.isEmpty(product.getSource().getOptions()[0]) && (!selectedIdx.toString().contains(CardInfo.CardType.LIGHTCARD.getCode()))) {
                                                                tmpForm.append(CardInfo.getCardName(formData.getFromCarrier())).append("카드");
                                                                screenShots.remove(product.getSource().getItems()[0]);
                                                                consultDone++;
                                                            }
                                                        } else if(k == 1) {
                                                            if(!StringUtils.isEmpty(product.getSource().getOptions()[1]) && (!selectedIdx.toString().contains(CardInfo.CardType.AFTERCARD.getCode()))) {
                                                                if(tmpForm.toString().length() > 0)
                                                                    tmpForm.append(", ");
                                                                screenShots.remove(product.getSource().getItems()[1]);
                                                                tmpForm.append("청구할인카드");
                                                                consultDone++;
                                                            }
                                                        } else if(k == 2) {
                                                            if(!StringUtils.isEmpty(product.getSource().getOptions()[2]) && (!selectedIdx.toString().contains(CardInfo.CardType.STORAGECARD.getCode()))) {
                                                                if(tmpForm.toString().length() > 0)
                                                                    tmpForm.append(", ");
                                                                screenShots.remove(product.getSource().getItems()[2]);
                                                                tmpForm.append("수납카드");
                                                                consultDone++;
                                                            }
                                                        } else {
                                                            if(!StringUtils.isEmpty(product.getSource().getOptions()[k]) && (!selectedIdx.toString().contains(CardInfo.CardType.SERVICECARD.getCode()))) {
                                                                if(tmpForm.toString().length() > 0)
                                                                    tmpForm.append(", ");
                                                                screenShots.remove(product.getSource().getItems()[k]);
                                                                tmpForm.append("부가서비스카드");
                                                                consultDone++;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // Without a "Y" reply, every slot with a value is
                                                    // dropped and counted the same way, so no card page
                                                    // is captured.
                                                    for(int k = 0; k < product.getSource().getOptions().length; k++) {
                                                        if(k == 0) {
                                                            if(!StringUtils.isEmpty(product.getSource().getOptions()[0])) {
                                                                tmpForm.append(CardInfo.getCardName(formData.getFromCarrier())).append("카드");
                                                                screenShots.remove(product.getSource().getItems()[0]);
                                                                consultDone++;
                                                            }
                                                        } else if(k == 1) {
                                                            if(!StringUtils.isEmpty(product.getSource().getOptions()[1])) {
                                                                if(tmpForm.toString().length() > 0)
                                                                    tmpForm.append(", ");
                                                                screenShots.remove(product.getSource().getItems()[1]);
                                                                tmpForm.append("청구할인카드");
                                                                consultDone++;
                                                            }
                                                        } else if(k == 2) {
                                                            if(!StringUtils.isEmpty(product.getSource().getOptions()[2])) {
                                                                if(tmpForm.toString().length() > 0)
                                                                    tmpForm.append(", ");
                                                                screenShots.remove(product.getSource().getItems()[2]);
                                                                tmpForm.append("수납카드");
                                                                consultDone++;
                                                            }
                                                        } else {
                                                            if(!StringUtils.isEmpty(product.getSource().getOptions()[k])) {
                                                                if(tmpForm.toString().length() > 0)
                                                                    tmpForm.append(", ");
                                                                screenShots.remove(product.getSource().getItems()[k]);
                                                                tmpForm.append("부가서비스카드");
                                                                consultDone++;
                                                            }
                                                        }
                                                    }
                                                }

                                                if(tmpForm.toString().length() > 0) {
                                                    ToastUtil.show(activity, "등록된 " + tmpForm.toString() + " 안내서가 없습니다");
                                                }
                                                // With every screenshot dropped no capture reports
                                                // back, so the completion check runs here too.
                                                collectAndFinish();

                                                // The remaining fragments are captured on their own
                                                // threads, keyed by their position in the reduced
                                                // list. For example, with slot 0 dropped and slots 1
                                                // and 2 left, the keys are "group.0" and "group.1".
                                                for(int k = 0; k < screenShots.size(); k++) {
                                                    int fileIdx = k;
                                                    new Thread(() -> requestCardPage(screenShots, fileIdx, groupIdx)).start();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CardListResponse> ctx, Throwable t) {
                                                ToastUtil.show(activity, "카드 안내서를 불러오는데 실패했습니다.");
                                                // A failed request counts every collected page at
                                                // once and captures none.
                                                consultDone += screenShots.size();
                                                collectAndFinish();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } else if(product.getSource().getOptions() != null) {
                        // TV items load their schedule images through TvPlanLoader.
                        if(product.getSummary().contains("TV"))
                            new Thread(new TvPlanLoader(this, product, i)).start();
                        else if(product.getSummary().contains("교원") || product.getSummary().contains("보람") || product.getSummary().contains("대명")) {
                            int orderIdx = i;
                            // Life-service items ask for image URLs named by option 0. Each URL
                            // becomes a one-page CONSULTING image keyed "i.j", e.g. item 2's third
                            // URL gives 2.2. An empty list counts the item done.
                            ApiRequest req = new FormKind(activity, true, FormKind.FormType.LIFE_SERVICE) {
                                @Override
                                public void onResponse(int status, ApiResponse2 r) {
                                    ArrayList list = r.getUrls();
                                    if(list != null && list.size() > 0) {
                                        for(int j = 0; j < list.size(); j++) {
                                            Product tmpProduct = new Product("", product.getSummary(), (String) list.get(j), true);
                                            tmpProduct.setStatus(1);
                                            downloadImage(Float.parseFloat("" + orderIdx + "." + j), DocKind.CONSULTING, tmpProduct);
                                        }
                                    } else {
                                        ToastUtil.show(getContext(), "등록된 " + ((Product) consultItems.get(orderIdx)).getSummary() + "가 없습니다.");
                                        consultDone++;
                                        collectAndFinish();
                                    }
                                }
                            };
                            req.addParam("tk_idx", Carrier.getTelecomIdx(formData.getFromCarrier(), formData.getToCarrier()));
                            req.addParam("dl_name", product.getSource().getOptions()[0]);
                            req.send(true, false);
                        }
                    } else if(product.getSource().getTitle() != null) {
                        int groupIdx = i;
                        // A source with a title is downloaded as a PDF and stamped through
                        // downloadPage.
                        new Thread(() -> downloadConsultItem(groupIdx)).start();
                    } else {
                        int groupIdx = i;
                        // Any other source is downloaded as an image and watermarked through
                        // ImageRenderTask.
                        new Thread(() -> downloadConsultImage(groupIdx)).start();
                    }
                } else if(!StringUtils.isEmpty(product.getNote())) {
                    // Items without a source are fetched as images when they have a note.
                    int groupIdx = i;
                    new Thread(() -> downloadFormImage(groupIdx)).start();
                }
            }
        }

        // Each other group gets one thread that starts all its downloads, in parallel with the
        // consultation work above.
        if(signer != null && !preAppItems.isEmpty()) {
            new Thread(() -> downloadPreApps()).start();
        }

        if(!formItems.isEmpty()) {
            new Thread(() -> downloadForms()).start();
        }

        if(!guideItems.isEmpty()) {
            new Thread(() -> downloadGuides()).start();
        }

        if(!materialItems.isEmpty()) {
            new Thread(() -> downloadMaterials()).start();
        }
    }

}
