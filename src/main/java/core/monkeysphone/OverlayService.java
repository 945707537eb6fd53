/*
 * Shows a floating window for as long as the service lives. onCreate gets the view from the
 * subclass, lets the subclass wire its close button and set the size, then adds the view centred
 * with a drag listener. onDestroy removes the view. canStart reports whether the draw-over-apps
 * permission is held; if it is not, canStart opens that permission's settings page.
 */
package core.monkeysphone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.util.ToastUtil;

/**
 * A service that floats one view over other apps: the subclass makes the view and sizes it, the
 * view is dragged by touch, and its close button stops the service, which removes the view.
 */
public abstract class OverlayService extends Service {
    private WindowManager windowManager;
    private View overlay;

    /** Whether the app may draw over other apps; if not, the user is sent to the setting. */
    public static boolean canStart(Context context) {
        // Before Android M this permission is granted at install, so only M and later versions are
        // checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return true;
        }
        ToastUtil.show(context, "다른 앱 위에 표시 권한을 허용해주세요.");
        // Opens this app's own entry on the overlay-permission page. NEW_TASK is needed because
        // the context need not be an activity. Returning false tells the caller not to start the
        // service.
        Intent settings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.net.Uri.parse("package:" + context.getPackageName()));
        context.startActivity(settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    protected abstract View createView();

    protected abstract int getOverlayWidth(WindowManager wm);

    protected abstract int getOverlayHeight(WindowManager wm);

    protected abstract void bindCloseButton(View view);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlay = createView();
        bindCloseButton(overlay);
        // Android O and later require TYPE_APPLICATION_OVERLAY; older versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath. TRANSLUCENT lets the view's
        // transparent parts show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(getOverlayWidth(windowManager),
                getOverlayHeight(windowManager), type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With CENTER gravity, x and y are offsets from the screen centre, so a drag starts from
        // 0,0.
        params.gravity = Gravity.CENTER;
        overlay.setOnTouchListener(new DragListener(params));
        windowManager.addView(overlay, params);
    }

    @Override
    public void onDestroy() {
        if (overlay != null) {
            // The view is removed before super.onDestroy so the window does not outlive the
            // service.
            windowManager.removeView(overlay);
            overlay = null;
        }
        super.onDestroy();
    }

    /** Moves the overlay with the finger. */
    private class DragListener implements View.OnTouchListener {
        private final WindowManager.LayoutParams params;
        private float startX;
        private float startY;
        private int originX;
        private int originY;

        DragListener(WindowManager.LayoutParams params) {
            this.params = params;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // On ACTION_DOWN the finger's raw screen position and the window offset are saved.
            // Each move then sets the offset to the saved origin plus the distance moved. For
            // example, origin 0,0, down at 100,200 and a move to 130,180 give x 30 and y -20.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getRawX();
                startY = event.getRawY();
                originX = params.x;
                originY = params.y;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                params.x = originX + (int) (event.getRawX() - startX);
                params.y = originY + (int) (event.getRawY() - startY);
                windowManager.updateViewLayout(view, params);
            }
            // Returning true claims the gesture, so the following move events reach this listener.
            return true;
        }
    }
}
