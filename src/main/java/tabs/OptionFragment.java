/*
 * Lets the user set the custom search's options, with every value read from and written to the
 * hosting SearchActivity. Each click handler writes one or two host values and then calls refresh,
 * which sets every button's selected state again from the host. The buttons therefore keep no
 * state of their own, and what they show can only drift from the host between a write and the next
 * refresh. The sort buttons are wired in a loop over two parallel arrays, so one handler shape
 * serves all four.
 */
package tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.PriceSortType;
import app.plan.select.BaseFragment;
import app.util.ToastUtil;
import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.search.SearchActivity;

/**
 * The option step of the custom search: which subsidies to show (public subsidy, choice
 * agreement), the subscription type, the sort price and its direction, and the plans (LTE, 5G)
 * to price with. Every choice is kept by the search screen; this step only shows and changes it.
 */
public class OptionFragment extends BaseFragment {

    /**
     * SORT_VIEWS[i] is paired with SORT_TYPES[i], so both arrays must keep the same order. Both
     * loops run to SORT_VIEWS.length, so a shorter SORT_TYPES would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] SORT_VIEWS = {R.id.option_sort_factory, R.id.option_sort_discount, R.id.option_sort_halbu, R.id.option_sort_total};
    private static final PriceSortType[] SORT_TYPES = {PriceSortType.FACTORYPRICE, PriceSortType.DISCOUNT, PriceSortType.HALBUPRICE, PriceSortType.TOTALPRICE};

    private SearchActivity activity;
    private View rootView;

    @Override
    public String getTitle() {
        return "검색 조건을 선택해주세요.";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity. The
        // field is kept because every handler and refresh read the host through it.
        activity = (SearchActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_search_option, container, false);

        rootView.findViewById(R.id.option_gongsi).setOnClickListener(v -> toggleSubsidy(true));
        rootView.findViewById(R.id.option_choice).setOnClickListener(v -> toggleSubsidy(false));
        rootView.findViewById(R.id.option_join_new).setOnClickListener(v -> setSubscription(true, false));
        rootView.findViewById(R.id.option_join_mnp).setOnClickListener(v -> setSubscription(false, true));
        rootView.findViewById(R.id.option_join_change).setOnClickListener(v -> setSubscription(false, false));
        for (int i = 0; i < SORT_VIEWS.length; i++) {
            // A fresh local on each pass, so each lambda keeps its own sort type rather than the
            // loop index.
            PriceSortType type = SORT_TYPES[i];
            rootView.findViewById(SORT_VIEWS[i]).setOnClickListener(v -> {
                activity.setSortType(type);
                refresh();
            });
        }
        rootView.findViewById(R.id.option_order_low).setOnClickListener(v -> setAscending(true));
        rootView.findViewById(R.id.option_order_high).setOnClickListener(v -> setAscending(false));
        // The LTE button flips the host's showFeeInfo flag, and the 5G button below flips
        // showPhoneInfo.
        rootView.findViewById(R.id.option_lte).setOnClickListener(v -> {
            activity.setShowFeeInfo(!activity.getShowFeeInfo());
            refresh();
        });
        rootView.findViewById(R.id.option_5g).setOnClickListener(v -> {
            activity.setShowPhoneInfo(!activity.getShowPhoneInfo());
            refresh();
        });
        // Runs once before the first click, so the buttons start out matching the host's current
        // values.
        refresh();
        return rootView;
    }

    /**
     * At least one subsidy stays chosen: the last one cannot be turned off.
     */
    private void toggleSubsidy(boolean gongsi) {
        // The toggle is worked out on locals first, so the host is left unchanged when it would be
        // refused. For example, with one true and two false, tapping gongsi gives false and false,
        // shows the toast and returns.
        boolean one = activity.getSubsidyTypeOne();
        boolean two = activity.getSubsidyTypeTwo();
        if (gongsi) one = !one; else two = !two;
        if (!one && !two) {
            ToastUtil.show(activity, "지원금 유형을 하나 이상 선택해주세요.");
            return;
        }
        activity.setSubsidyTypeOne(one);
        activity.setSubsidyTypeTwo(two);
        refresh();
    }

    /** Neither flag is a device change (기기변경). */
    private void setSubscription(boolean newJoin, boolean move) {
        // The three join buttons pass (true, false), (false, true) and (false, false).
        activity.setNewSubscription(newJoin);
        activity.setMoveSubscription(move);
        refresh();
    }

    /** The search screen keeps the direction as its ready flag: true sorts the lowest first. */
    private void setAscending(boolean ascending) {
        activity.setReady(ascending);
        refresh();
    }

    private void refresh() {
        rootView.findViewById(R.id.option_gongsi).setSelected(activity.getSubsidyTypeOne());
        rootView.findViewById(R.id.option_choice).setSelected(activity.getSubsidyTypeTwo());
        rootView.findViewById(R.id.option_join_new).setSelected(activity.getNewSubscription());
        // New wins whenever it is set, whatever move holds, so exactly one of the three join
        // buttons is ever selected.
        rootView.findViewById(R.id.option_join_mnp).setSelected(!activity.getNewSubscription() && activity.getMoveSubscription());
        rootView.findViewById(R.id.option_join_change).setSelected(!activity.getNewSubscription() && !activity.getMoveSubscription());
        for (int i = 0; i < SORT_VIEWS.length; i++) {
            // Enum identity is used; if the host's sort type matches no entry, no sort button is
            // selected.
            rootView.findViewById(SORT_VIEWS[i]).setSelected(activity.getSortType() == SORT_TYPES[i]);
        }
        // Low and high are always opposite, so one direction is always shown as chosen.
        rootView.findViewById(R.id.option_order_low).setSelected(activity.isReady());
        rootView.findViewById(R.id.option_order_high).setSelected(!activity.isReady());
        rootView.findViewById(R.id.option_lte).setSelected(activity.getShowFeeInfo());
        rootView.findViewById(R.id.option_5g).setSelected(activity.getShowPhoneInfo());
    }
}
