/*
 * Launches a StoreLaunchRequest for the update action when run, handing itself over so the request
 * can reach the activity and finishAfter flag.
 */
package app.api.response;

import androidx.appcompat.app.AppCompatActivity;

class UpdateRunnable implements Runnable {
    final AppCompatActivity activity;
    final boolean finishAfter;
    
    UpdateRunnable(AppCompatActivity activity, boolean finishAfter) {
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override
    public void run() {
        new StoreLaunchRequest(this, activity, PaymentUrlResponse.PayAction.UPDATE).execute(true, false);
    }
}
