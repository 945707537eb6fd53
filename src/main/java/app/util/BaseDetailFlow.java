/*
 * Holds the phone and cable consultation bundles for a host activity and launches the detail
 * screen named by the subclass's getTargetClass. launchDetail packs both bundles, the chosen
 * carriers, the customer type, the stored position and the connected flag into the intent. The
 * position is not kept in a field: it lives as the bPosition int extra on the host activity's own
 * intent, and setPosition and getPosition share state through it. Subclasses decide in proceed
 * whether to ask the user first. showConfirmDialog is the fallback that lets the user pick
 * carriers and then launches with SohoType.NORMAL.
 */
package app.util;

import confirm.ConfirmDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.model.SohoType;
import app.telecom.Carrier;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

public abstract class BaseDetailFlow {
    protected AppCompatActivity activity;
    Bundle phoneData;
    Bundle cableData;
    /**
     * Filled by setPhoneData and setCableData through putAll, so keys from an earlier call stay
     * until a null call clears the backup.
     */
    Bundle phoneDataBackup = new Bundle();
    Bundle cableDataBackup = new Bundle();
    /**
     * Sent as bConnect. The mobile flow sets it true after a confirmed linked plan and false when
     * it launches without the dialog.
     */
    boolean connected;

    public BaseDetailFlow(AppCompatActivity activity) {
        this.activity = activity;
    }

    public int getPosition() {
        // -1 means no position has been stored yet.
        return activity.getIntent().getIntExtra("bPosition", -1);
    }

    /**
     * Hook that runs after the previous detail screen is finished and just before startActivity.
     * It is empty by default.
     */
    public void onBeforeLaunch() {
    }

    public void setPosition(int position) {
        activity.getIntent().putExtra("bPosition", position);
    }

    public void setCableData(Bundle cableData) {
        this.cableData = cableData;
        if (cableData == null)
            cableDataBackup.clear();
        else
            cableDataBackup.putAll(cableData);
    }

    public void setPhoneData(Bundle phoneData) {
        this.phoneData = phoneData;
        if (phoneData == null)
            phoneDataBackup.clear();
        else
            phoneDataBackup.putAll(phoneData);
    }

    private Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putBundle("bPhoneData", phoneData);
        extras.putBundle("bCableData", cableData);
        return extras;
    }

    protected void launchDetail(Carrier telecom, Carrier subTelecom, SohoType customerType) {
        Intent intent;
        intent = new Intent(activity, getTargetClass());
        intent.putExtra("activity", BaseDetailFlow.class.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(buildExtras());
        intent.putExtra("telecom", telecom);
        intent.putExtra("subTelecom", subTelecom);
        // Forwards the host's stored position so the detail screen reads the same index.
        intent.putExtra("bPosition", getPosition());
        intent.putExtra("_P_SOHO_TYPE", customerType);
        // Compares simple names, so the phone colour index is forwarded only for
        // MobileDetailActivity. It defaults to 0 when phoneData lacks it.
        if (getTargetClass().getSimpleName().equals(MobileDetailActivity.class.getSimpleName())) {
            if (phoneData != null) {
                intent.putExtra("phoneColorIndex", phoneData.getInt("phoneColorIndex", 0));
            }
        }

        intent.putExtra("bConnect", connected);
        // Finishes the activity returned by getActivity, if there is one, before the new detail
        // screen starts.
        if (getActivity() != null)
            getActivity().finish();
        onBeforeLaunch();
        activity.startActivity(intent);
    }

    protected void showConfirmDialog() {
        Activity context = getActivity();
        ConfirmDialog.DialogConfig.DialogBuilder builder = new ConfirmDialog.DialogConfig.DialogBuilder();
        // Tells the dialog whether the current context is the detail screen's dialog context.
        builder.setInMobileDetail(MobileDetailActivity.getDialogContext() == context ? true : false);
        final ConfirmDialog dialog = builder.build();
        dialog.setResultListener(new ConfirmDialog.ResultListener() {
            @Override
            public void onResult(DialogFragment dialog, Carrier selectedTelecom,
                                 Carrier selectedSubTelecom) {
                dialog.dismiss();
                // The carriers picked in the dialog go straight to launchDetail.
                launchDetail(selectedTelecom, selectedSubTelecom, SohoType.NORMAL);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
    }

    public abstract void proceed();

    public abstract Bundle getCableBundle();

    /** The phone consultation's saved state (its seller block and the rest), as getPhoneBundle. */
    public Bundle getExtras() {
        return getPhoneBundle();
    }

    public abstract Bundle getPhoneBundle();

    public abstract Activity getActivity();

    public abstract Class getTargetClass();
}
