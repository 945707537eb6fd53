/*
 * Composes the print guide dialog and wires it to a GuidePrintViewModel. GuidePrintDialog settles
 * which arguments changed and fetches a view model from the current ViewModelStoreOwner when none
 * was passed. It collects that view model's state into one Compose State, which the title,
 * category and action slots and their item classes read through access$getState. Values from the
 * guideType flow go to handleSideEffect, and actions from the frame go to handleAction, which
 * forwards each one to the view model. The restart group gets a lambda that calls GuidePrintDialog
 * again with the resolved view model.
 */
package ui.guide.print;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.effect.SideEffectKt;

import app.guide.component.GuideTitleBar;
import app.guide.component.GuideDialogFrame;
import app.guide.component.GuideListContainer;
import app.guide.component.GuideScrollable;

import app.guide.contract.PrintAction;
import app.guide.contract.PrintSideEffect;

import app.guide.print.PrintState;

import app.util.LoadingDialog;
import app.util.ToastUtil;

import guide.print.GuidePrintViewModel;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Print guide dialog. It binds a GuidePrintViewModel's state to a three-slot GuideDialogFrame
 * and routes its side effects and actions to the caller's callbacks.
 */
public abstract class GuidePrintDialogKt {
    /**
     * i carries the caller's per-parameter change bits and i3 marks defaulted parameters. Bit 8 of
     * i3 means guideViewModel was not supplied and is looked up from the view model store below.
     */
    public static final void GuidePrintDialog(final boolean hideClose, final Function0 onClose, final Function2 onContentImage, final GuidePrintViewModel guideViewModel, Composer composer, final int i, final int i3) {
        // i2 collects change flags in 3-bit slots, one per parameter: 2, 16, 128 and 1024 mean
        // unchanged, and 4, 32, 256 and 2048 mean changed. Slots the caller already filled are
        // kept as they are.
        int i2 = i;
        GuidePrintViewModel guideViewModel2;
        Composer composer2 = composer.startRestartGroup(257672876);
        // A defaulted hideClose fills both bits of its slot (6); onClose and onContentImage do the
        // same with 48 and 384.
        if ((i3 & 1) != 0) {
            i2 |= 6;
        } else {
            if ((i & 6) == 0) {
                i2 |= composer2.changed(hideClose) ? 4 : 2;
            }
        }
        if ((i3 & 2) != 0) {
            i2 |= 48;
        } else {
            if ((i & 48) == 0) {
                i2 |= composer2.changedInstance(onClose) ? 32 : 16;
            }
        }
        if ((i3 & 4) != 0) {
            i2 |= 384;
        } else {
            if ((i & 384) == 0) {
                i2 |= composer2.changedInstance(onContentImage) ? 256 : 128;
            }
        }
        if ((i & 3072) == 0) {
            // The view model is compared only when the caller gave no bits for it and did supply
            // one; a defaulted view model is marked unchanged (1024) because it is resolved
            // further down.
            i2 |= (i3 & 8) == 0 ? composer2.changedInstance(guideViewModel) ? 2048 : 1024 : 1024;
            guideViewModel2 = guideViewModel;
        } else {
            guideViewModel2 = guideViewModel;
        }
        // 1171 is 1+2+16+128+1024, so the body is skipped only with bit 0 clear and every slot
        // reading unchanged or defaulted. Four unchanged slots give 1170, and the composer must
        // also be skipping.
        if ((i2 & 1171) == 1170 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            composer2.startDefaults();
            // Bit 0 of i marks a restart. If the defaults recorded earlier are still valid, the
            // defaults block is skipped and guideViewModel keeps the value the restart lambda
            // passed back.
            if ((i & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                if ((i3 & 8) != 0) {
                    // -7169 is ~7168, which clears bits 1024, 2048 and 4096 and wipes the view
                    // model's slot once its default is settled.
                    i2 &= -7169;
                }
            } else if ((i3 & 8) != 0) {
                // No view model was passed in: obtain one from the current ViewModelStoreOwner.
                composer2.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, LocalViewModelStoreOwner.$stable);
                // Without an owner no view model can be resolved, so composition stops here with
                // this exception.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = null;
                composer2.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them on; other owners fall back
                // to the empty extras.
                CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The same owner returns the same GuidePrintViewModel instance across recompositions.
                ViewModel viewModel = ViewModelKt.viewModel(GuidePrintViewModel.class, viewModelStoreOwner, null, factory, creationExtras, composer2, 36936, 0);
                composer2.endReplaceableGroup();
                composer2.endReplaceableGroup();
                guideViewModel2 = (GuidePrintViewModel) viewModel;
                i2 &= -7169;
            }
            composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(257672876, i2, -1, "com.example.app.ui.screen.guide.screen.GuidePrintDialog (GuidePrintDialog.kt:37)");
            }
            // Collects the view model's state flow with the default lifecycle arguments. Each read
            // of this State in the slots below recomposes the reader when a new PrintState
            // arrives.
            final State state = FlowExtKt.collectAsStateWithLifecycle(guideViewModel2.getState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composer2, 0, 7);
            final Context context = (Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The ShowLoading and HideLoading side effects show and dismiss this dialog.
            final LoadingDialog loadingDialog = new LoadingDialog(context);
            Flow guideType = guideViewModel2.getGuideType();
            composer2.startReplaceGroup(978973820);
            // 112 masks onClose's bits and 896 masks onContentImage's; 32 and 256 mean the
            // caller reported them as changed.
            int onCloseBits = i2 & 112;
            // The side-effect handler captures onClose, onContentImage, loadingDialog and context,
            // so a change to any of them rebuilds it; each check runs because | does not
            // short-circuit.
            boolean changed = onCloseBits == 32 | composer2.changedInstance(loadingDialog) | composer2.changedInstance(context);
            int onContentImageBits = i2 & 896;
            boolean changed2 = changed | onContentImageBits == 256;
            Object callback = composer2.rememberedValue();
            if (changed2 || callback == Composer.Companion.getEmpty()) {
                callback = (Function1) sideEffect -> handleSideEffect(onClose, loadingDialog, context, onContentImage, (PrintSideEffect) sideEffect);
                composer2.updateRememberedValue(callback);
            }
            Function1 onSideEffect = (Function1) callback;
            composer2.endReplaceGroup();
            // Hands the guideType flow and the handler to collectSideEffect; the handler casts
            // each value it receives to PrintSideEffect.
            SideEffectKt.collectSideEffect(guideType, null, null, onSideEffect, composer2, 0, 6);
            composer2.startReplaceGroup(978990954);
            // The action handler captures onClose, onContentImage and the resolved view model, so
            // only those three trigger a rebuild.
            boolean changed3 = onCloseBits == 32 | onContentImageBits == 256 | composer2.changedInstance(guideViewModel2);
            Object callback2 = composer2.rememberedValue();
            if (changed3 || callback2 == Composer.Companion.getEmpty()) {
                // Copied to a final local because guideViewModel2 is reassigned above, and a Java
                // lambda can capture only effectively final locals.
                final GuidePrintViewModel guideViewModel4 = guideViewModel2;
                callback2 = (Function1) action -> handleAction(onClose, onContentImage, guideViewModel4, (PrintAction) action);
                composer2.updateRememberedValue(callback2);
            }
            Function1 onAction = (Function1) callback2;
            composer2.endReplaceGroup();
            // GuideDialogFrame receives the action handler and three slot lambdas for the title
            // bar, the category list and the action list; each slot is called with an action
            // callback supplied by the frame.
            GuideDialogFrame.render(onAction, (Function3) ComposableLambdaKt.rememberComposableLambda(407798896, true, new Function3() {
                // Serves as the title bar's onDismiss and sends Dismiss through the frame's action
                // callback.
                private Unit dismiss(Function1 action) {
                    action.invoke(PrintAction.Dismiss.INSTANCE);
                    return Unit.INSTANCE;
                }

                public final void content(final Function1 action, Composer composer3, int i4) {
                    // The action slot reads 4 when changed and 2 when unchanged; the (i4 & 14) ==
                    // 4 test below rebuilds onDismiss only in the changed case.
                    if ((i4 & 6) == 0) {
                        i4 |= composer3.changedInstance(action) ? 4 : 2;
                    }
                    // Skipping needs the masked bits to read 18, which includes action reported
                    // unchanged (2) with bit 0 clear.
                    if ((i4 & 19) == 18 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(407798896, i4, -1, "com.example.app.ui.screen.guide.screen.GuidePrintDialog.<anonymous> (GuidePrintDialog.kt:64)");
                        }
                        // Reading the title here ties this slot to state updates, so a new title
                        // redraws the bar.
                        String title = GuidePrintDialogKt.access$getState(state).getTitle();
                        composer3.startReplaceGroup(-2083680061);
                        boolean actionChanged = (i4 & 14) == 4;
                        Object onClick = composer3.rememberedValue();
                        if (actionChanged || onClick == Composer.Companion.getEmpty()) {
                            onClick = (Function0) () -> dismiss(action);
                            composer3.updateRememberedValue(onClick);
                        }
                        Function0 onDismiss = (Function0) onClick;
                        composer3.endReplaceGroup();
                        // hideClose is forwarded as given, and the title comes from the current
                        // PrintState.
                        GuideTitleBar.render(hideClose, title, 0, 0, null, onDismiss, composer3, 0, 28);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    content((Function1) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }, composer2, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-553826319, true, new Function3() {
                public final void content(Function1 action, Composer composer3, int i4) {
                    if ((i4 & 6) == 0) {
                        i4 |= composer3.changedInstance(action) ? 4 : 2;
                    }
                    if ((i4 & 19) == 18 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-553826319, i4, -1, "com.example.app.ui.screen.guide.screen.GuidePrintDialog.<anonymous> (GuidePrintDialog.kt:71)");
                        }
                        // Each list slot remembers its own LazyListState starting at index 0 and
                        // offset 0, so the category and action lists scroll independently.
                        LazyListState lazyListState = LazyListStateKt.rememberLazyListState(0, 0, composer3, 0, 3);
                        // The lambda key -1435100762 matches GuideLazyColumn's trace key, and
                        // GuideScrollable and GuideLazyColumn share one scroll state.
                        GuideScrollable.render(lazyListState, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1435100762, true, new GuideLazyColumn(lazyListState, state, action), composer3, 54), composer3, 384, 2);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    content((Function1) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }, composer2, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-1515451534, true, new Function3() {
                public final void content(Function1 action, Composer composer3, int i4) {
                    if ((i4 & 6) == 0) {
                        i4 |= composer3.changedInstance(action) ? 4 : 2;
                    }
                    if ((i4 & 19) == 18 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1515451534, i4, -1, "com.example.app.ui.screen.guide.screen.GuidePrintDialog.<anonymous> (GuidePrintDialog.kt:98)");
                        }
                        LazyListState lazyListState = LazyListStateKt.rememberLazyListState(0, 0, composer3, 0, 3);
                        // The action list shares its scroll state with GuideListContainer and
                        // takes onContentImage from this dialog's parameter, not from the frame.
                        GuideListContainer.render(lazyListState, (Function2) ComposableLambdaKt.rememberComposableLambda(1949524773, true, new GuideActionList(lazyListState, state, action, onContentImage), composer3, 54), composer3, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    content((Function1) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }, composer2, 54), composer2, 3504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Holds the view model that was passed or resolved; handing it back to the restart lambda
        // lets a restart skip the store lookup.
        final GuidePrintViewModel guideViewModel5 = guideViewModel2;
        ScopeUpdateScope scopeUpdateScope = composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart lambda passes the original i and i3, and recomposeGuidePrintDialog adds
            // the restart bit.
            scopeUpdateScope.updateScope((composer3, changedFlags) -> recomposeGuidePrintDialog(hideClose, onClose, onContentImage, guideViewModel5, i, i3, (Composer) composer3, (Integer) changedFlags));
        }
    }

    /**
     * Casts the current value to PrintState; a value of any other type would throw
     * ClassCastException wherever the state is read.
     */
    private static final PrintState getState(State state) {
        return (PrintState) state.getValue();
    }

    /**
     * Maps each side effect to UI work and ignores any other type. ShowContentImage passes the
     * title first and the image URL second, as the dialogs' content callbacks take them.
     */
    private static final Unit handleSideEffect(Function0 onClose, LoadingDialog loadingDialog, Context context, Function2 onContentImage, PrintSideEffect printSideEffect) {
        // At most one branch runs for each effect. Close calls onClose directly, without going
        // through handleAction.
        if (printSideEffect instanceof PrintSideEffect.Close) {
            onClose.invoke();
        } else if (printSideEffect instanceof PrintSideEffect.ShowLoading) {
            loadingDialog.show();
        } else if (printSideEffect instanceof PrintSideEffect.HideLoading) {
            loadingDialog.dismiss();
        } else if (printSideEffect instanceof PrintSideEffect.ShowEmptyToast) {
            // Shows a fixed toast message when ShowEmptyToast arrives.
            ToastUtil.show(context, "등록된 내용이 없습니다.");
        } else if (printSideEffect instanceof PrintSideEffect.ShowContentImage) {
            PrintSideEffect.ShowContentImage showContentImage = (PrintSideEffect.ShowContentImage) printSideEffect;
            onContentImage.invoke(showContentImage.getTitle(), showContentImage.getImageUrl());
        }
        return Unit.INSTANCE;
    }

    /**
     * Dismiss runs onClose before the view model sees it. Every action, Dismiss included, is
     * then forwarded to the view model.
     */
    private static final Unit handleAction(Function0 onClose, Function2 onContentImage, GuidePrintViewModel guideViewModel, PrintAction printAction) {
        if (printAction instanceof PrintAction.Dismiss) {
            onClose.invoke();
        }
        guideViewModel.onAction(printAction);
        return Unit.INSTANCE;
    }

    private static final Unit recomposeGuidePrintDialog(boolean hideClose, Function0 onClose, Function2 onContentImage, GuidePrintViewModel guideViewModel, int i, int i3, Composer composer, int i4) {
        // i | 1 sets the restart bit that the defaults block tests, and updateChangedFlags adjusts
        // the flags for the restart. i3 passes unchanged, so the default rules apply again.
        GuidePrintDialog(hideClose, onClose, onContentImage, guideViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i3);
        return Unit.INSTANCE;
    }

    /**
     * Public bridge to the private getState, used by GuideLazyColumn, GuideActionList,
     * GuideActionItem and the slot lambdas.
     */
    public static final PrintState access$getState(State state) {
        return getState(state);
    }
}
