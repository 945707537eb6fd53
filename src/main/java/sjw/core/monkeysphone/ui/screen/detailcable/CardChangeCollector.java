/*
 * Handles the result stream of a card-info load for a ProductSyncTask and reconciles the
 * installment card saved in the task's summary with the CardInfo that came back. Loading and Idle
 * do nothing, and Error only prints its throwable. On Success it first marks card discount slot 0
 * as agreed and marks it confirmed only when a value arrived. It then either resets the saved
 * installment with a toast, or shows a two-button notice dialog when the saved month count is no
 * longer offered. Every Success ends with invokeValidate on the task.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.booking.BookingSummary;
import card.CardInfo;
import card.CardGroup;

import model.CardTerm;
import app.model.SideEffect;

import app.util.StringUtils;
import app.util.ToastUtil;

class CardChangeCollector implements Function2<Object, Object, Object> {

    final ProductSyncTask task;

    CardChangeCollector(ProductSyncTask product) {
        this.task = product;
    }

    /**
     * The continuation is not used; every branch returns Unit.INSTANCE at once and never suspends.
     */
    public Object handleResult(SideEffect sideEffect, Continuation continuation) {
        if (sideEffect instanceof SideEffect.Loading) {
            return Unit.INSTANCE;
        }
        if (sideEffect instanceof SideEffect.Idle) {
            return Unit.INSTANCE;
        }
        if (sideEffect instanceof SideEffect.Success) {
            SideEffect.Success success = (SideEffect.Success) sideEffect;
            boolean showDialog = false;
            // When the value is null, productData below ends up null, and each later read of it is
            // behind hasValue.
            boolean hasValue = success.getValue() != null;
            CardInfo productData = new CardInfo();
            productData = (CardInfo) success.getValue();
            this.task.cardDiscountItems.setAgreedAt(0, true);
            this.task.cardDiscountItems.setConfirmedAt(0, hasValue);
            // monthsDropped starts true only when a value exists and is cleared when any offered
            // month equals the saved month count. Offered {3, 6, 12} with saved 6 gives false, and
            // saved 24 gives true. With no value the array is empty and the flag stays false.
            int[] discountMonths = hasValue ? productData.getInstallmentMonths() : new int[0];
            boolean monthsDropped = hasValue;

            for (int i = 0; i < discountMonths.length; i++) {
                if (discountMonths[i] == this.task.data.getSummary().getInstallmentMonths()) {
                    monthsDropped = false;
                }
            }

            if (hasValue) {
                BookingSummary bookingSummary = new BookingSummary();
                // A blank saved card name counts as matched, so an empty selection never triggers
                // the reset below just for lacking a match.
                boolean matched = StringUtils.isBlank(this.task.data.getSummary().getName());
                if (productData.getCardOptions() != null) {
                    for (CardTerm product : productData.getCardOptions()) {
                        // The offered key is prefix plus suffix and the saved key is name plus
                        // code, so "AB" + "12" matches a saved "AB" and "12".
                        if ((product.getCodePrefix() + product.getCodeSuffix())
                                .equals(this.task.data.getSummary().getName()
                                        + this.task.data.getSummary().getCode())) {
                            matched = true;
                            break;
                        }
                    }
                }

                // bookingSummary collects the discount rate, period text and index of the matched
                // plan entry, to be compared with the saved summary below.
                if (productData.getCardGroups() != null) {
                    for (CardGroup plan : productData.getCardGroups()) {
                        if (plan.getOptions() != null) {
                            Iterator iterator = Arrays.asList(plan.getOptions()).iterator();
                            // only the first matching entry of each plan is applied
                            while (iterator.hasNext()) {
                                CardTerm config = (CardTerm) iterator.next();
                                String itemKey = config.getCodePrefix() + config.getCodeSuffix();
                                String selectedKey = this.task.data.getSummary().getName()
                                        + this.task.data.getSummary().getCode();
                                // The saved key is cut after its first space, so "X AB12" compares
                                // as "AB12"; with no space, indexOf gives -1 and the whole key is
                                // used. A match in a later group overwrites the fields set by an
                                // earlier one.
                                if (itemKey.equals(selectedKey.substring(selectedKey.indexOf(" ") + 1))) {
                                    bookingSummary.setDiscountRate(plan.getDiscountRate());
                                    bookingSummary.setPeriodText(plan.getPeriodText());
                                    bookingSummary.setIndex(config.getIndex());
                                    matched = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                // A changed plan or a missing card match both discard the saved installment by
                // storing an empty BookingSummary, and a toast is shown instead of the dialog.
                if (ProductSyncTask.isPlanChanged(this.task, this.task.data.getSummary(),
                        bookingSummary) || !matched) {
                    this.task.activity.cableData.setInstallment(new BookingSummary());
                    ToastUtil.show(CableDetailActivity.getCompatActivity(),
                            "카드 정보가 변경되어 초기화됩니다.");
                } else {
                    // The month warning is shown only when the saved card is kept.
                    showDialog = monthsDropped;
                }
            } else {
                // Here monthsDropped is always false, because it was seeded from hasValue, so no
                // dialog appears when no card info came back.
                showDialog = monthsDropped;
            }

            if (showDialog) {
                String[] messages = new String[1];
                // The message embeds the saved installment month count between fixed text.
                messages[0] =
                        "\u203B[" +
                                this.task.data.getSummary().getInstallmentMonths() +
                                "개월]할부(분납)은 더 이상 지원되지 않습니다.\u203B";
                // ResetCardRunnable clears the saved installment when its button is chosen, the
                // other button has no action, and DismissHandler marks the task validated and
                // calls invokeFinish once the dialog closes.
                ProductSyncTask.invokeDialog(
                    this.task,
                    true,
                    "청구할인카드 정보 변동 재컨설팅 요망",
                    messages,
                    "오늘 기준 값 불러오기",
                    new ResetCardRunnable(this),
                    "기존 저장 값 불러오기",
                    null,
                    new DismissHandler(this)
                );
            }

            // Runs right after the dialog is requested, not after the user answers it.
            ProductSyncTask.invokeValidate(this.task);

        } else if (sideEffect instanceof SideEffect.Error) {
            Throwable throwable = ((SideEffect.Error) sideEffect).getThrowable();
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object result, Object continuation) {
        // Bridges the generic Function2 call to handleResult; arguments of any other type throw
        // ClassCastException.
        return handleResult((SideEffect) result, (Continuation) continuation);
    }

}
