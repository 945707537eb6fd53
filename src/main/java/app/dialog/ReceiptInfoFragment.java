/*
 * Shows a dialog about cash receipts. It turns brace-marked parts of a button label into
 * highlighted text and wraps its body text with a hanging indent. Its buttons open a receipt guide
 * image, launch or look up an external app, or close the dialog. The Builder stores the two
 * carriers as arguments. onViewCreated reads them back, preferring saved state that contains them,
 * and passes them to the ImagePopupFragment opened from the cash receipt button.
 */
package app.dialog;

import app.R;
import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.ImageUrlResponseParser;
import app.telecom.Carrier;
import app.ui.binding.ReceiptInfoBinding;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class ReceiptInfoFragment extends BaseDialog {
    /**
     * Read in onViewCreated and forwarded to the image popup builder; either may be null if the
     * Builder was never given one.
     */
    Carrier telecom;
    Carrier subTelecom;

    private ReceiptInfoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = ReceiptInfoBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Without saved carrier state, the carriers come from the arguments the Builder wrote. Missing
        // keys leave them as whatever getSerializable returns for an absent key.
        if (savedInstanceState == null || !savedInstanceState.containsKey("telecom")) savedInstanceState = getArguments();
        telecom = StringUtils.getSerializable(savedInstanceState, "telecom", Carrier.class);
        subTelecom = StringUtils.getSerializable(savedInstanceState, "subTelecom", Carrier.class);

        // Highlight every "{...}" section of the button text and strip the braces
        SpannableStringBuilder ssb = new SpannableStringBuilder(binding.ntsButton.getText().toString());
        // content and ssb start identical and get the same two deletions each pass, so the brace
        // indexes found in content stay valid for ssb. Example: "ab{cd}e" gives start 2 and end 5.
        // Removing index 2 gives "abcd}e", and removing end - 1 = 4 gives "abcde". The span, first
        // 2..5, shrinks to 2..4 and covers "cd".
        StringBuilder content = new StringBuilder(binding.ntsButton.getText().toString());
        try {
            // The loop counter only bounds the passes; each pass removes one brace pair, and the
            // loop stops once either brace is gone.
            for (int i = 0; i <= content.length(); i++) {
                if (content.indexOf("{") == -1 || content.indexOf("}") == -1) {
                    break;
                }
                int start = content.indexOf("{");
                int end = content.indexOf("}");
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue2)), start, end, 0);
                ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.vd_04)), start, end, 0);

                content.deleteCharAt(start);
                // The first deletion moved the closing brace left by one, which is why end - 1 is
                // used here and below.
                content.deleteCharAt(end - 1);

                ssb.delete(start, start + 1);
                ssb.delete(end - 1, end);
            }
            binding.ntsButton.setText(ssb);
        } catch (Exception e) {
        }

        // Break the first line where it overflows and indent the following lines past the bullet
        binding.contentText.post(new Runnable() {
            @Override
            public void run() {
                AppCompatTextView t = binding.contentText;
                for (int i = 0; i < binding.contentText.length(); i++) {
                    Paint p = t.getPaint();
                    String txt = t.getText().toString();

                    // Prefixes grow one character at a time until one is wider than the view minus
                    // twice vd_08. For example, a 600 px view with a 24 px vd_08 allows up to 552
                    // px. The first character past that limit starts a new line.
                    if (p.measureText(txt.substring(0, i + 1)) > t.getWidth() - (getResources().getDimensionPixelSize(R.dimen.vd_08) * 2)) {
                        String rest = t.getText().toString().substring(i);
                        // A single space at the wrap point is dropped so the second line does not
                        // begin with it.
                        if (rest.indexOf(" ") == 0) {
                            rest = rest.substring(1);
                        }
                        t.setText(t.getText().toString().substring(0, i) + "\n" + rest);
                        SpannableStringBuilder ssb = new SpannableStringBuilder(t.getText().toString());
                        // The indent equals the width of "· " and starts at the last occurrence of
                        // the fixed marker word. The loop stops after this first break, so only
                        // one line break is ever inserted.
                        ssb.setSpan(new LeadingMarginSpan.Standard((int) t.getPaint().measureText("· ")), t.getText().toString().lastIndexOf("소비자가"), t.length(), 0);
                        binding.contentText.setText(ssb);
                        break;
                    }
                }
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.cashReceiptButton) {
                    // The parser is created with the CASH_RECEIPT image mode, and a VI_type param
                    // with the same value is added before it executes.
                    ApiRequest request = new ImageUrlResponseParser(requireContext(), ImageUrlResponseParser.ImageMode.CASH_RECEIPT) {
                        @Override
                        public void onResponse(int rc, ApiResponse2 response) {
                            // "Y" means an image was found, and getCardPdf() is shown in a
                            // print-mode ImagePopupFragment.
                            if (response.getResultCode().equals("Y")) {
                                ImagePopupFragment.ImagePopupBuilder couponBuilder = new ImagePopupFragment.ImagePopupBuilder("현금영수증 발급방법", response.getCardPdf());
                                couponBuilder.setPrintMode(true);
                                couponBuilder.setPrintModeType(0);
                                couponBuilder.setTelecom(telecom);
                                couponBuilder.setSubTelecom(subTelecom);
                                ImagePopupFragment dialog = couponBuilder.build();
                                dialog.show(getChildFragmentManager(), ImagePopupFragment.class.getSimpleName());
                            } else {
                                ToastUtil.show(ReceiptInfoFragment.this.context, "등록된 이미지가 없습니다.");
                            }
                        }
                    };
                    request.addParam("VI_type", "CASH_RECEIPT");
                    // If the package is not installed, getLaunchIntentForPackage returns null.
                    // addFlags then throws, and the catch opens the store page for the same
                    // package.
                    request.execute(true, false);
                } else if (v == binding.ntsButton) {
                    try {
                        Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage("kr.go.nts.android");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.go.nts.android"));
                        startActivity(intent);
                    }
                } else {
                    dismiss();
                }
            }
        };
        binding.cashReceiptButton.setOnClickListener(clickListener);
        binding.ntsButton.setOnClickListener(clickListener);
        binding.closeButton.setOnClickListener(clickListener);
    }

    @Override
    protected int computeHeight() {
        // Same rule as the height of the other dialogs: 70 percent of the screen height,
        // truncated.
        return (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.7f);
    }

    /**
     * Both carriers default to null and are stored as given; onViewCreated reads them under the
     * same keys.
     */
    public static class Builder {
        Carrier telecom;
        Carrier subTelecom;

        public ReceiptInfoFragment build() {
            Bundle args = new Bundle();
            args.putSerializable("telecom", telecom);
            args.putSerializable("subTelecom", subTelecom);

            ReceiptInfoFragment f = new ReceiptInfoFragment();
            f.setArguments(args);
            return f;
        }

        public void setSubTelecom(Carrier subTelecom) {
            this.subTelecom = subTelecom;
        }

        public void setTelecom(Carrier telecom) {
            this.telecom = telecom;
        }
    }
}
