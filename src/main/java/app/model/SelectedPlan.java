/*
 * Pairs a ServicePlan with a count and a CompletionTiming, and carries the pair between components
 * as a Parcelable. The plan and timing travel as Serializable values while count is a plain int,
 * so writeToParcel and the Parcel constructor must keep that order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedPlan implements Parcelable {
    ServicePlan plan;
    int count;
    CompletionTiming timing;

    public SelectedPlan(ServicePlan plan) {
        this.plan = plan;
        count = 0;
        timing = CompletionTiming.NONE;
    }

    public int getCount() {
        return count;
    }

    public CompletionTiming getTiming() {
        return timing;
    }

    public ServicePlan getPlan() {
        return plan;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTiming(CompletionTiming timing) {
        this.timing = timing;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeSerializable(plan);
        dest.writeInt(count);
        dest.writeSerializable(timing);

    }

    public SelectedPlan(SelectedPlan item) {
        // A null source leaves plan and timing null and count 0, unlike the plan constructor,
        // which sets timing to NONE.
        if (item == null) return;
        plan = item.plan;
        count = item.count;
        timing = item.timing;
    }

    public SelectedPlan(Parcel src) {
        // The casts hold because writeToParcel wrote these two values with writeSerializable in
        // this order.
        plan = (ServicePlan) src.readSerializable();
        count = src.readInt();
        timing = (CompletionTiming) src.readSerializable();
    }

    public static final Creator<SelectedPlan> CREATOR = new Creator<SelectedPlan>() {
        @Override
        public SelectedPlan createFromParcel(Parcel source) {
            return new SelectedPlan(source);
        }

        @Override
        public SelectedPlan[] newArray(int size) {
            return new SelectedPlan[size];
        }
    };

    public ServicePlan getServicePlan() {
        return getPlan();
    }
}
