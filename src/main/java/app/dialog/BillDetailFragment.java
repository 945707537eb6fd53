/*
 * Turns raw billing records into the flat, display-ordered BillItem rows that BillDialogFragment's
 * sections show, and makes the builder produce a BillDetailFragment. A BillEntry[] input is first
 * sorted by amount, largest first. Each named entry then becomes one top-level row. IOT_PACKAGE
 * entries also add one indented, zero-price row per package member, placed either right below the
 * package row or at the end of the list.
 */
package app.dialog;

import app.model.BillEntry;
import app.model.PackageMember;
import app.model.ProductType;
import app.model.Subscription;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class BillDetailFragment extends BillDialogFragment {

    public static class BillDetailBuilder extends BillDialogBuilder {

        /**
         * Puts the larger amount first. Equal amounts compare as 0.
         */
        private static int compareByAmountDesc(BillEntry b1, BillEntry b2) {
            if (b1.getAmount() > b2.getAmount()) {
                return -1;
            } else if (b1.getAmount() < b2.getAmount()) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * Raw Comparator, so the same instance can sort both the BillEntry list and the
         * PackageMember list. Each argument is cast to BillEntry, so every element of a list it
         * sorts must be castable to BillEntry or the sort throws ClassCastException.
         */
        private Comparator comparator() {
            return (b1, b2) -> compareByAmountDesc((BillEntry) b1, (BillEntry) b2);
        }

        @Override
        protected BillDialogFragment createFragment() {
            return new BillDetailFragment();
        }

        @Override
        protected BillItem[] convertToItems(Object[] data) {
            // Null input stays null, so a section that was never given data reaches the bundle as
            // null and the fragment hides it.
            if (data == null) {
                return null;
            }
            Object[] localData = data;
            // Only a BillEntry[] is sorted, and on a copy; any other array type keeps the caller's
            // order. Amounts 500, 2000, 1000 come out as 2000, 1000, 500.
            if (data instanceof BillEntry[]) {
                ArrayList<Object> list = new ArrayList(Arrays.asList((BillEntry[]) data));
                Collections.sort(list, comparator());
                localData = list.toArray(new BillEntry[list.size()]);
            }

            ArrayList<BillItem> mainList = new ArrayList<>();
            String productName;
            for (int i = 0; i < localData.length; i++) {
                // Every element is cast to Subscription whatever the array type, so other element
                // types throw ClassCastException; null entries and entries with empty names are
                // dropped.
                Subscription member = (Subscription) localData[i];
                if (member == null || StringUtils.isEmpty(member.getName())) {
                    continue;
                }

                BillItem parcel = new BillItem();
                // For rank above 1 the name gets the formatted sumTotal and the count appended:
                // name A with rank 3 reads A(<formatted sumTotal>원) X 3개. Rank 1 or less leaves
                // the name bare.
                productName = member.getName() + (member.getRank() > 1 ?
                        "(" + StringUtils.formatNumber(member.sumTotal()) + "원) X " + member.getRank() + "개" : "");
                parcel.productName = productName;
                // Hidden entries show their raw price; all others use getTotal(true).
                if (member.isHidden()) {
                    parcel.price = member.getRawPrice();
                } else {
                    parcel.price = member.getTotal(true);
                }
                ProductType memberProductType = member.getProductType();
                parcel.productType = memberProductType;
                // Top-level row: hideOnDismiss true gives the product text size with no └ prefix,
                // and showMessage true keeps the amount visible.
                parcel.hideOnDismiss = true;
                parcel.showMessage = true;
                parcel.isDeleted = false;
                // An IOT_HUB row jumps to the front, ahead of rows already added; all other rows
                // keep their sorted order.
                if (memberProductType == ProductType.IOT_HUB) {
                    mainList.add(0, parcel);
                } else {
                    mainList.add(parcel);
                }

                // Position just below the row added now; IOT_HUB_PACKAGE children are inserted
                // here. If the parent is IOT_HUB at index 0, this is 1.
                int index = mainList.indexOf(parcel) + 1;

                if (member.getProductType() == ProductType.IOT_PACKAGE) {
                    HashSet<PackageMember> childHashSet = member.getMembers();
                    ArrayList<PackageMember> members = new ArrayList(childHashSet);
                    Collections.sort(members, comparator());
                    for (PackageMember child : members) {
                        BillItem promotionParcel = new BillItem();
                        String productName2 = child.getSubtitle() +
                                (child.getCount() > 1 ? "(" + StringUtils.formatNumber(child.getFee()) + "원) X " + child.getCount() + "개" : "");
                        promotionParcel.productName = productName2;
                        // Package members sit under the package at price 0, with the amount hidden
                        // and a └ label, so they add nothing to the section total.
                        promotionParcel.price = 0;
                        promotionParcel.hideOnDismiss = false;
                        promotionParcel.showMessage = false;
                        promotionParcel.isDeleted = false;
                        ProductType type = child.getKind();
                        promotionParcel.productType = type;
                        // Every IOT_HUB_PACKAGE child goes in at the same fixed index, so several
                        // of them end up directly below the parent in reverse sorted order. Other
                        // children go to the current end of the list, which places them before
                        // rows from later entries.
                        if (type == ProductType.IOT_HUB_PACKAGE) {
                            mainList.add(index, promotionParcel);
                        } else {
                            mainList.add(promotionParcel);
                        }
                    }
                }
            }
            return mainList.toArray(new BillItem[mainList.size()]);
        }
    }
}
