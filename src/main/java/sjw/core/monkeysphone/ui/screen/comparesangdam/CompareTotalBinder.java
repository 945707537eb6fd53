/*
 * Stores the given price info object in the total-comparison screen's apiFactory field.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import price.ComparePriceInfo;

public abstract class CompareTotalBinder {

    /**
     * ActCompareTotal 에 ComparePriceInfo 를 설정
     */
    public static void bindTotalPrice(ActCompareTotal total, ComparePriceInfo info) {
        total.apiFactory = info;
    }

}
