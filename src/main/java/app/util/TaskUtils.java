/*
 * Reports whether one of the app's own tasks, as listed by the activity manager, was started by an
 * intent whose component is in this app's package.
 */
package app.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class TaskUtils {

    // 현재 앱의 태스크 존재 여부
    public static final boolean hasAppTask(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null list both make the method return false.
        List<ActivityManager.AppTask> appTasks = activityManager != null ? activityManager.getAppTasks() : null;
        if (appTasks != null) {
            Iterator<ActivityManager.AppTask> iterator = appTasks.iterator();

            while (iterator.hasNext()) {
                // Each task's base intent shows which component started it.
                ComponentName componentName = iterator.next().getTaskInfo().baseIntent.getComponent();
                // Objects.equals handles a null component by comparing null with the package name,
                // which gives false, so the loop goes on to the next task.
                if (Objects.equals(componentName != null ? componentName.getPackageName() : null, context.getPackageName())) {
                    return true;
                }
            }
        }

        return false;
    }
}
