/*
 * Shows a dialog offering a choice between two family-combination benefits. It inflates a view
 * binding, fills in the title, notice and highlighted benefit texts, hides the unused sections and
 * rearranges the two option cards. A tap on either card tells the OnChoiceListener whether the
 * internet card was picked and then dismisses the dialog. setListener has to be called before the
 * first tap, because onOptionClick calls the listener without a null check. binding is only usable
 * between onCreateView and onDestroyView.
 */
package app.discount;

import app.R;

import app.dialog.BaseDialog;
import app.ui.binding.TelecomBenefitBinding;
import app.util.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

public class FamilyFreeFragment extends BaseDialog {
    OnChoiceListener listener;

    @Override
    protected int computeHeight() {
        // The division by 3 happens before the multiplication, as integers: a 1080 px wide screen
        // gives 1080 / 3 * 2 = 720.
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) / 3 * 2;
    }

    TelecomBenefitBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TelecomBenefitBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared so the destroyed view tree is not held through the binding.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside touches do not close the dialog, so the dialog only closes
        // itself through a card tap.
        setCancelable(false);


        binding.tvTitle.setText("온가족 무료");
        binding.tvNotice.setText("※ 온가족 무료 4인 이상 결합 시 2번째 인터넷 1만원 할인 또는 전화 250 무료 혜택 중 선택 가능합니다.");

        binding.internetBasisText.setText("100M 인터넷 기준");
        binding.phoneBasisText.setText("무료 250 요금제 기준");

        // the part in braces is drawn in the tag color
        StringUtils.setHighlightText(binding.tvFirstBenefit, "인터넷 {11,000원} 할인", ResourcesCompat.getColor(getResources(),
                R.color.item_tag, null));

        StringUtils.setHighlightText(binding.tvSecondBenefit, "집 전화 250분 {무료}", ResourcesCompat.getColor(getResources(),
                R.color.item_tag, null));

        binding.mobileTelText.setVisibility(View.GONE);
        binding.availableVasLayout.setVisibility(View.GONE);

        // Only the first and third cards get backgrounds, layout changes and click handlers. The
        // second card is left as inflated.
        binding.layoutFirstPlan.setBackgroundResource(R.drawable.selector_background_option2_item);
        binding.layoutThirdPlan.setBackgroundResource(R.drawable.selector_background_option3_item);
        ((ConstraintLayout.LayoutParams)binding.layoutThirdPlan.getLayoutParams()).topToTop = 0; // ConstraintLayout.LayoutParams.PARENT_ID
        ((ConstraintLayout.LayoutParams)binding.layoutFirstPlan.getLayoutParams()).topMargin =
                getResources().getDimensionPixelSize(R.dimen.option_item_spacing);

        // Both cards share one handler, and onOptionClick tells them apart by comparing the view
        // with binding.layoutFirstPlan.
        View.OnClickListener listener = this::onOptionClick;

        binding.layoutFirstPlan.setOnClickListener(listener);
        binding.layoutThirdPlan.setOnClickListener(listener);

    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    private void onOptionClick(View view) {
        // True only for the internet option; any other view, including the phone option, reports
        // false. The listener is told before dismiss() runs.
        listener.onChoice(view == binding.layoutFirstPlan);
        dismiss();
    }

    public interface OnChoiceListener {
        void onChoice(boolean connectInternet);
    }
}
