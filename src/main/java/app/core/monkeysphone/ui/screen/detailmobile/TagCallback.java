/*
 * Stores the picked calendar term as the tag of changeStatusText, then calls refreshAmount with
 * the activity's plan info; the tag is set before that recalculation.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.model.CalendarTerm;

import calendar.CalendarTermListener;

class TagCallback implements CalendarTermListener {
    private final MobileDetailActivity activity;

    TagCallback(MobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalendarTermSelected(CalendarTerm term) {
        activity.changeStatusText.setTag(term);
        MobileDetailActivity.refreshAmount(activity, MobileDetailActivity.getPlanInfo(activity));
    }
}
