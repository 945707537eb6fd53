/*
 * Application class that tracks whether the whole app process is in the foreground and queues
 * actions until the app next resumes. onCreate injects through the base class, records the single
 * instance for static access and registers with ProcessLifecycleOwner. Each lifecycle event then
 * updates resumed and, on ON_RESUME, drains the queue.
 */
package core.monkeysphone;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MonkeyApplication extends BaseMonkeyApplication implements LifecycleEventObserver {
    private static MonkeyApplication instance;
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_MASK = 8;
    /**
     * Actions wait here, in call order, until the next ON_RESUME.
     */
    private ArrayList<Action> pendingActions = new ArrayList<>();
    private boolean resumed;

    public interface Action {
        void run();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // True only right after ON_RESUME. Any later event, such as ON_PAUSE or ON_STOP, makes it
        // false.
        this.resumed = event == Lifecycle.Event.ON_RESUME;
        if (this.resumed) {
            Iterator<Action> it = this.pendingActions.iterator();
            while (it.hasNext()) {
                it.next().run();
            }
            // Cleared after running, so each queued action runs once.
            this.pendingActions.clear();
        }
    }

    public final boolean isResumed() {
        return this.resumed;
    }

    public final void runWhenResumed(Action listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Always queues, even when the app is already resumed, so the action waits for the next
        // ON_RESUME rather than running now.
        this.pendingActions.add(listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Throws if called before onCreate has stored the instance.
         */
        public final Context getAppContext() {
            Context context = MonkeyApplication.getInstance();
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                context = null;
            }
            return context.getApplicationContext();
        }
    }

    public static final MonkeyApplication getInstance() {
        return instance;
    }
}
