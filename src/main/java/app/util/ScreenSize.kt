package app.util

import android.view.WindowManager

/** Width of the screen in pixels, as StringUtils.getScreenWidth gives it. */
fun screenWidth(windowManager: WindowManager?): Int = StringUtils.getScreenWidth(windowManager)

/** Height of the screen in pixels, as StringUtils.getScreenHeight gives it. */
fun screenHeight(windowManager: WindowManager?): Int = StringUtils.getScreenHeight(windowManager)
