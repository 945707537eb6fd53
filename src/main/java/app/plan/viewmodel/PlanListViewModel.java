/*
 * Builds plan entry lists from one PhonePlan through AbstractPlan.createPlanList$default. The A
 * variant starts from the plan's discounted fee and the B variant from the applied support amount.
 * Both add the contract discount to the option discount named "프리미어", and both widen the length to
 * cover the plan's base discount and base limit. The Default wrappers fill start and length from a
 * bit mask, and buildCombinedPlans takes the A list with both defaults and rebuilds it from two
 * index ranges.
 */
package app.plan.viewmodel;

import app.guidebook.GuidebookDataTransmissionState;

import D5.v_2;

import P5.t_2;

import V5.i_2;

import app.plan.AbstractPlan;

import androidx.lifecycle.U_2;

import app.model.DeviceType;
import app.model.PhonePlan;

import app.telecom.Carrier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PlanListViewModel extends U_2 {
   // Applies the defaults (start 1, length 24) to the parameters flagged in the mask.
   public static List buildPlanListADefault(PlanListViewModel viewModel, PhonePlan detailMobileData, int start, int length, int mask, Object unused) {
      // Mask 6 sets both bits, giving start 1 and length 24; mask 2 replaces only start. The last
      // parameter is never read.
      if ((mask & 2) != 0) {
         start = 1;
      }

      if ((mask & 4) != 0) {
         length = 24;
      }

      return viewModel.buildPlanListA(detailMobileData, start, length);
   }

   // Applies the defaults (start 1, length 24) to the parameters flagged in the mask.
   public static List buildPlanListBDefault(PlanListViewModel viewModel, PhonePlan detailMobileData, int start, int length, int mask, Object unused) {
      // Same mask rules as the A wrapper, then forwards to buildPlanListB.
      if ((mask & 2) != 0) {
         start = 1;
      }

      if ((mask & 4) != 0) {
         length = 24;
      }

      return viewModel.buildPlanListB(detailMobileData, start, length);
   }

   public final List buildCombinedPlans(PhonePlan detailMobileData) {
      t_2.e(detailMobileData, "detailMobileData");
      // Mask 6 replaces the two zeros, so this is buildPlanListA with start 1 and length 24.
      List plans = buildPlanListADefault(this, detailMobileData, 0, 0, 6, (Object)null);
      // Both lists come from the same plan list, passing the index ranges 12 to 23 and 0 to 11.
      List laterPlans = v_2.t0((List)plans, (i_2)(new i_2(12, 23)));
      List firstPlans = v_2.t0((List)plans, (i_2)(new i_2(0, 11)));
      Iterable iterable = (Iterable)firstPlans;
      Collection shifted = (Collection)(new ArrayList(v_2.v(iterable, 10)));
      int index = 0;
      Iterator iterator = iterable.iterator();

      // Shifts each of the first twelve entries by 12, taking the value of the matching later entry.
      while(iterator.hasNext()) {
         Object item = iterator.next();
         // The index only turns negative after int overflow; that case calls v_2.u() first.
         if (index < 0) {
            v_2.u();
         }

         GuidebookDataTransmissionState state = (GuidebookDataTransmissionState)item;
         GuidebookDataTransmissionState source;
         // When the later list has fewer entries than this position, the value source comes from
         // v_2.h0 applied to the first list instead.
         if (index < laterPlans.size()) {
            source = (GuidebookDataTransmissionState)laterPlans.get(index);
         } else {
            source = (GuidebookDataTransmissionState)v_2.h0((List)firstPlans);
         }

         // An entry at position 0 with y 3 becomes an entry with y 15 carrying laterPlans[0]'s
         // value; the remaining arguments stay as passed.
         shifted.add(GuidebookDataTransmissionState.copy$default(state, state.getY() + 12, 0, source.getValue(), (int)0, (int)0, false, 58, (Object)null));
         ++index;
      }

      // The range 0 to 11 is applied again to the shifted entries before they are joined to the
      // first ones.
      List shiftedPlans = v_2.t0((List)((List)shifted), (i_2)(new i_2(0, 11)));
      return v_2.n0((Collection)firstPlans, (Iterable)shiftedPlans);
   }

   public final List buildPlanListA(PhonePlan detailMobileData, int start, int length) {
      t_2.e(detailMobileData, "detailMobileData");
      // Compares the current carrier with the previous one; the result feeds discountedFee.
      boolean telecomChanged = Carrier.isCarrierChanged(detailMobileData.getCarrier(), detailMobileData.getPreviousCarrier());
      // The fee uses the caller's length before the widening below, so that step must stay after
      // this call.
      int planFee = detailMobileData.getPlan().discountedFee(true, true, length, telecomChanged);
      int pointDiscount = detailMobileData.getPointDiscount();
      int baseFee = detailMobileData.getContractDiscount(true) + detailMobileData.getOptionDiscountByName(true, true, "프리미어");
      // With length 24, base discount 30 and base limit 36, the list is built for 36; a larger
      // length given by the caller is kept.
      length = Math.max(length, Math.max(detailMobileData.getBaseDiscount(), detailMobileData.getBaseLimit()));
      Carrier telecom = detailMobileData.getCarrier();
      t_2.d(telecom, "getTelecom(...)");
      // The 3G flag is true only when the plan's device type is PHONE3G.
      return AbstractPlan.createPlanList$default(planFee, baseFee, pointDiscount, start, length, telecom, detailMobileData.getPreviousCarrier(), 0, 0, false, detailMobileData.getPlan().getDeviceType() == DeviceType.PHONE3G, detailMobileData.getBaseDiscount(), detailMobileData.getBaseLimit(), (List)(new ArrayList()), 384, (Object)null);
   }

   public final List buildPlanListB(PhonePlan detailMobileData, int start, int length) {
      t_2.e(detailMobileData, "detailMobileData");
      // Unlike buildPlanListA, the first amount is the applied support, and the boolean passed
      // after the two zeros is true rather than false.
      int deviceDiscount = detailMobileData.getAppliedSupport();
      int baseFee = detailMobileData.getContractDiscount(true) + detailMobileData.getOptionDiscountByName(true, true, "프리미어");
      int pointDiscount = detailMobileData.getPointDiscount();
      length = Math.max(length, Math.max(detailMobileData.getBaseDiscount(), detailMobileData.getBaseLimit()));
      Carrier telecom = detailMobileData.getCarrier();
      t_2.d(telecom, "getTelecom(...)");
      return AbstractPlan.createPlanList$default(deviceDiscount, baseFee, pointDiscount, start, length, telecom, detailMobileData.getPreviousCarrier(), 0, 0, true, detailMobileData.getPlan().getDeviceType() == DeviceType.PHONE3G, detailMobileData.getBaseDiscount(), detailMobileData.getBaseLimit(), (List)(new ArrayList()), 384, (Object)null);
   }
}
