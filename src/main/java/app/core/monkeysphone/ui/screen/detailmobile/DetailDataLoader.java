package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.BohumKind;
import app.api.response.ItemClickListener;
import app.api.response.ListKind;
import app.api.response.ProductListResponseParser;
import app.api.response.ProductResponse;
import app.api.response.PromotionParser;

import callback.ResultCallback;

import app.booking.BookingSummary;
import card.CardGroup;
import card.CardInfo;

import kotlin.Unit;

import app.dialog.NoticeDialogFragment;

import listener.DataCallback;

import app.model.CalendarTerm;
import model.CardTerm;
import app.model.DetailItem;
import app.model.MobileItem;
import app.model.PlanDetail;
import app.model.PlanSummary;
import app.model.SideEffect;

import app.product.Product;

import selection.SelectionHelper;

import state.LoadState;

import app.telecom.Carrier;

import app.util.LoadingDialog;
import app.util.MessageDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance holds the flags for one load pass; run starts the pass and the private handlers
 * move it to completion.
 */
class DetailDataLoader implements Runnable {
    boolean[] changedMain;
    boolean[] changedSub;
    /**
     * Set by handleCardResult when the saved light card no longer matches the looked-up options or
     * the main fee count is below its max level.
     */
    boolean lightCardChanged;
    /**
     * Set by handleCardResult when the saved after card's level, tag or index differs from the
     * matched option, or no option matched.
     */
    boolean afterCardChanged;
    LoadState loadState;
    final MobileDetailActivity activity;
    /**
     * One entry per service card slot; its length sizes serviceLoaded, serviceActive and
     * serviceEmpty, and a blank entry marks an unused slot.
     */
    final String[] serviceCardIds;
    final String afterCardId;
    final String lightCardId;
    final MobileItem item;
    final String storageCardId;
    /**
     * Its length sizes insuranceFilled and insuranceActive.
     */
    final String[] promoNames;
    /**
     * Its length sizes esFilled and esActive.
     */
    final String[] changeNames;
    final String[] mainValues;
    final String[] subValues;
    final String[] mainIndexes;
    final String[] subIndexes;
    final String[] mainCodes;
    final String[] subCodes;
    /**
     * Part of checkAllDone's condition; run sets it only on the path that loads the main cards
     * directly, without the md lookup.
     */
    boolean started = false;
    /**
     * Per-step completion flags that checkAllDone reads together; a step's flag must be true
     * before the final refresh can run.
     */
    boolean mainDetailReady = false;
    boolean bohumDone = false;
    boolean extraDone = false;
    boolean subDone = false;
    boolean lightCardDone = false;
    boolean afterCardDone = false;
    boolean gpDone = false;
    boolean promoDone = false;
    boolean storageDone = false;
    boolean otherDone = false;
    boolean lastDone = false;
    /**
     * Per service slot: true once that slot's card result has been applied, or at once when the
     * slot is blank; checkAllDone needs every entry true.
     */
    final boolean[] serviceLoaded;
    /**
     * Both counters are compared with the service-id count by equality, so each service id must
     * add exactly one to each.
     */
    int insuranceCount = 0;
    int completedCount = 0;
    boolean updated = false;
    boolean subLoaded = false;
    boolean afterCardEmpty;
    boolean lightCardEmpty;
    boolean gpEmpty;
    boolean promoEmpty;
    boolean storageEmpty;
    final boolean[] serviceEmpty;
    /**
     * Set by loadDetailData before the rd_idx request goes out; run clears it, together with
     * promoFlag, when there is no rd index.
     */
    boolean promoLoading = false;
    boolean promoFlag = false;
    /**
     * Filled with true by onDetailLoaded for the main plan when the item has no price key.
     */
    final boolean[] insuranceFilled;
    /**
     * Filled with true by onDetailLoaded for the sub plan when the item has no light key.
     */
    final boolean[] esFilled;
    final boolean[] insuranceActive;
    final boolean[] esActive;
    /**
     * Makes the unsupported-service toast in onCardList appear at most once per loader.
     */
    boolean firstWarning = true;
    boolean discountChanged = false;
    boolean refreshed = false;
    /**
     * Starts as "a light card id was given"; cleared when the saved code is among the returned ids
     * or when both fees require auto-payment.
     */
    boolean lightCardNeeded;
    boolean afterCardNeeded;
    /**
     * Per slot: set in run when the slot has an id, cleared when the saved code is among the
     * returned ids or the slot's fee entry is dropped.
     */
    final boolean[] serviceActive;
    /**
     * Bound to the dialog activity at construction; shown and hidden only through postProgress.
     */
    final LoadingDialog progressDialog;
    // The same values under the names the response callbacks read them by.
    final String[] serviceKeys;
    final String lightCardKey;
    final String afterCardKey;
    final String storageKey;
    final MobileItem request;
    final MobileItem detail;
    // The promotion product a "Y" product response hands over.
    Product serviceHolder;
    // The main plan's promotions whose saved choice changed (changedMain), asked again once the
    // checks are done.
    boolean[] selectedCards;

    /**
     * Keeps the ids and arrays it is given, sizes the per-slot and per-promotion arrays from their
     * lengths, and derives the empty and needed flags from which ids are blank.
     */
    DetailDataLoader(MobileDetailActivity activity, String[] selectedCards,
                     String afterCard, String lightCard, MobileItem item,
                     String storageCard, String[] ieFilter, String[] eIds,
                     String[] hints, String[] families, String[] historyOptIn,
                     String[] warnA, String[] warnB, String[] warnC) {
        this.activity = activity;
        this.serviceCardIds = selectedCards;
        this.afterCardId = afterCard;
        this.lightCardId = lightCard;
        this.item = item;
        this.storageCardId = storageCard;
        this.promoNames = ieFilter;
        this.changeNames = eIds;
        this.mainValues = hints;
        this.subValues = families;
        this.mainIndexes = historyOptIn;
        this.subIndexes = warnA;
        this.mainCodes = warnB;
        this.subCodes = warnC;
        this.serviceLoaded = new boolean[this.serviceCardIds.length];
        this.insuranceFilled = new boolean[promoNames.length];
        this.esFilled = new boolean[changeNames.length];
        this.insuranceActive = new boolean[promoNames.length];
        this.esActive = new boolean[changeNames.length];
        // A blank id makes the card empty, and needed is always its negation at this point;
        // handleCardResult and showDuplicateWarning change them later.
        this.afterCardEmpty = StringUtils.isBlank(afterCardId);
        this.lightCardEmpty = StringUtils.isBlank(lightCardId);
        this.lightCardNeeded = !lightCardEmpty;
        this.afterCardNeeded = !afterCardEmpty;
        this.serviceActive = new boolean[this.serviceCardIds.length];
        this.gpEmpty = StringUtils.isBlank(item.getSecondaryKey());
        this.storageEmpty = StringUtils.isBlank(storageCardId);
        this.serviceEmpty = new boolean[this.serviceCardIds.length];
        // Same test run uses to decide whether loadDetailData is called.
        this.promoEmpty = this.item.getExtraInfo() == null || StringUtils.isBlank(this.item.getExtraInfo().getRdIndex());
        this.progressDialog = new LoadingDialog(MobileDetailActivity.getDialogActivity());
        this.serviceKeys = selectedCards;
        this.lightCardKey = lightCard;
        this.afterCardKey = afterCard;
        this.storageKey = storageCard;
        this.request = item;
        this.detail = item;
    }

    /**
     * Result handler for the main plan's forwardUpdate; a missing plan or one without a product id
     * still completes the step, with null handed on.
     */
    private void onMainDetail(MobileItem item, PlanDetail detail) {
        if (detail == null || StringUtils.isBlank(detail.getProductId())) {
            this.mainDetailReady = true;
            this.onDetailLoaded(true, null);
        } else {
            // When no md index was saved, contract and base fee are zeroed before the plan is
            // stored.
            if (StringUtils.isBlank(item.getMdIdx())) {
                detail.setContractFee(0);
                detail.setBaseFee(0);
            }

            // True only when the item reports a changed amount and the boolean from getFee,
            // computed with the model's premium and discount state, differs from the item's
            // discount-applied flag.
            this.updated = item.isAmountChanged() && detail.getFee(
                    true,
                    MobileDetailActivity.getDetailModel(this.activity).isPremiumActive(),
                    MobileDetailActivity.getDetailModel(this.activity).isDiscountActive()
            ) != item.isDiscountApplied();

            if (item.isAutoSelect()) {
                detail.setPremium(true);
            }

            // The plan code is copied only when both the model's plan info and the item's extra
            // info exist.
            if (MobileDetailActivity.getDetailModel(this.activity).getPlanInfo() != null && item.getExtraInfo() != null) {
                MobileDetailActivity.getDetailModel(this.activity).getPlanInfo().setPlanCode(item.getExtraInfo().getPlanCode());
            }

            // mainDetailReady is set inside onDetailLoaded on this path.
            this.onDetailLoaded(true, detail);
        }
    }

    /**
     * Final step of the sub plan path: turns the kp lookup result into the term stored as the
     * status text's tag, then completes the sub step.
     */
    private void onTagLoaded(MobileItem item, PlanDetail detail, CalendarTerm calendarTerm) {
        String tag = "";

        // A failure while reading the deferred id is swallowed and leaves the tag as an empty
        // string.
        try {
            if (!StringUtils.isBlank(item.getDeferredId())) {
                tag = item.getDeferredId();
            }
        } catch (Exception ex) {
        }

        // A term is created only when none came back but a deferred id exists; with neither, the
        // view tag is set to null.
        if (calendarTerm == null && !StringUtils.isBlank(tag)) {
            calendarTerm = new CalendarTerm();
        }

        if (calendarTerm != null) {
            calendarTerm.setCode(tag);
        }

        this.activity.changeStatusText.setTag(calendarTerm);
        this.subDone = true;
        this.onDetailLoaded(false, detail);
    }

    /**
     * Result handler for the sub plan's forwardUpdate; a usable plan goes through loadKpDetail and
     * onTagLoaded before onDetailLoaded, a missing one goes straight to onDetailLoaded.
     */
    private void loadSubDetail(MobileItem item2, PlanDetail detail) {
        if (detail == null || StringUtils.isBlank(detail.getProductId())) {
            this.subDone = true;
            this.onDetailLoaded(false, null);
        } else {
            // Selectable items get premium on and the 24-month fee from the item.
            if (item2.isSelectable()) {
                detail.setPremium(true);
                detail.setFee24(item2.getFeeValue());
            }
            if (MobileDetailActivity.getDetailModel(this.activity).getPlanInfo() != null && item2.getExtraInfo() != null) {
                MobileDetailActivity.getDetailModel(this.activity).getPlanInfo().setPlanName(item2.getExtraInfo().getPlanName());
            }

            this.loadKpDetail(item2.isSubscribed(), item2.getKpIndex(), item2.getKpCount(), tag -> onTagLoaded(item2, detail, tag));
        }
    }

    /**
     * Shared result handler for loadCardList: the callback gets the first item of a "Y" response,
     * and null for a null response, another status, or an item without a buga key.
     */
    private void onCardList(BohumKind.BohumAction action, DetailResultCallback callback, int flag, ApiResponse2 response) {
        DetailItem item = response != null && response.getStatus().equals("Y") ? (DetailItem) response.getItems().get(0) : null;
        if (item != null && StringUtils.isBlank(item.getBugaKey())) {
            // For BUGA_VIEW the toast about a reset service appears only for the first such item
            // this loader sees.
            if (this.firstWarning && action == BohumKind.BohumAction.BUGA_VIEW) {
                ToastUtil.show(this.activity, "지원되지않는 부가서비스가 초기화되었습니다.");
                this.firstWarning = false;
            }

            item = null;
        }

        if (callback != null) {
            callback.onResult(item);
        }

    }

    /**
     * Collector passed to SelectionHelper.collect: Loading and Idle drive the progress dialog,
     * Success applies a card lookup result, Error shows the not-found dialog; Unit.INSTANCE is the
     * Kotlin function's return value.
     */
    private Object handleCardResult(MobileItem item2, SideEffect sideEffect, ResultCallback resultCallback) {
        if (sideEffect instanceof SideEffect.Loading) {
            this.postProgress(true);
        } else if (sideEffect instanceof SideEffect.Idle) {
            this.postProgress(false);
        } else if (sideEffect instanceof SideEffect.Success) {
            SideEffect.Success result = (SideEffect.Success) sideEffect;
            new CardInfo();
            CardInfo success = (CardInfo) result.getData();
            String cardKey = success.getCardKey();
            CardInfo.CardType fallbackType;
            int index;
            // Type and slot come from the maps registerCard filled under this key, e.g.
            // registerCard(SERVICECARD, "x", 2) sends a result with key "x" to service slot 2; a
            // null key or missing entries fall back to the view model's defaults.
            if (cardKey != null) {
                fallbackType = (CardInfo.CardType) MobileDetailActivity.getOptionMap(this.activity).getOrDefault(cardKey,
                        MobileDetailActivity.getViewModel(this.activity).getDefaultType());
                Integer serviceCardIndex = (Integer) MobileDetailActivity.getStateMap(this.activity).get(cardKey);
                if (serviceCardIndex != null) {
                    index = serviceCardIndex;
                } else {
                    index = MobileDetailActivity.getViewModel(this.activity).getDefaultIndex();
                }
            } else {
                fallbackType = MobileDetailActivity.getViewModel(this.activity).getDefaultType();
                index = MobileDetailActivity.getViewModel(this.activity).getDefaultIndex();
            }

            // Each of the four texts is replaced by its StringUtils.resolveUrl form before the
            // card is used.
            success.setLabel(StringUtils.resolveUrl(this.activity, ((CardInfo) result.getData()).getLabel()));
            success.setSubLabel(StringUtils.resolveUrl(this.activity, ((CardInfo) result.getData()).getSubLabel()));
            success.setDescription(StringUtils.resolveUrl(this.activity, ((CardInfo) result.getData()).getDescription()));
            success.setExtraText(StringUtils.resolveUrl(this.activity, ((CardInfo) result.getData()).getExtraText()));
            // Light card: the step is marked done and the result's id, name, discount and period
            // are copied into the main fee.
            if (fallbackType == CardInfo.CardType.LIGHTCARD) {
                this.lightCardEmpty = true;
                this.lightCardDone = true;
                int[] ids = success.getIds();
                // Ids are compared as decimal strings, so id 15 matches a saved code "15".
                for (int id : ids) {
                    if (String.valueOf(id).equals(item2.getLightCard().getCode())) {
                        this.lightCardNeeded = false;
                        break;
                    }
                }

                if (this.lightCardEmpty) {
                    MobileDetailActivity.getDetailModel(this.activity).getMainFee().setId(success.getId());
                    MobileDetailActivity.getDetailModel(this.activity).getMainFee().setName(success.getName());
                    MobileDetailActivity.getDetailModel(this.activity).getMainFee().setDiscount(success.getDiscount());
                    MobileDetailActivity.getDetailModel(this.activity).getMainFee().setPeriod(success.getPeriod());
                    BookingSummary bookingSummary = new BookingSummary();
                    // eStatus starts true only when the saved key is blank, and becomes true when
                    // any plain or grouped option matches.
                    boolean eStatus = StringUtils.isBlank(item2.getLightCard().getKey());
                    if (success.getCardOptions() != null) {
                        for (CardTerm card : success.getCardOptions()) {
                            // Plain options are matched on prefix plus suffix against the saved
                            // key plus suffix, without stripping any space prefix.
                            if ((card.getCodePrefix() + card.getCodeSuffix()).equals(item2.getLightCard().getKey() + item2.getLightCard().getSuffix())) {
                                bookingSummary.setCode(card.getCodeSuffix());
                                eStatus = true;
                                break;
                            }
                        }
                    }

                    if (success.getCardGroups() != null) {
                        // After a match, continue groups skips the rest of that group's options
                        // and goes on to the next group, so the last matching group's values
                        // remain.
                        groups:
                        for (CardGroup group : success.getCardGroups()) {
                            if (group.getOptions() != null) {
                                for (CardTerm option : group.getOptions()) {
                                    // With no space in the key, indexOf gives -1 and the whole key
                                    // is compared, e.g. "A 123" compares "123" and "123" compares
                                    // "123".
                                    String fullKey = item2.getLightCard().getKey() + item2.getLightCard().getSuffix();
                                    // the stored key may carry a prefix separated by a space
                                    if ((option.getCodePrefix() + option.getCodeSuffix()).equals(fullKey.substring(fullKey.indexOf(" ") + 1))) {
                                        MobileDetailActivity.getDetailModel(this.activity).getMainFee().setGroupId(group.getGroupId());
                                        bookingSummary.setCode(option.getCodeSuffix());
                                        bookingSummary.setDiscountRate(group.getDiscountRate());
                                        bookingSummary.setPeriodText(group.getPeriodText());
                                        bookingSummary.setIndex(option.getIndex());
                                        eStatus = true;
                                        continue groups;
                                    }
                                }
                            }
                        }
                    }

                    // Any one of three conditions marks the light card changed: the summary
                    // differs per isCardChanged, no option matched, or the main fee count is below
                    // its max level.
                    if (this.isCardChanged(item2.getLightCard(), bookingSummary) || !eStatus
                            || MobileDetailActivity.getDetailModel(this.activity).getMainFeeCount() < MobileDetailActivity.getDetailModel(this.activity).getMainFee().getMaxLevel()) {
                        this.lightCardChanged = true;
                    }
                }

                // Runs after the main fee holds the new data, so the auto-payment check sees it.
                this.showDuplicateWarning();
            } else if (fallbackType == CardInfo.CardType.STORAGECARD) {
                this.storageEmpty = true;
                this.storageDone = true;
                if (MobileDetailActivity.getDetailModel(this.activity).getAddFee().getCount() < success.getPeriod()) {
                    MobileDetailActivity.getDetailModel(this.activity).resetAddFee();
                    ToastUtil.show(MobileDetailActivity.getDialogActivity(), "카드 정보가 변경되어 초기화됩니다.");
                }
            } else if (fallbackType == CardInfo.CardType.SERVICECARD) {
                this.serviceEmpty[index] = true;
                this.serviceLoaded[index] = true;
                int[] ids = success.getIds();
                BookingSummary serviceCard = item2.getServiceCards().get(index);
                for (int id : ids) {
                    if (String.valueOf(id).equals(serviceCard.getCode())) {
                        this.serviceActive[index] = false;
                        break;
                    }
                }

                if (this.serviceEmpty[index]) {
                    serviceCard.setId(success.getId());
                    serviceCard.setName(success.getName());
                    BookingSummary bookingSummary = new BookingSummary();
                    boolean eStatus = StringUtils.isBlank(serviceCard.getKey());
                    if (success.getCardOptions() != null) {
                        for (CardTerm card : success.getCardOptions()) {
                            if ((card.getCodePrefix() + card.getCodeSuffix()).equals(serviceCard.getKey() + serviceCard.getSuffix())) {
                                eStatus = true;
                                break;
                            }
                        }
                    }

                    if (success.getCardGroups() != null) {
                        groups:
                        for (CardGroup group : success.getCardGroups()) {
                            if (group.getOptions() != null) {
                                for (CardTerm option : group.getOptions()) {
                                    String fullKey = serviceCard.getKey() + serviceCard.getSuffix();
                                    if ((option.getCodePrefix() + option.getCodeSuffix()).equals(fullKey.substring(fullKey.indexOf(" ") + 1))) {
                                        serviceCard.setGroupId(group.getGroupId());
                                        bookingSummary.setDiscountRate(group.getDiscountRate());
                                        bookingSummary.setPeriodText(group.getPeriodText());
                                        bookingSummary.setIndex(option.getIndex());
                                        eStatus = true;
                                        continue groups;
                                    }
                                }
                            }
                        }
                    }

                    // A changed, unmatched or plan-available card loses its fee list entry at this
                    // index and its slot is deactivated.
                    if (this.isCardChanged(serviceCard, bookingSummary) || !eStatus || MobileDetailActivity.isPlanAvailable(this.activity, serviceCard)) {
                        MobileDetailActivity.getDetailModel(this.activity).getFeeList().remove(index);
                        this.serviceActive[index] = false;
                        ToastUtil.show(MobileDetailActivity.getDialogActivity(), "카드 정보가 변경되어 초기화됩니다.");
                    }
                }
            } else {
                this.afterCardEmpty = true;
                this.afterCardDone = true;
                int[] ids = success.getIds();
                // Unlike the light card loop, this one has no break, so every id is compared.
                for (int id : ids) {
                    if (String.valueOf(id).equals(item2.getAfterCard().getCode())) {
                        this.afterCardNeeded = false;
                    }
                }

                if (this.afterCardEmpty) {
                    MobileDetailActivity.getDetailModel(this.activity).getSubFee().setId(success.getId());
                    MobileDetailActivity.getDetailModel(this.activity).getSubFee().setName(success.getName());
                    BookingSummary bookingSummary = new BookingSummary();
                    boolean eStatus = StringUtils.isBlank(item2.getAfterCard().getKey());
                    if (success.getCardOptions() != null) {
                        for (CardTerm card : success.getCardOptions()) {
                            if ((card.getCodePrefix() + card.getCodeSuffix()).equals(item2.getAfterCard().getKey() + item2.getAfterCard().getSuffix())) {
                                eStatus = true;
                                break;
                            }
                        }
                    }

                    if (success.getCardGroups() != null) {
                        groups:
                        for (CardGroup group : success.getCardGroups()) {
                            if (group.getOptions() != null) {
                                for (CardTerm option : group.getOptions()) {
                                    String fullKey = item2.getAfterCard().getKey() + item2.getAfterCard().getSuffix();
                                    if ((option.getCodePrefix() + option.getCodeSuffix()).equals(fullKey.substring(fullKey.indexOf(" ") + 1))) {
                                        MobileDetailActivity.getDetailModel(this.activity).getSubFee().setGroupId(group.getGroupId());
                                        bookingSummary.setDiscountRate(group.getDiscountRate());
                                        bookingSummary.setPeriodText(group.getPeriodText());
                                        bookingSummary.setIndex(option.getIndex());
                                        eStatus = true;
                                        continue groups;
                                    }
                                }
                            }
                        }
                    }

                    if (this.isCardChanged(item2.getAfterCard(), bookingSummary) || !eStatus) {
                        this.afterCardChanged = true;
                    }
                }

                this.showDuplicateWarning();
            }

            // After any success the progress is hidden and completion is checked, and only then is
            // the key removed from both maps, so a later result with this key falls back to the
            // defaults.
            this.postProgress(false);
            this.checkAllDone();
            MobileDetailActivity.getOptionMap(this.activity).remove(cardKey);
            MobileDetailActivity.getStateMap(this.activity).remove(cardKey);
        } else if (sideEffect instanceof SideEffect.Error) {
            this.showLoadError();
            if (((SideEffect.Error) sideEffect).getThrowable() != null) {
                ((SideEffect.Error) sideEffect).getThrowable().printStackTrace();
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * A null service item completes the insurance step at once; otherwise the product is replaced
     * and the extra kp detail is loaded through ExtraInfoCallback.
     */
    private void onBohumLoaded(MobileItem item, DetailItem svc) {
        if (svc == null) {
            this.bohumDone = true;
            this.checkAllDone();
        } else {
            // The current plan summary is read before setProduct so it can be put back on the new
            // product.
            PlanSummary bookingSummary = MobileDetailActivity.getDetailModel(this.activity).getProduct() != null
                    && MobileDetailActivity.getDetailModel(this.activity).getProduct().getSummary() != null
                    ? MobileDetailActivity.getDetailModel(this.activity).getProduct().getSummary() : null;
            MobileDetailActivity.getDetailModel(this.activity).setProduct((Product) svc);
            MobileDetailActivity.getDetailModel(this.activity).getProduct().setPlanSummary(bookingSummary);
            MobileDetailActivity.getDetailModel(this.activity).setSangdamMode(item.getSangdamFlag());
            this.loadKpDetail(item.isExtraEnabled(), item.getExtraKpIndex(), item.getExtraKpCount(), new ExtraInfoCallback(this, item));
        }
    }

    /**
     * With a blank plan detail id, loadCardList calls back at once with null, so onBohumLoaded
     * completes the step.
     */
    private void loadBohum(MobileItem item2) {
        this.loadCardList(BohumKind.BohumAction.BOHUM_VIEW, MobileDetailActivity.getDetailModel(this.activity).getPlanDetailId(), svc -> this.onBohumLoaded(item2, svc));
    }

    /**
     * Per service slot: attaches the kp term to the slot's item and, when completedCount reaches
     * the array length, finishes the services.
     */
    private void onServiceTag(MobileItem item2, int index, DetailItem[] svcArr, CalendarTerm tag) {
        String s = "";

        // A null code array or an index past its end is swallowed and leaves the code empty.
        try {
            if (!StringUtils.isBlank(item2.getServiceTagCodes()[index])) {
                s = item2.getServiceTagCodes()[index];
            }
        } catch (Exception ex) {
        }

        if (tag == null && !StringUtils.isBlank(s)) {
            tag = new CalendarTerm();
        }

        if (tag != null) {
            tag.setCode(s);
        }

        // The term is dropped when the slot holds no item, but completedCount still counts the
        // slot.
        if (svcArr.length > index && svcArr[index] != null) {
            svcArr[index].setCalendarTerm(tag);
        }

        ++this.completedCount;
        if (this.completedCount == svcArr.length) {
            this.finishServices(svcArr);
        }
    }

    /**
     * In run, serviceIds receives the comma-split service names, indexed by the same slot as the
     * other arrays.
     */
    private void loadServiceCard(DetailItem[] svcArr, int index, boolean[] sangdamFlags, String[] serviceIds, int[] svcTerms,
                                 MobileItem item2, DetailItem svc) {
        if (svc != null) {
            svcArr[index] = svc;
        }

        // Counts the hand-off before the kp lookup; onServiceTag adds to completedCount when its
        // result arrives.
        ++this.insuranceCount;
        this.loadKpDetail(sangdamFlags[index], serviceIds[index], svcTerms[index], tag -> this.onServiceTag(item2, index, svcArr, tag));
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            this.progressDialog.show();
        } else {
            this.progressDialog.dismiss();
        }

    }

    /**
     * Confirm action of the not-found dialog: refreshes the activity with the given flags and
     * hides the progress.
     */
    private void onErrorConfirm() {
        MobileDetailActivity.refreshWithFlags(this.activity, true, true, false);
        this.postProgress(false);
    }

    // Without a kp index an empty term is built locally; otherwise it is fetched.
    private void loadKpDetail(boolean extraEnabled, String extraKey, int extraCount, DataCallback cb) {
        // The local term has an empty title, selected index -1 and the given count as its term,
        // its date is computed from the activity's calendar, and the callback runs synchronously.
        if (StringUtils.isBlank(extraKey) && extraEnabled) {
            CalendarTerm term = new CalendarTerm();
            term.setTitle("");
            term.setSelectedIndex(-1);
            term.setTerm(extraCount);
            term.setDate(StringUtils.computeDate(term, MobileDetailActivity.calendarOf(this.activity)));
            if (cb != null) {
                cb.onData(term);
            }
        } else {
            ListResponseCallback callback = new ListResponseCallback(this, MobileDetailActivity.getDialogActivity(), ListKind.ListViewAction.VIEW, cb);
            callback.addParam("kp_idx", extraKey);
            callback.execute(true, false);
        }

    }

    /**
     * Starts the main plan lookup by mobile key and the sub plan lookup by sub plan id; their
     * handlers set different flags, so either may finish first.
     */
    private void loadMainCards() {
        String mobileKey = this.item.getMobileKey();
        MobileDetailActivity activity = this.activity;
        MobileDetailActivity.forwardUpdate(
                activity,
                mobileKey,
                true,
                MobileDetailActivity.isBundleMode(activity),
                this.item.isAutoSelect(),
                false,
                false,
                plan -> this.onMainDetail(this.item, plan)
        );

        MobileDetailActivity.forwardUpdate(
                this.activity,
                this.item.getSubPlanId(),
                false,
                MobileDetailActivity.isBundleMode(this.activity),
                this.item.isSelectable(),
                false,
                true,
                plan -> this.loadSubDetail(this.item, plan)
        );
    }

    /**
     * A blank id calls back synchronously with flag 0 and a null response, which onCardList turns
     * into a null item.
     */
    private void loadCardList(BohumKind.BohumAction action, String id, DetailResultCallback callback) {
        ItemClickListener cb = (flag, resp) -> this.onCardList(action, callback, flag, resp);
        if (StringUtils.isBlank(id)) {
            cb.onItemClick(0, null);
        } else {
            ForwardingResultCallback payload = new ForwardingResultCallback(this, MobileDetailActivity.getDialogActivity(), action, cb);
            // Insurance lookups send ins_idx; every other action sends es_idx.
            if (action == BohumKind.BohumAction.BOHUM_VIEW) {
                payload.addParam("ins_idx", id);
            } else {
                payload.addParam("es_idx", id);
            }

            payload.setTelecom(MobileDetailActivity.getCarrier(this.activity), MobileDetailActivity.getSubTelecom(this.activity));
            payload.execute(false, false);
        }
    }

    /**
     * When the activity reports dirty this returns before collecting, so no handleCardResult call
     * follows for this registration.
     */
    private void subscribeCards() {
        if (MobileDetailActivity.isDirty(this.activity)) {
            return;
        }

        SelectionHelper.collect(
                this.activity,
                MobileDetailActivity.getViewModel(this.activity).getItems(),
                (sideEffect, resultCallback) -> this.handleCardResult(this.item, (SideEffect) sideEffect, (ResultCallback) resultCallback)
        );
        MobileDetailActivity.setExpanded(this.activity, true);
    }

    /**
     * Dialog show and dismiss always run through runOnUiThread, so this can be called from any
     * response handler.
     */
    private void postProgress(boolean visible) {
        this.activity.runOnUiThread(() -> {
            this.setProgressVisible(visible);
        });
    }

    // Warns when the light card and the after card conflict on their auto-payment requirement.
    private void showDuplicateWarning() {
        String code = MobileDetailActivity.getDetailModel(this.activity).getMainFee().getAutoPayType();
        String code2 = MobileDetailActivity.getDetailModel(this.activity).getSubFee().getAutoPayType();
        // Nothing happens when either type is blank or the carrier is KT.
        if (!StringUtils.isBlank(code) && !StringUtils.isBlank(code2) && MobileDetailActivity.getCarrier(this.activity) != Carrier.KT) {
            String msg = "";
            // Both "필수": both fees are reset and neither card is needed anymore; the message is
            // shown after the reset.
            if (code.equals("필수") && code2.equals("필수")) {
                MobileDetailActivity.getDetailModel(this.activity).resetMainFee();
                MobileDetailActivity.getDetailModel(this.activity).resetSubFee();
                this.lightCardNeeded = false;
                this.afterCardNeeded = false;
                msg = "자동이체 필수카드는 중복선택 할 수 없습니다.";
            } else if (!code.equals("미필수") && code2.contains("조건부") || !code2.equals("미필수") && code.contains("조건부")) {
                msg = "선택하신 카드는 자동이체 조건부 카드로 상담 전 반드시 자동이체 필수/미필수 여부를 확인해주세요.";
            }

            if (!StringUtils.isBlank(msg)) {
                MessageDialog dialog = new MessageDialog(this.activity.getContext());
                dialog.setMessage(msg);
                dialog.setPositiveButton(null);
                dialog.show();
            }

        }
    }

    /**
     * Non-cancelable, so the only way out is the confirm button and its refresh.
     */
    private void showLoadError() {
        NoticeDialogFragment.NoticeDialogBuilder builder = new NoticeDialogFragment.NoticeDialogBuilder();
        builder.setMessage("저장한 단말기 정보를 찾을 수 없습니다.");
        builder.setPositiveButton("확인", () -> this.onErrorConfirm());
        NoticeDialogFragment dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show(this.activity.getSupportFragmentManager(), NoticeDialogFragment.class.getName());
    }

    // Drops selected service cards whose service item is no longer available.
    private void finishServices(DetailItem[] svcArr) {
        // Null slots, left by lookups that found nothing, are left out of the stored service list.
        ArrayList<DetailItem> list = new ArrayList<>();
        for (DetailItem detail : svcArr) {
            if (detail != null) {
                list.add(detail);
            }
        }

        MobileDetailActivity.getDetailModel(this.activity).setServiceList(list);
        if (MobileDetailActivity.getDetailModel(this.activity).getFeeList() != null
                && MobileDetailActivity.getDetailModel(this.activity).getFeeList().size() > 0
                && MobileDetailActivity.getDetailModel(this.activity).getServiceList() != null
                && MobileDetailActivity.getDetailModel(this.activity).getServiceList().size() > 0) {
            String message = "";
            // Walking backward keeps the lower indices valid after remove(i); i is also used as a
            // service slot index, so the fee list must not be longer than the slot arrays.
            for (int i = MobileDetailActivity.getDetailModel(this.activity).getFeeList().size() - 1; i >= 0; i--) {
                boolean missing = true;
                for (DetailItem detail : MobileDetailActivity.getDetailModel(this.activity).getServiceList()) {
                    if (detail.getItemId().equals(MobileDetailActivity.getDetailModel(this.activity).getFeeList().get(i).getItemId())) {
                        missing = false;
                    }
                }

                // Removal needs both no matching item id and serviceEmpty for that slot; one toast
                // is shown however many entries were removed.
                if (missing && this.serviceEmpty[i]) {
                    this.serviceActive[i] = false;
                    MobileDetailActivity.getDetailModel(this.activity).getFeeList().remove(i);
                    message = "카드 정보가 변경되어 초기화됩니다.";
                }
            }

            if (!StringUtils.isBlank(message)) {
                ToastUtil.show(MobileDetailActivity.getDialogActivity(), message);
            }
        }

        this.checkAllDone();
    }

    /**
     * Makes the key the view model's current selection and records its type and slot in the maps
     * handleCardResult reads; two slots with the same key share one map entry, and the later put
     * wins.
     */
    private void registerCard(CardInfo.CardType type, String key, int index) {
        MobileDetailActivity.getViewModel(this.activity).setSelectedIndex(index);
        MobileDetailActivity.getViewModel(this.activity).setSelectedType(type);
        MobileDetailActivity.getOptionMap(this.activity).put(key, type);
        MobileDetailActivity.getStateMap(this.activity).put(key, index);
        MobileDetailActivity.getViewModel(this.activity).selectKey(key);
        this.subscribeCards();
    }

    // Runs the final refresh once every load step has reported back.
    private void checkAllDone() {
        // Each flag here is set by exactly one step, and each step sets it on both its skip path
        // and its result path. The two counters must both reach the service-id count: one counts
        // lookups handed off, the other counts tag results. extraDone is not part of the
        // condition.
        if (this.started && this.mainDetailReady && this.subDone && this.bohumDone
                && this.otherDone && this.lastDone
                && this.insuranceCount == this.item.getServiceIds().length
                && this.completedCount == this.item.getServiceIds().length
                && this.lightCardDone && this.afterCardDone && this.gpDone && this.promoDone
                && this.storageDone && this.allTrue(this.serviceLoaded)) {
            // The progress is hidden after the refresh is posted; both go through the UI thread.
            this.activity.runOnUiThread(new RefreshCheckRunnable(this));
            this.postProgress(false);
        }

    }

    /**
     * Both blank completes the step; otherwise index and code are stored, and only a non-blank
     * index leads to the gp_idx request.
     */
    private void loadGp(String pi, String gc) {
        if (StringUtils.isBlank(pi) && StringUtils.isBlank(gc)) {
            this.gpDone = true;
            this.gpEmpty = true;
            this.checkAllDone();
        } else {
            MobileDetailActivity.getDetailModel(this.activity).setGpIndex(pi);
            MobileDetailActivity.getDetailModel(this.activity).setGpCode(gc);
            if (StringUtils.isBlank(pi)) {
                this.gpEmpty = true;
                this.gpDone = true;
                this.checkAllDone();
            } else {
                ApiRequest gpRequest = new ReadyFlagCallback(this, MobileDetailActivity.getDialogActivity(), MobileDetailActivity.getCarrier(this.activity), true, ProductListResponseParser.ResponseMode.VIEW);
                gpRequest.addParam("gp_idx", pi);
                gpRequest.execute(true, false);
            }
        }
    }

    /**
     * Requests the promotion list for the current telecom index and the plan's product id;
     * showDialog is true for the main plan and false for the sub plan.
     */
    private void loadPromotion(PlanDetail plan, boolean showDialog) {
        ApiRequest promoRequest = new PriceListCallback(this, MobileDetailActivity.getDialogActivity(), PromotionParser.PromotionMode.MOB_PROMOTION_LIST, showDialog);
        promoRequest.addParam("tk_idx", Carrier.getTelecomIdx(MobileDetailActivity.getCarrier(this.activity), MobileDetailActivity.getSubTelecom(this.activity)));
        promoRequest.addParam("p_idx", plan.getProductId());
        promoRequest.execute(true, false);
    }

    private void loadDetailData(String rdIndex) {
        this.promoLoading = true;
        ApiRequest payload = new ProductInfoCallback(this, MobileDetailActivity.getDialogActivity(), ProductResponse.ProductRequestType.DETAIL_DATA, MobileDetailActivity.getCarrier(this.activity), MobileDetailActivity.getSubTelecom(this.activity));
        payload.addParam("rd_idx", rdIndex);
        payload.execute(true, false);
    }

    /**
     * Completes the main or sub plan step; a null plan becomes an empty PlanDetail, so the
     * promotion request and model updates always get an object.
     */
    private void onDetailLoaded(boolean isMain, PlanDetail plan) {
        if (plan == null) {
            plan = new PlanDetail();
        }

        if (isMain) {
            // Without a price key every insurance entry counts as filled.
            if (StringUtils.isBlank(this.item.getPriceKey())) {
                Arrays.fill(this.insuranceFilled, true);
            }

            this.loadPromotion(plan, true);
            MobileDetailActivity.getDetailModel(this.activity).setPlan(plan);
            MobileDetailActivity.getDetailModel(this.activity).setSelectedTab(this.item.getTabIndex());
            this.mainDetailReady = true;
            this.checkAllDone();
        } else {
            // Without a light key every es entry counts as filled.
            if (StringUtils.isBlank(this.item.getLightKey())) {
                Arrays.fill(this.esFilled, true);
            }

            this.loadPromotion(plan, false);
            MobileDetailActivity.updateFromPlan(this.activity, plan);
            this.subDone = true;
            // The sub path sets the model's gp code from the item after the plan is applied.
            MobileDetailActivity.getDetailModel(this.activity).setGpCode(this.item.getGpCode());
            this.checkAllDone();
        }

    }

    /**
     * An empty array gives true, so a loader without service card slots is not held back by
     * serviceLoaded.
     */
    private boolean allTrue(boolean[] arr) {
        for (boolean value : arr) {
            if (!value) {
                return false;
            }
        }

        return true;
    }

    /**
     * An empty array gives false.
     */
    boolean containsValue(boolean[] arr, boolean target) {
        for (boolean value : arr) {
            if (value == target) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when level, tag or index differ; e.getTag() must not be null. In handleCardResult the
     * second summary only gets code, discount rate, period text and index from the matched option,
     * and keeps the level and tag of a new BookingSummary.
     */
    private boolean isCardChanged(BookingSummary e, BookingSummary e2) {
        boolean flag;
        boolean flag2 = e.getLevel() != e2.getLevel();
        boolean equals = e.getTag().equals(e2.getTag());
        flag = e.getIndex() != e2.getIndex();
        return flag2 || !equals || flag;
    }

    @Override
    public void run() {
        int i;

        // reset selection state for all service cards on reload
        for (i = 0; i < this.serviceCardIds.length; ++i) {
            this.serviceLoaded[i] = false;
            this.serviceEmpty[i] = StringUtils.isBlank(this.serviceCardIds[i]);
            this.serviceActive[i] = !this.serviceEmpty[i];
        }

        // Shown before any request starts; checkAllDone hides it at the end.
        this.postProgress(true);

        // When the md detail is not loaded yet and an md index exists, the request goes to
        // DetailLoadCallback and started stays false here; otherwise the main cards load at once.
        if (!this.item.isMdLoaded() && !StringUtils.isBlank(this.item.getMdIdx())) {
            Map<String, String> params = new HashMap<>();
            params.put("md_idx", this.item.getMdIdx());
            params.put("tk_idx", Carrier.getTelecomIdx(MobileDetailActivity.getCarrier(this.activity), MobileDetailActivity.getSubTelecom(this.activity)));

            this.activity.apiService.requestDetail(params)
                    .enqueue(new DetailLoadCallback(this));
        } else {
            this.started = true;
            loadMainCards();
        }

        if (StringUtils.isBlank(MobileDetailActivity.getDetailModel(this.activity).getPlanDetailId())) {
            this.bohumDone = true;
            this.checkAllDone();
        } else {
            // When an extra key exists, the insurance load runs only after the EXTRA_VIEW contract
            // request, which is given the runnable.
            Runnable insuranceRunnable = () -> this.loadBohum(this.item);

            if (StringUtils.isBlank(this.item.getExtraKey())) {
                insuranceRunnable.run();
            } else {
                ContractCallback contractRequest = new ContractCallback(this, MobileDetailActivity.getDialogActivity(), BohumKind.BohumAction.EXTRA_VIEW, insuranceRunnable);
                contractRequest.addParam("extra_idx", this.item.getExtraKey());
                contractRequest.execute(false, false);
            }
        }
        if (StringUtils.isBlank(MobileDetailActivity.getDetailModel(this.activity).getCategoryId())) {
            this.extraDone = true;
            this.checkAllDone();
        } else {
            // The category id is parsed as an int, so a non-numeric id throws
            // NumberFormatException before any request is made.
            this.activity.apiService.requestPrice(Integer.parseInt(MobileDetailActivity.getDetailModel(this.activity).getCategoryId()))
                    .enqueue(new PlanLoadCallback(this));
        }

        // One slot per service id; names, flags and idxs are read by the same slot index.
        DetailItem[] svc = new DetailItem[this.item.getServiceIds().length];
        String[] serviceNames = this.item.getServiceNames().split(",");
        boolean[] sangdamFlags = this.item.getServiceFlags();
        int[] svcTerms = this.item.getServiceIdxs();

        for (i = 0; i < this.item.getServiceIds().length; ++i) {
            // A non-blank id goes loadCardList, onCardList, loadServiceCard, loadKpDetail,
            // onServiceTag. A blank id adds one to each counter directly, e.g. ids ["a", ""]: slot
            // 1 adds 1 to each, slot "a" adds one more to each, and both reach 2.
            if (this.item.getServiceIds()[i] != null && !StringUtils.isBlank(this.item.getServiceIds()[i])) {
                BohumKind.BohumAction actionService = BohumKind.BohumAction.BUGA_VIEW;
                String serviceId = this.item.getServiceIds()[i];
                MobileItem item2 = this.item;
                // Copied into a final local so each lambda keeps its own slot number.
                int index = i;
                this.loadCardList(actionService, serviceId,
                        detail -> this.loadServiceCard(svc, index, sangdamFlags, serviceNames, svcTerms, item2, detail));
            } else {
                this.insuranceCount += 1;
                this.completedCount += 1;
                if (i == this.item.getServiceIds().length - 1) {
                    this.finishServices(svc);
                }
            }
        }

        // A blank card id completes that step at once; otherwise the lookup is registered under
        // slot 0.
        if (StringUtils.isBlank(lightCardId)) {
            this.lightCardEmpty = true;
            this.lightCardDone = true;
            this.checkAllDone();
        } else {
            this.registerCard(CardInfo.CardType.LIGHTCARD, lightCardId, 0);
        }

        if (StringUtils.isBlank(afterCardId)) {
            this.afterCardEmpty = true;
            this.afterCardDone = true;
            this.checkAllDone();
        } else {
            this.registerCard(CardInfo.CardType.AFTERCARD, afterCardId, 0);
        }

        if (StringUtils.isBlank(storageCardId)) {
            this.storageEmpty = true;
            this.storageDone = true;
            this.checkAllDone();
        } else {
            this.registerCard(CardInfo.CardType.STORAGECARD, storageCardId, 0);
        }

        // Slots are registered from last to first, so with duplicate keys the state map keeps the
        // lower slot index.
        for (i = this.serviceCardIds.length - 1; i >= 0; --i) {
            if (StringUtils.isBlank(this.serviceCardIds[i])) {
                this.serviceEmpty[i] = true;
                this.serviceLoaded[i] = true;
                this.checkAllDone();
            } else {
                this.registerCard(CardInfo.CardType.SERVICECARD, this.serviceCardIds[i], i);
            }
        }

        // The gp step runs only when the secondary key is set; the primary key is passed as the gp
        // index.
        if (StringUtils.isBlank(this.item.getSecondaryKey())) {
            this.gpEmpty = true;
            this.gpDone = true;
            this.checkAllDone();
        } else {
            this.loadGp(this.item.getPrimaryKey(), this.item.getSecondaryKey());
        }

        // Same condition as promoEmpty in the constructor; without an rd index the promotion step
        // completes at once.
        if (this.item.getExtraInfo() != null && !StringUtils.isBlank(this.item.getExtraInfo().getRdIndex())) {
            this.loadDetailData(this.item.getExtraInfo().getRdIndex());
        } else {
            this.promoEmpty = true;
            this.promoDone = true;
            this.promoLoading = false;
            this.promoFlag = false;
            this.checkAllDone();
        }

    }

    // Entry points the response callbacks call with the loader they belong to.
    static void checkAllDone(DetailDataLoader loader) {
        loader.checkAllDone();
    }

    static boolean containsValue(DetailDataLoader loader, boolean[] arr, boolean target) {
        return loader.containsValue(arr, target);
    }

    static void loadMainCards(DetailDataLoader loader) {
        loader.loadMainCards();
    }

    static void showLoadError(DetailDataLoader loader) {
        loader.showLoadError();
    }

    static void loadKpDetail(DetailDataLoader loader, boolean extraEnabled, String extraKey, int extraCount, DataCallback cb) {
        loader.loadKpDetail(extraEnabled, extraKey, extraCount, cb);
    }

    /**
     * Forwards a service item result to loadServiceCard with the slot arguments that run's lambda
     * also passes.
     */
    static void onDetailResult(DetailDataLoader loader, DetailItem[] choices, int selected, boolean[] checked,
                               String[] names, int[] ids, MobileItem extra, DetailItem item) {
        loader.loadServiceCard(choices, selected, checked, names, ids, extra, item);
    }
}
