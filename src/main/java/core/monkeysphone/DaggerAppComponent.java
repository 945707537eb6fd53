/*
 * Wires the app's object graph by hand in the shape Hilt's runtime expects. Builder makes the
 * singleton component from the application context module. The singleton hands out builders for
 * retained components, each retained component builds activity components, and each activity
 * component builds fragment components and view-model component builders. Lower levels reach the
 * singleton through the component that built them, so every repository made here shares the
 * singleton's one ApiService. The view-model key map and ViewModelCImpl both read the same
 * providers map, so the factory knows of a view model only when providers lists it.
 */
package core.monkeysphone;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cardissue.CardIssueViewModel;
import app.di2.NetworkModule;
import cards.RemoteCardRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import data.network.api.ApiService;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The app's DI component, written out as Dagger would generate it for Hilt: one singleton
 * component, and per screen the activity-retained, activity, fragment and view-model components.
 * Screens and dialogs reach it through their Hilt bases; view models with constructor arguments are
 * built here, the others by the default factory.
 */
public final class DaggerAppComponent {
    /**
     * Not instantiated; the static builder() is its entry point.
     */
    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule module) {
            this.applicationContextModule = module;
            return this;
        }

        /**
         * Each build makes a new singleton with its own empty ApiService cache, so the app should
         * build it once and keep it.
         */
        public SingletonC build() {
            return new SingletonCImpl(applicationContextModule);
        }
    }

    /** Application-wide: the context and one ApiService for every screen. */
    private static final class SingletonCImpl extends SingletonC {
        private final ApplicationContextModule applicationContextModule;
        /**
         * Null until apiService() first runs, then reused for every later call on this singleton.
         */
        private ApiService apiService;

        SingletonCImpl(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
        }

        /**
         * Asks the module for the application context on every call instead of caching it.
         */
        Context context() {
            return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        }

        /**
         * synchronized so that two threads calling at once still create a single ApiService. Every
         * provider and repository built below reaches the network through this call.
         */
        synchronized ApiService apiService() {
            if (apiService == null) {
                apiService = NetworkModule.INSTANCE.provideApiService(context());
            }
            return apiService;
        }

        @Override
        public void inject(MonkeyApplication app) {
            // The application has no injected fields.
        }

        /**
         * No binding overrides this flag, so Hilt falls back to its default behaviour.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call returns a new builder, and each build makes a new retained component. The
            // SavedStateHandleHolder passed in is not stored, because no component built here
            // reads it.
            return new ActivityRetainedComponentBuilder() {
                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    return new ActivityRetainedCImpl(SingletonCImpl.this);
                }
            };
        }
    }

    /** Lives as long as a screen's view models, across configuration changes. */
    private static final class ActivityRetainedCImpl extends ActivityRetainedC {
        private final SingletonCImpl singleton;
        /**
         * Made with this component and returned by getActivityRetainedLifecycle. Every activity
         * component built from this retained component shares it.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        ActivityRetainedCImpl(SingletonCImpl singleton) {
            this.singleton = singleton;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                // build uses whatever activity() last stored, so activity() must be called before
                // build.
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityCImpl(singleton, ActivityRetainedCImpl.this, activity);
                }
            };
        }
    }

    /** One per screen: injects the screen and hands out its fragments' components. */
    private static final class ActivityCImpl extends ActivityC implements di.CableDetailActivityInjector,
            injectors.ComponentInjector, injector.FindEmailPasswordInjector {
        private final SingletonCImpl singleton;
        private final ActivityRetainedCImpl retained;
        private final Activity activity;

        ActivityCImpl(SingletonCImpl singleton, ActivityRetainedCImpl retained, Activity activity) {
            this.singleton = singleton;
            this.retained = retained;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Makes a new factory-factory on each call. It pairs the current key set with a
            // view-model builder bound to this activity's singleton.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    getViewModelComponentBuilder());
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            Map<Class<?>, Boolean> keys = new LinkedHashMap<>();
            // Only the keys of providers are read. The provider lambdas never run, so this
            // throwaway SavedStateHandle and the ApiService are not touched. Because the map is a
            // LinkedHashMap, the keys keep insertion order: CardIssueViewModel,
            // MidaNoDetailViewModel, then DetailMobileViewModel, each mapped to TRUE.
            for (Class<?> type : ViewModelCImpl.providers(singleton, new SavedStateHandle()).keySet()) {
                keys.put(type, Boolean.TRUE);
            }
            return keys;
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Each call gives a new builder. Hilt's factory sets the real SavedStateHandle on it
            // before calling build.
            return new ViewModelCBuilder(singleton);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each fragment component keeps this activity component, which gives it the view-model
            // factory and, through it, the singleton.
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentCImpl(ActivityCImpl.this, fragment);
                }
            };
        }

        // The screens below, the phone consultation aside, have no injected fields: their view models come from the factory above.

        @Override
        public void onSplashReady(sjw.core.monkeysphone.ui.screen.splash.SplashActivity activity) {
        }

        @Override
        public void accept(sjw.core.monkeysphone.ui.screen.contact.ContactActivity activity) {
        }

        /** The phone consultation's one injected field: the ApiService its restore step and device lookup use, answering on the main thread. */
        @Override
        public void onMobileDetail(app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity activity) {
            // This ApiService is not the singleton's shared one. A new one is built on each
            // injection with this activity's main executor, so each MobileDetailActivity gets its
            // own.
            app.core.monkeysphone.ui.screen.detailmobile.MobileDetailInjector.setPresenter(activity,
                    NetworkModule.provideApiService(singleton.context(), androidx.core.content.ContextCompat.getMainExecutor(activity)));
        }

        @Override
        public void inject(Activity activity) {
            // The wired consultation screen (CableDetailActivity).
        }

        @Override
        public void injectActivity(sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity activity) {
        }

        @Override
        public void injectFindEmailPasswordActivity(sjw.core.monkeysphone.ui.screen.find.FindEmailPasswordActivity activity) {
        }
    }

    /** One per Hilt fragment or dialog. */
    private static final class FragmentCImpl extends FragmentC implements app.pelvevio.ServiceDetailDialogInjector {
        private final ActivityCImpl activityComponent;
        private final Fragment fragment;

        FragmentCImpl(ActivityCImpl activityComponent, Fragment fragment) {
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments reuse the activity's factory, so their Hilt view models come from the same
            // providers as the activity's.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        // The dialogs below have no injected fields: their view models come from the factory above.

        @Override
        public void injectScreenCaptureFragment(app.dialog.ScreenCaptureFragment fragment) {
        }

        @Override
        public void injectPromotion(app.ui.promotion.GigaPlusPromotionDialog dialog) {
        }

        @Override
        public void injectPromotion2(app.ui.promotion.GigaPlusPromotion2Dialog dialog) {
        }

        @Override
        public void inject(app.garnevan.CaldeLixPlusDialogFragment fragment) {
        }

        @Override
        public void injectGuidebookDialog(app.guidebook2.GuidebookDialog dialog) {
        }

        @Override
        public void injectFragment(app.guidebook.GuidebookFragment fragment) {
        }

        @Override
        public void injectFragment(app.midano.detail.MidaNoDetailFragment fragment) {
        }

        @Override
        public void inject(guide.print.GuidePrintDialogFragment fragment) {
        }

        @Override
        public void inject2(lifeservice.GuideLifeServiceDialogFragment fragment) {
        }

        @Override
        public void injectPointInfo(ui.screen.familypoint.PointInfoDialogFragment fragment) {
        }

        @Override
        public void injectServiceDetailDialog(app.servicedetail.ServiceDetailDialogFragment fragment) {
        }
    }

    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final SingletonCImpl singleton;
        /**
         * Stays null until savedStateHandle is called; build passes on whatever value is here.
         */
        private SavedStateHandle savedStateHandle;

        ViewModelCBuilder(SingletonCImpl singleton) {
            this.singleton = singleton;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        /**
         * The lifecycle is accepted but not kept, because ViewModelCImpl has no lifecycle to pass
         * on.
         */
        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelCImpl(singleton, savedStateHandle);
        }
    }

    /** Builds the view models whose constructors take the app's repositories. */
    private static final class ViewModelCImpl extends ViewModelC {
        private final SingletonCImpl singleton;
        private final SavedStateHandle savedStateHandle;

        ViewModelCImpl(SingletonCImpl singleton, SavedStateHandle savedStateHandle) {
            this.singleton = singleton;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * Static so that getViewModelKeys can list the classes without building a component. Each
         * provider makes a new view model with new repositories on every get, and those
         * repositories share the singleton's ApiService. The MidaNo and DetailMobile providers
         * capture handle, so the view models they build receive this exact SavedStateHandle.
         */
        static Map<Class<?>, Provider<ViewModel>> providers(SingletonCImpl singleton, SavedStateHandle handle) {
            Map<Class<?>, Provider<ViewModel>> map = new LinkedHashMap<>();
            // Getting CardIssueViewModel wraps the shared ApiService in a single new
            // RemoteCardRepository.
            map.put(CardIssueViewModel.class, () -> new CardIssueViewModel(new RemoteCardRepository(singleton.apiService())));
            // The fourth argument is a function rather than a repository. It forwards each
            // (request, callback) pair to listDataPlanOnce and looks up the shared ApiService when
            // it is called.
            map.put(app.midano.detail.MidaNoDetailViewModel.class, () -> new app.midano.detail.MidaNoDetailViewModel(
                    new app.repository.MidaNoChangeRepository(singleton.apiService()),
                    new app.repository.GuidebookRepositoryImpl(new app.remote.RemoteDataSource(singleton.apiService())),
                    new app.repository.DalmelinRepository(singleton.apiService()),
                    // The member's own plan settings (mobileCustomDataPlan) for the carrier and member asked.
                    (request, callback) -> singleton.apiService().listDataPlanOnce(request, callback),
                    new app.repository.RemoteConfigRepository(),
                    handle));
            // The banner repository is the only one in this map that also takes the application
            // context.
            map.put(app.core.monkeysphone.ui.screen.detailmobile.DetailMobileViewModel.class,
                    () -> new app.core.monkeysphone.ui.screen.detailmobile.DetailMobileViewModel(
                            new RemoteCardRepository(singleton.apiService()),
                            new app.repository.RemoteConfigRepository(),
                            new banner.RemoteBannerRepository(singleton.context(), singleton.apiService()),
                            new yakjung.RemoteStandardHalbuYakjungRepository(singleton.apiService()),
                            new renewal.RemoteRenewalDanmalRepository(singleton.apiService()),
                            handle));
            return map;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Rebuilds the map on each call, using the SavedStateHandle this component's builder
            // was given.
            return providers(singleton, savedStateHandle);
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No assisted view-model factories are bound here, so this map is empty.
            return Collections.emptyMap();
        }
    }
}
