package lifeservice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ui.base.fragment.BaseComposeDialogFragment;

/**
 * Only GuideLifeServiceDialogFragment may extend this, since inject hands this on as that type.
 */
public abstract class BaseHiltDialogFragment extends BaseComposeDialogFragment implements x5.c_2 {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean contextChecked;
    private boolean injected = false;

    /**
     * Built at most once per instance. Later attaches reuse the same wrapper.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.b(super.A(), this);
            this.contextChecked = FragmentGetContextFix.a(super.A());
        }
    }

    @Override
    public Context A() {
        // Returns null only while the superclass has no context and no context check was recorded.
        if (super.A() == null && !this.contextChecked) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    /**
     * Double-checked locking: the volatile field lets threads see a fully built manager, and the
     * lock keeps creation to one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before the call, so the second attach callback does not inject again.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((GuideLifeServiceEntryPoint) f()).inject2((GuideLifeServiceDialogFragment) UnsafeCasts.a(this));
        }
    }

    @Override
    public LayoutInflater K0(Bundle savedInstanceState) {
        LayoutInflater lastInflater = super.K0(savedInstanceState);
        // Layout inflation goes through a clone bound to the component's context, not the
        // superclass inflater as is.
        return lastInflater.cloneInContext(FragmentComponentManager.c(lastInflater, this));
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public ViewModelProvider.Factory k() {
        return DefaultViewModelFactories.b(this, super.k());
    }

    @Override
    public void x0(Activity activity) {
        super.x0(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach is allowed only with the same activity the stored context came from.
        Preconditions.c(contextWrapper == null || FragmentComponentManager.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void y0(Context context) {
        super.y0(context);
        ensureComponentContext();
        inject();
    }
}
