package app.discount;

import app.dialog.BaseDialog;
import app.ui.binding.TelecomBenefitBinding;
import app.util.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

/**
 * Dialog offering two mutually exclusive benefits for the 온가족 무료 combination; the choice reaches
 * OnChoiceListener as a boolean.
 */
public class FamilyFreeFragment extends BaseDialog {
    OnChoiceListener listener;

    @Override
    protected int computeHeight() {
        // Integer division runs before the multiply, so a width of 1000 gives 333 * 2 = 666, not
        // 667.
        return StringUtils.getScreenWidth(b2().getWindow().getWindowManager()) / 3 * 2;
    }

    TelecomBenefitBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TelecomBenefitBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void I0() {
        // The binding is dropped before delegating; binding must not be touched after this runs.
        binding = null;
        super.I0();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        j2(false);


        binding.titleText.setText("온가족 무료");
        binding.descriptionText.setText("※ 온가족 무료 4인 이상 결합 시 2번째 인터넷 1만원 할인 또는 전화 250 무료 혜택 중 선택 가능합니다.");

        binding.internetBasisText.setText("100M 인터넷 기준");
        binding.phoneBasisText.setText("무료 250 요금제 기준");

        // the part in braces is drawn in the tag color
        StringUtils.setHighlightText(binding.internetBenefitText, "인터넷 {11,000원} 할인", ResourcesCompat.d(W(),
                R.color.item_tag, null));

        StringUtils.setHighlightText(binding.phoneBenefitText, "집 전화 250분 {무료}", ResourcesCompat.d(W(),
                R.color.item_tag, null));

        binding.mobileTelText.setVisibility(View.GONE);
        binding.availableVasLayout.setVisibility(View.GONE);

        binding.internetOptionLayout.setBackgroundResource(R.drawable.selector_background_option2_item);
        binding.phoneOptionLayout.setBackgroundResource(R.drawable.selector_background_option3_item);
        ((ConstraintLayout.LayoutParams)binding.phoneOptionLayout.getLayoutParams()).h = 0; // ConstraintLayout.LayoutParams.PARENT_ID
        ((ConstraintLayout.LayoutParams)binding.internetOptionLayout.getLayoutParams()).topMargin =
                W().getDimensionPixelSize(R.dimen.option_item_spacing);

        // Both options share one listener; onOptionClick tells them apart by view identity.
        View.OnClickListener listener = this::onOptionClick;

        binding.internetOptionLayout.setOnClickListener(listener);
        binding.phoneOptionLayout.setOnClickListener(listener);

    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    private void onOptionClick(View view) {
        // True only for the internet option; any other view, including the phone option, reports
        // false. The listener is told before Y1() runs.
        listener.onChoice(view == binding.internetOptionLayout);
        Y1();
    }

    public interface OnChoiceListener {
        void onChoice(boolean connectInternet);
    }
}
