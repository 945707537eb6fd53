/*
 * Takes the product response for the main plan. With flag Y it keeps the first item as
 * loader.serviceHolder and copies its addons, notice, discounts and other details onto the main
 * plan's discount info. It also checks whether any of those discounts yields the inventory value
 * of a copy of the detail product. From this it sets promoLoading and promoFlag, marks the product
 * step done and calls checkAllDone.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.ProductResponse;
import app.model.PriceType;
import app.product.Product;
import app.telecom.Carrier;

import android.content.Context;

class ProductInfoCallback extends ProductResponse {

    final DetailDataLoader loader;

    ProductInfoCallback(DetailDataLoader _loader, Context _ctx, ProductRequestType _type, Carrier _requestCarrier, Carrier _responseCarrier) {
        super(_ctx, _type, _requestCarrier, _responseCarrier);
        loader = _loader;
    }

    @Override
    public void onResponse(int _state, ApiResponse2 _response) {
        boolean flag = false;
        // promoEmpty holds whether the flag is Y and decides whether serviceHolder is replaced.
        loader.promoEmpty = _response.getFlag().equals("Y");
        loader.promoDone = true;
        if (loader.promoEmpty) {
            // Only the first item of the response is used, cast to Product.
            loader.serviceHolder = (Product) _response.getItems().get(0);
            // Sort order and tier come from the main plan, not from the response.
            loader.serviceHolder.setSortOrder(MobileDetailActivity.getMainPlan(loader.activity).getPeriodValue());
            loader.serviceHolder.setTier(MobileDetailActivity.getMainPlan(loader.activity).getDiscountMode());
            // Discount info is optional; without it, only serviceHolder and the loader flags
            // change.
            if (MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo() != null) {
                MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo().setAddons(loader.serviceHolder.getAddons());
                MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo().setNotice(loader.serviceHolder.getNotice());
                MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo().setDiscounts(loader.serviceHolder.getDiscounts());
                MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo().setBrand(loader.serviceHolder.getBrand());
                MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo().setGradeLevel(loader.serviceHolder.getGradeLevel());
            }
            if (loader.detail.getProduct() != null) {
                // noContract takes the detail product with fields from serviceHolder; only its
                // inventory feeds the check below.
                Product noContract = new Product(loader.detail.getProduct());

                noContract.setDiscounts(loader.serviceHolder.getDiscounts());
                noContract.setNotice(loader.serviceHolder.getNotice());
                noContract.setMemo(loader.serviceHolder.getMemo());
                noContract.setAddons(loader.serviceHolder.getAddons());

                // flag stays set unless one of the discounts brings the base price to the copied product's price
                if (loader.serviceHolder.getDiscounts().length > 0) {
                    flag = true;
                    for (int i = 0; i < loader.serviceHolder.getDiscounts().length; i ++) {
                        // PERCENT discounts take that percentage off the base price, truncated to
                        // int: a base of 120000 with 15 gives 120000 - 18000 = 102000. Other types
                        // subtract the amount, so 120000 with 20000 gives 100000.
                        int discountedPrice = loader.serviceHolder.getDiscounts()[i].getPriceType() == PriceType.PERCENT ?
                                (int)(loader.serviceHolder.getBasePrice() -
                                        (loader.serviceHolder.getBasePrice() * (loader.serviceHolder.getDiscounts()[i].getAmount() / 100.0F))) :
                                (loader.serviceHolder.getBasePrice() - loader.serviceHolder.getDiscounts()[i].getAmount());
                        // One discounted price equal to the copy's inventory is enough to clear
                        // flag.
                        if (discountedPrice == noContract.getInventory()) {
                            flag = false;
                            break;
                        }
                    }
                }

            }
            if (MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo() != null) {
                MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo().setMemo(loader.serviceHolder.getMemo());
                MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo().setMinAge(loader.serviceHolder.getMinAge());
                MobileDetailActivity.getMainPlan(loader.activity).getDiscountInfo().setMaxAge(loader.serviceHolder.getMaxAge());
            }
        }
        // promoLoading is true when there is no serviceHolder, or when discounts exist and none
        // matched; when the flag is not Y, serviceHolder may still hold an item from an earlier
        // response.
        loader.promoLoading = (loader.serviceHolder == null || flag == true) ? true : false;
        // promoFlag is true when the main plan's monthly amount differs from serviceHolder's
        // monthly fee, and the amount is compared against 0 when there is no serviceHolder.
        loader.promoFlag = MobileDetailActivity.getMainPlan(loader.activity).getMonthlyAmount() != (loader.serviceHolder != null ? loader.serviceHolder.getMonthlyFee() : 0) ? true : false;
        DetailDataLoader.checkAllDone(loader);
    }

}
