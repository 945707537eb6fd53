/*
 * Converts remote response objects into domain objects: toAddon turns one AddonResponse into an
 * AddonInfo, and toProduct keeps the product name and maps each of its addon responses through
 * toAddon into a new list.
 */
package app.convert;

import app.domain.AddonInfo;
import app.domain.ProductInfo;

import app.model.DeviceType;

import app.remote.AddonResponse;
import app.remote.ProductResponse;

import app.telecom.Carrier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ModelMappersKt {
   public static final AddonInfo toAddon(AddonResponse response) {
      // A null response fails at once. Carrier codes are looked up as given and are not checked
      // here, while the device type must resolve or the call fails after the numbers are parsed.
      Intrinsics.checkNotNullParameter(response, "<this>");
      Carrier carrier = Carrier.fromCode(response.getCarrierCode());
      Carrier targetCarrier = Carrier.fromCode(response.getTargetCarrierCode());
      String name = response.getName();
      String title = response.getTitle();
      String text = response.getPrice();
      // Numeric fields arrive as strings: a null string becomes 0, and text that is not a whole
      // number makes Integer.parseInt throw NumberFormatException. Example: "1500" gives 1500.
      int price = text != null ? Integer.parseInt(text) : 0;
      text = response.getDiscount();
      int discount = text != null ? Integer.parseInt(text) : 0;
      text = response.getAmount();
      int amount = text != null ? Integer.parseInt(text) : 0;
      text = response.getPeriod();
      int period = text != null ? Integer.parseInt(text) : 0;
      String description = response.getDescription();
      String category = response.getCategory();
      String note = response.getNote();
      DeviceType deviceType = DeviceType.fromCode(response.getModelGroup());
      Intrinsics.checkNotNullExpressionValue(deviceType, "getModelGroup(...)");
      return new AddonInfo(carrier, targetCarrier, name, title, price, discount, amount, period, description, category, note, deviceType, response.getCode());
   }

   public static final ProductInfo toProduct(ProductResponse response) {
      Intrinsics.checkNotNullParameter(response, "<this>");
      String name = response.getName();
      Iterable addons = (Iterable) response.getAddons();
      Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(addons, 10));

      Object item;
      // Each element is read in the body, then converted and appended in the update step, so the
      // list keeps the response's order.
      for (Iterator iterator = addons.iterator(); iterator.hasNext(); mapped.add(toAddon((AddonResponse) item))) {
         item = iterator.next();
      }

      return new ProductInfo(name, (List) mapped);
   }
}
