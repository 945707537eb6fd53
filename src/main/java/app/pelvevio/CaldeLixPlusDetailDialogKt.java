package app.pelvevio;

import A.J_2;
import A.L_2;
import A.M_2;

import F0.g_2;

import J9.o_2;

import app.util.LoadingDialog;
import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import O5.l_2;

import P5.t_2;

import R.z_2;

import R0.q_2;

import U.G1_2;
import U.L1_2;
import U.R0_2;
import U.d1_2;
import U.k_2;
import U.l1_2;
import U.m_2;
import U.p_2;
import U.r0_2;
import U.y_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.b_2;
import androidx.compose.foundation.layout.s_2;
import androidx.compose.foundation.layout.w_2;
import androidx.compose.ui.platform.V_2;
import androidx.lifecycle.U_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.a0_2;

import d6.f_2;

import g0.h_2;
import g0.j_2;

import kotlin.NoWhenBranchMatchedException;

import n0.w0_2;

/**
 * Composable pieces of the care plus detail dialog. Each public composable follows one pattern. It
 * derives a dirty bit set from changed and skips the body when every parameter is reported
 * unchanged. Otherwise it emits its layout. Either way it then registers a restart lambda that
 * calls the same function again with bit 0 of changed set.
 */
public abstract class CaldeLixPlusDetailDialogKt {
    /**
     * Restart body for QrCodeSection. It forwards the original changed with bit 0 set, never the
     * dirty bits, so the next run recomputes them from scratch. Example: changed 0 becomes 1.
     */
    private static final C5.I_2 QrCodeSection$lambda$61(String imageUrl, String storeCode, j_2 modifier, int changed,
            int defaults, m_2 composer, int force) {
        QrCodeSection(imageUrl, storeCode, modifier, composer, R0_2.a(changed | 1), defaults);
        return C5.I_2.a;
    }

    /**
     * Top-level dialog layout: a Header, then a row holding ServiceSection and QrCodeSection.
     * state must be non-null and supplies the QR image URL and store code. onAction receives every
     * user action from both sections and the header.
     */
    public static final void DetailDialog(CaldeLixPlusGuideState state, l_2 onAction, m_2 composer, int changed) {
        int dirty = changed;
        t_2.e(state, "state");
        t_2.e(onAction, "onAction");
        m_2 composerStartRestartGroup = composer.s(306462724);
        // Parameter 0 (state) occupies bits 1 to 3 of changed. When the caller left them at 0 they
        // are filled in here by comparing state: 4 marks it changed, 2 marks it the same.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.S(state) ? 4 : 2) | changed;
        }
        // Parameter 1 (onAction) occupies bits 4 to 6. 32 marks it changed, 16 the same.
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.l(onAction) ? 32 : 16;
        }
        // 0x13 keeps bit 0 plus the low "same" bit of each slot. The result equals 18 (0x12) only
        // when both parameters are marked same and bit 0 is clear. A restart, which passes changed
        // | 1, therefore never takes the skip path.
        if ((dirty & 0x13) == 18 && composerStartRestartGroup.w()) {
            composerStartRestartGroup.B();
        } else {
            // This start call and the end call near the bottom are guarded by the same check. Keep
            // them paired if the body ever gains an early exit.
            if (p_2.H()) {
                p_2.Q(306462724, dirty, -1,
                        "sjw.core.monkeysphone.ui.screen.mobileinsurance.samsungcareplus.detail.CaldeLixPlusDetailDialog (CaldeLixPlusDetailDialog.kt:138)");
            }
            j_2.a_2 modifierCompanion = j_2.q;
            j_2 dialogModifier = b_2.b(w_2.e(modifierCompanion, 0.0F, 1, null),
                    K9.e_2.a.a(composerStartRestartGroup, 6).p(), null, 2, null);
            A.b_2 arrangement = A.b_2.a;
            A.b_2.m_2 topArrangement = arrangement.g();
            g0.c_2.a_2 alignment = g0.c_2.a;
            D0.I_2 columnMeasurePolicy = A.i_2.a(topArrangement, alignment.k(), composerStartRestartGroup, 0);
            int compositeKeyHash = k_2.a(composerStartRestartGroup, 0);
            y_2 localMap = composerStartRestartGroup.G();
            j_2 materializedModifier = h_2.e(composerStartRestartGroup, dialogModifier);
            g_2.a_2 nodeCompanion = g_2.g_4;
            O5.a_2 nodeFactory = nodeCompanion.a();
            // Every layout in this file repeats this node sequence. Measure policy, locals, key
            // hash and modifier are written to the updater in that order. The key hash is
            // rewritten only when updater.o() is true or updater.g() differs from
            // compositeKeyHash.
            if (!(composerStartRestartGroup.y() instanceof U.g_2)) {
                k_2.c();
            }
            composerStartRestartGroup.v();
            if (composerStartRestartGroup.o()) {
                composerStartRestartGroup.p(nodeFactory);
            } else {
                composerStartRestartGroup.I();
            }
            m_2 updater = L1_2.a(composerStartRestartGroup);
            L1_2.c(updater, columnMeasurePolicy, nodeCompanion.c());
            L1_2.c(updater, localMap, nodeCompanion.e());
            O5.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.o() || !t_2.a(updater.g(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.u(compositeKeyHash, setCompositeKeyHash);
            }
            L1_2.c(updater, materializedModifier, nodeCompanion.d());
            A.m_2 columnScope = A.m_2.a;
            // The remembered close callback is rebuilt only when onAction's slot reads 32
            // (changed) or nothing is stored yet. Otherwise the cached lambda keeps the onAction
            // it captured earlier. Keep the T/J pair around it balanced.
            composerStartRestartGroup.T(-1850213365);
            int onActionChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object rememberedClose = composerStartRestartGroup.g();
            if (onActionChanged != 0 || rememberedClose == m_2.a.a()) {
                // Closing from the header does not call a close hook directly. It sends Close
                // through onAction, so it reaches handleAction, which both closes and forwards
                // Close to the view model.
                rememberedClose = (O5.a_2) () -> DetailDialog$lambda$9$lambda$8(onAction);
                composerStartRestartGroup.K(rememberedClose);
            }
            O5.a_2 onClose = (O5.a_2) rememberedClose;
            composerStartRestartGroup.J();
            Header(onClose, composerStartRestartGroup, 0);
            D0.I_2 rowMeasurePolicy = A.H_2.b(arrangement.f(), alignment.l(), composerStartRestartGroup, 0);
            int rowKeyHash = k_2.a(composerStartRestartGroup, 0);
            y_2 rowLocalMap = composerStartRestartGroup.G();
            j_2 rowModifier = h_2.e(composerStartRestartGroup, modifierCompanion);
            O5.a_2 rowNodeFactory = nodeCompanion.a();
            if (!(composerStartRestartGroup.y() instanceof U.g_2)) {
                k_2.c();
            }
            composerStartRestartGroup.v();
            if (composerStartRestartGroup.o()) {
                composerStartRestartGroup.p(rowNodeFactory);
            } else {
                composerStartRestartGroup.I();
            }
            m_2 rowUpdater = L1_2.a(composerStartRestartGroup);
            L1_2.c(rowUpdater, rowMeasurePolicy, nodeCompanion.c());
            L1_2.c(rowUpdater, rowLocalMap, nodeCompanion.e());
            O5.p_2 setRowKeyHash = nodeCompanion.b();
            if (rowUpdater.o() || !t_2.a(rowUpdater.g(), rowKeyHash)) {
                rowUpdater.K(rowKeyHash);
                rowUpdater.u(rowKeyHash, setRowKeyHash);
            }
            L1_2.c(rowUpdater, rowModifier, nodeCompanion.d());
            L_2 rowScope = L_2.a;
            // dirty >> 3 & 0xe moves onAction's bits from its slot here (0x70) into slot 0 of
            // ServiceSection. Example: dirty 0x20 becomes 0x4, the "changed" value for slot 0.
            ServiceSection(onAction, J_2.a(rowScope, modifierCompanion, 1.0F, false, 2, null), composerStartRestartGroup,
                    dirty >> 3 & 0xe, 0);
            M_2.a(w_2.q(modifierCompanion, I0.g_2.a(2131165379, composerStartRestartGroup, 6)), composerStartRestartGroup, 0);
            // Both sections receive the same 1.0F factor from rowScope, so changing one alone
            // alters how the row treats them relative to each other. Passing 0 for changed makes
            // QrCodeSection compare imageUrl, storeCode and modifier itself.
            QrCodeSection(state.getImageUrl(), state.getStoreCode(), J_2.a(rowScope, modifierCompanion, 1.0F, false, 2, null),
                    composerStartRestartGroup, 0, 0);
            // Two closes: the first for the row, the second for the outer column opened above.
            composerStartRestartGroup.Q();
            composerStartRestartGroup.Q();
            if (p_2.H()) {
                p_2.P();
            }
        }
        // A null scope means no restart is registered, and this call is not re-run on its own.
        d1_2 scope = composerStartRestartGroup.A();
        if (scope != null) {
            scope.a((nextComposer, force) -> restartDetailDialog(state, onAction, changed, (m_2) nextComposer,
                    (Integer) force));
        }
    }

    /**
     * Close is emitted as an action rather than handled here, so the handler built in
     * DetailDialogRoot decides what closing does.
     */
    private static final C5.I_2 DetailDialog$lambda$9$lambda$8(l_2 onAction) {
        onAction.invoke(CaldeLixPlusDetailAction.Close.INSTANCE);
        return C5.I_2.a;
    }

    private static final C5.I_2 DetailDialog$lambda$10(CaldeLixPlusGuideState state, l_2 onAction, int changed,
            m_2 composer, int force) {
        DetailDialog(state, onAction, composer, R0_2.a(changed | 1));
        return C5.I_2.a;
    }

    /**
     * Entry point that owns the view model. It builds the view model from a stored preference and
     * turns side effects into loading, toast, error popup and page launches. It also turns dialog
     * actions into dial, close and view-model calls. onClose and showErrorDialog must be non-null.
     */
    public static final void DetailDialogRoot(O5.a_2 onClose, l_2 showErrorDialog, m_2 composer, int changed) {
        int dirtyClose = changed;
        t_2.e(onClose, "onClose");
        t_2.e(showErrorDialog, "showErrorDialog");
        m_2 composerStartRestartGroup = composer.s(1145651876);
        if ((changed & 6) == 0) {
            dirtyClose = (composerStartRestartGroup.l(onClose) ? 4 : 2) | changed;
        }
        // Same slot rule as in DetailDialog: slot 0 is onClose, slot 1 is showErrorDialog.
        int dirty = (changed & 0x30) == 0 ? dirtyClose | (composerStartRestartGroup.l(showErrorDialog) ? 32 : 16)
                : dirtyClose;
        if ((dirty & 0x13) == 18 && composerStartRestartGroup.w()) {
            composerStartRestartGroup.B();
        } else {
            if (p_2.H()) {
                p_2.Q(1145651876, dirty, -1,
                        "sjw.core.monkeysphone.ui.screen.mobileinsurance.samsungcareplus.detail.CaldeLixPlusDetailDialogRoot (CaldeLixPlusDetailDialog.kt:65)");
            }
            // context feeds the view-model creation callback, the loading dialog, toasts and
            // activity launches. That is why it is a key of every remembered callback below.
            Context context = (Context) composerStartRestartGroup.x(V_2.g());
            composerStartRestartGroup.T(503893933);
            boolean contextChanged = composerStartRestartGroup.l(context);
            Object rememberedCreation = composerStartRestartGroup.g();
            // Rebuilt only when context changes, so the creation callback reads the preference
            // through the current context.
            if (contextChanged || rememberedCreation == m_2.a.a()) {
                rememberedCreation = (l_2) factory -> createViewModel(context,
                        (CaldeLixPlusDetailViewModel.Factory) factory);
                composerStartRestartGroup.K(rememberedCreation);
            }
            l_2 creationCallback = (l_2) rememberedCreation;
            composerStartRestartGroup.J();
            composerStartRestartGroup.e(-83599083);
            // Throws IllegalStateException when nothing provides a view-model store owner, so this
            // dialog cannot be hosted outside one.
            a0_2 viewModelStoreOwner = U1.a_2.a_5.a(composerStartRestartGroup, U1.a_2.c);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            X_2.c_2 viewModelFactory = O1.a_2.a(viewModelStoreOwner, composerStartRestartGroup, 0);
            // The creation callback is attached to the owner's own extras when the owner supplies
            // them, and to empty extras otherwise.
            T1.a_2 creationExtras = viewModelStoreOwner instanceof androidx.lifecycle.k_2
                    ? w5.a_2.b(((androidx.lifecycle.k_2) viewModelStoreOwner).l(), creationCallback)
                    : w5.a_2.b(T1.a_2.a_3.b, creationCallback);
            composerStartRestartGroup.e(1729797275);
            U_2 viewModel = U1.c_2.b(CaldeLixPlusDetailViewModel.class, viewModelStoreOwner, null, viewModelFactory,
                    creationExtras, composerStartRestartGroup, 36936, 0);
            composerStartRestartGroup.P();
            composerStartRestartGroup.P();
            CaldeLixPlusDetailViewModel detailViewModel = (CaldeLixPlusDetailViewModel) viewModel;
            // A new LoadingDialog is built on every pass through this body. The side-effect
            // handler holds the instance from the pass that last rebuilt it, and show and dismiss
            // act on that instance.
            LoadingDialog loadingDialog = new LoadingDialog(context);
            f_2 sideEffectFlow = detailViewModel.getSideEffect();
            composerStartRestartGroup.T(503901382);
            boolean loadingDialogChanged = composerStartRestartGroup.l(loadingDialog);
            // The side-effect handler depends on loadingDialog, showErrorDialog (slot 1, value 32)
            // and context. A change in any of them rebuilds it.
            boolean sideEffectKeysChanged = loadingDialogChanged | (dirty & 0x70) == 32
                    | composerStartRestartGroup.l(context);
            Object rememberedSideEffect = composerStartRestartGroup.g();
            if (sideEffectKeysChanged || rememberedSideEffect == m_2.a.a()) {
                rememberedSideEffect = (l_2) sideEffect -> handleSideEffect(loadingDialog, context, showErrorDialog,
                        (CaldeLixPlusDetailSideEffect) sideEffect);
                composerStartRestartGroup.K(rememberedSideEffect);
            }
            l_2 sideEffectHandler = (l_2) rememberedSideEffect;
            composerStartRestartGroup.J();
            T9.k_2.b(sideEffectFlow, null, null, sideEffectHandler, composerStartRestartGroup, 0, 6);
            CaldeLixPlusGuideState state = getDialogState(
                    R1.a_2.b(detailViewModel.getUiState(), null, null, null, composerStartRestartGroup, 0, 7));
            composerStartRestartGroup.T(503944508);
            // The action handler depends on context, onClose (slot 0, value 4) and the view model
            // instance.
            boolean actionKeysChanged = composerStartRestartGroup.l(context) | (dirty & 0xe) == 4
                    | composerStartRestartGroup.l(detailViewModel);
            Object rememberedAction = composerStartRestartGroup.g();
            if (actionKeysChanged || rememberedAction == m_2.a.a()) {
                rememberedAction = (l_2) action -> handleAction(context, onClose, detailViewModel,
                        (CaldeLixPlusDetailAction) action);
                composerStartRestartGroup.K(rememberedAction);
            }
            l_2 actionHandler = (l_2) rememberedAction;
            composerStartRestartGroup.J();
            // Passing 0 makes DetailDialog compare state and the handler itself on each pass.
            DetailDialog(state, actionHandler, composerStartRestartGroup, 0);
            if (p_2.H()) {
                p_2.P();
            }
        }
        d1_2 scope = composerStartRestartGroup.A();
        if (scope != null) {
            scope.a((nextComposer, force) -> restartDetailDialogRoot(onClose, showErrorDialog, changed,
                    (m_2) nextComposer, (Integer) force));
        }
    }

    /**
     * Reads the "mIdx" preference, parses it as a decimal int and adds 100222, then hands the
     * decimal string to the factory. Example: "7" becomes "100229". A non-numeric value makes
     * Integer.parseInt throw NumberFormatException out of view-model creation. The sum wraps above
     * 2147383425: an input of 2147383426 yields "-2147483648".
     */
    private static final CaldeLixPlusDetailViewModel DetailDialogRoot$lambda$14$lambda$13(Context context,
            CaldeLixPlusDetailViewModel.Factory factory) {
        t_2.e(factory, "factory");
        String memberIndex = PrefUtil.getString(context, "mIdx");
        t_2.d(memberIndex, "getPref(...)");
        return factory.create(String.valueOf(Integer.parseInt(memberIndex) + 100222));
    }

    /**
     * Dispatches one side effect. HideLoading and ShowLoading act on the captured loading dialog,
     * messages go to showErrorDialog or a toast, and the two page effects start an activity.
     */
    private static final C5.I_2 DetailDialogRoot$lambda$16$lambda$15(LoadingDialog loadingDialog, Context context,
            l_2 showErrorDialog, CaldeLixPlusDetailSideEffect sideEffect) {
        t_2.e(sideEffect, "sideEffect");
        if (t_2.a(sideEffect, CaldeLixPlusDetailSideEffect.HideLoading.INSTANCE)) {
            loadingDialog.dismiss();
        } else if (sideEffect instanceof PopupMessage) {
            String message = ((PopupMessage) sideEffect).getMessage();
            if (message != null) {
                showErrorDialog.invoke(message);
            }
        } else if (sideEffect instanceof ToastMessage) {
            ToastUtil.show(context, ((ToastMessage) sideEffect).getMessage());
        } else if (t_2.a(sideEffect, CaldeLixPlusDetailSideEffect.ShowLoading.INSTANCE)) {
            loadingDialog.show();
        } else if (sideEffect instanceof CaldeLixPlusDetailSideEffect.OpenServicePage) {
            // Any exception from building the intent or starting the activity, such as no app able
            // to view the URL, becomes a toast instead of escaping the handler. The toast uses the
            // application context.
            try {
                context.startActivity(StringUtils.createViewIntent(
                        ((CaldeLixPlusDetailSideEffect.OpenServicePage) sideEffect).getUrl()));
            } catch (Exception e) {
                ToastUtil.show(context.getApplicationContext(),
                        "\ud398\uc774\uc9c0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
            }
        } else {
            // Reached only by subtypes not matched above. A new side effect subtype without its
            // own branch ends up throwing NoWhenBranchMatchedException here.
            if (!(sideEffect instanceof CaldeLixPlusDetailSideEffect.OpenMyInsurancePage)) {
                throw new NoWhenBranchMatchedException();
            }
            try {
                context.startActivity(StringUtils.createViewIntent(
                        ((CaldeLixPlusDetailSideEffect.OpenMyInsurancePage) sideEffect).getUrl()));
            } catch (Exception e) {
                ToastUtil.show(context.getApplicationContext(),
                        "\ud398\uc774\uc9c0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
            }
        }
        return C5.I_2.a;
    }

    /**
     * Returns the current value held by stateHolder. It is called with the view model's UI state
     * while composing.
     */
    private static final CaldeLixPlusGuideState getDialogState(G1_2 stateHolder) {
        return (CaldeLixPlusGuideState) stateHolder.getValue_2();
    }

    /**
     * Local handling runs first. Then every action, including Call and Close, is forwarded to the
     * view model. ShowServicePage and ShowMyInsurancePage have no local branch and only reach the
     * view model.
     */
    private static final C5.I_2 DetailDialogRoot$lambda$18$lambda$17(Context context, O5.a_2 onClose,
            CaldeLixPlusDetailViewModel detailViewModel, CaldeLixPlusDetailAction action) {
        t_2.e(action, "action");
        if (t_2.a(action, CaldeLixPlusDetailAction.Call.INSTANCE)) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:15664590")));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(context.getApplicationContext(),
                        "\ud574\ub2f9 \ub2e8\ub9d0\uae30\ub85c\ub294 \uc804\ud654 \uc5f0\uacb0\uc744 \ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
            }
        } else if (t_2.a(action, CaldeLixPlusDetailAction.Close.INSTANCE)) {
            // onClose runs before the view model sees Close.
            onClose.c();
        }
        detailViewModel.onAction(action);
        return C5.I_2.a;
    }

    private static final C5.I_2 DetailDialogRoot$lambda$22(O5.a_2 onClose, l_2 showErrorDialog, int changed,
            m_2 composer, int force) {
        DetailDialogRoot(onClose, showErrorDialog, composer, R0_2.a(changed | 1));
        return C5.I_2.a;
    }

    /**
     * Row of three clickable items: call, service page and my-insurance page. Each callback must
     * be non-null. modifier is optional and falls back to the empty modifier when defaults bit 8
     * is set.
     */
    public static final void ServiceItems(O5.a_2 onCall, O5.a_2 onShowServicePage, O5.a_2 onShowMyInsurancePage,
            j_2 modifier, m_2 composer, int changed, int defaults) {
        int dirty = changed;
        t_2.e(onCall, "onCall");
        t_2.e(onShowServicePage, "onShowServicePage");
        t_2.e(onShowMyInsurancePage, "onShowMyInsurancePage");
        m_2 composerStartRestartGroup = composer.s(595809815);
        // A set bit in defaults means the caller omitted that parameter. Its slot is then filled
        // with both bits (6, 0x30, 0x180, 0xc00), which the skip check reads as "same", so it is
        // never compared.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.l(onCall) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.l(onShowServicePage) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.l(onShowMyInsurancePage) ? 256 : 128;
        }
        // The default modifier is substituted only inside the branch that runs the body. The
        // restart still passes defaults, so the next run substitutes it again.
        int modifierDefault = defaults & 8;
        j_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= composerStartRestartGroup.S(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        // 0x493 keeps bit 0 and the low bit of each of the four slots. 1170 (0x492) means all four
        // are same and bit 0 is clear.
        if ((dirty & 0x493) == 1170 && composerStartRestartGroup.w()) {
            composerStartRestartGroup.B();
        } else {
            if (modifierDefault != 0) {
                actualModifier = j_2.q;
            }
            if (p_2.H()) {
                p_2.Q(595809815, dirty, -1,
                        "sjw.core.monkeysphone.ui.screen.mobileinsurance.samsungcareplus.detail.ServiceItems (CaldeLixPlusDetailDialog.kt:303)");
            }
            j_2 rowModifier = s_2.l(w_2.g(actualModifier, 0.0F, 1, null), 0.0F, 0.0F, 0.0F,
                    I0.g_2.a(2131165379, composerStartRestartGroup, 6), 7, null);
            D0.I_2 rowMeasurePolicy = A.H_2.b(A.b_2.a.f(), g0.c_2.a.l(), composerStartRestartGroup, 0);
            int compositeKeyHash = k_2.a(composerStartRestartGroup, 0);
            y_2 localMap = composerStartRestartGroup.G();
            j_2 materializedModifier = h_2.e(composerStartRestartGroup, rowModifier);
            g_2.a_2 nodeCompanion = g_2.g_4;
            O5.a_2 nodeFactory = nodeCompanion.a();
            if (!(composerStartRestartGroup.y() instanceof U.g_2)) {
                k_2.c();
            }
            composerStartRestartGroup.v();
            if (composerStartRestartGroup.o()) {
                composerStartRestartGroup.p(nodeFactory);
            } else {
                composerStartRestartGroup.I();
            }
            m_2 updater = L1_2.a(composerStartRestartGroup);
            L1_2.c(updater, rowMeasurePolicy, nodeCompanion.c());
            L1_2.c(updater, localMap, nodeCompanion.e());
            O5.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.o() || !t_2.a(updater.g(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.u(compositeKeyHash, setCompositeKeyHash);
            }
            L1_2.c(updater, materializedModifier, nodeCompanion.d());
            L_2 rowScope = L_2.a;
            j_2.a_2 modifierCompanion = j_2.q;
            // All three items get the same 1.0F factor and the same start padding resource. Change
            // them together to keep the three in step.
            j_2 callModifier = s_2.l(w_2.c(J_2.a(rowScope, modifierCompanion, 1.0F, false, 2, null), 0.0F, 1, null),
                    I0.g_2.a(2131165379, composerStartRestartGroup, 6), 0.0F, 0.0F, 0.0F, 14, null);
            composerStartRestartGroup.T(588609769);
            // The call callback is rebuilt only when onCall's slot reads 4 (changed). The other
            // two items use their own slots: 0x370 must read 32, and 0x380 must read 256.
            int onCallChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object rememberedCall = composerStartRestartGroup.g();
            if (onCallChanged != 0 || rememberedCall == m_2.a.a()) {
                rememberedCall = (O5.a_2) () -> ServiceItems$lambda$25$lambda$24(onCall);
                composerStartRestartGroup.K(rememberedCall);
            }
            O5.a_2 callClick = (O5.a_2) rememberedCall;
            composerStartRestartGroup.J();
            CaldeLixPlusDetailDialogSingletons singletons = CaldeLixPlusDetailDialogSingletons.INSTANCE;
            J9.i_2.m(callClick, callModifier, 0.0F, 0L, 0L, 0.0F, 0L, singletons.getCallItem(), composerStartRestartGroup,
                    12582912, 124);
            j_2 servicePageModifier = s_2.l(w_2.c(J_2.a(rowScope, modifierCompanion, 1.0F, false, 2, null), 0.0F, 1,
                    null), I0.g_2.a(2131165379, composerStartRestartGroup, 6), 0.0F, 0.0F, 0.0F, 14, null);
            composerStartRestartGroup.T(588665428);
            int onShowServicePageChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object rememberedServicePage = composerStartRestartGroup.g();
            if (onShowServicePageChanged != 0 || rememberedServicePage == m_2.a.a()) {
                rememberedServicePage = (O5.a_2) () -> ServiceItems$lambda$27$lambda$26(onShowServicePage);
                composerStartRestartGroup.K(rememberedServicePage);
            }
            O5.a_2 servicePageClick = (O5.a_2) rememberedServicePage;
            composerStartRestartGroup.J();
            J9.i_2.m(servicePageClick, servicePageModifier, 0.0F, 0L, 0L, 0.0F, 0L, singletons.getServicePageItem(),
                    composerStartRestartGroup, 12582912, 124);
            j_2 myInsuranceModifier = s_2.l(w_2.c(J_2.a(rowScope, modifierCompanion, 1.0F, false, 2, null), 0.0F, 1,
                    null), I0.g_2.a(2131165379, composerStartRestartGroup, 6), 0.0F, 0.0F, 0.0F, 14, null);
            composerStartRestartGroup.T(588718392);
            int onShowMyInsurancePageChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object rememberedMyInsurance = composerStartRestartGroup.g();
            if (onShowMyInsurancePageChanged != 0 || rememberedMyInsurance == m_2.a.a()) {
                rememberedMyInsurance = (O5.a_2) () -> ServiceItems$lambda$29$lambda$28(onShowMyInsurancePage);
                composerStartRestartGroup.K(rememberedMyInsurance);
            }
            O5.a_2 myInsuranceClick = (O5.a_2) rememberedMyInsurance;
            composerStartRestartGroup.J();
            J9.i_2.m(myInsuranceClick, myInsuranceModifier, 0.0F, 0L, 0L, 0.0F, 0L, singletons.getMyInsuranceItem(),
                    composerStartRestartGroup, 12582912, 124);
            composerStartRestartGroup.Q();
            if (p_2.H()) {
                p_2.P();
            }
        }
        d1_2 scope = composerStartRestartGroup.A();
        if (scope != null) {
            j_2 restartModifier = actualModifier;
            scope.a((nextComposer, force) -> restartServiceItems(onCall, onShowServicePage, onShowMyInsurancePage,
                    restartModifier, changed, defaults, (m_2) nextComposer, (Integer) force));
        }
    }

    private static final C5.I_2 ServiceItems$lambda$25$lambda$24(O5.a_2 onCall) {
        onCall.c();
        return C5.I_2.a;
    }

    private static final C5.I_2 ServiceItems$lambda$27$lambda$26(O5.a_2 onShowServicePage) {
        onShowServicePage.c();
        return C5.I_2.a;
    }

    private static final C5.I_2 ServiceItems$lambda$29$lambda$28(O5.a_2 onShowMyInsurancePage) {
        onShowMyInsurancePage.c();
        return C5.I_2.a;
    }

    private static final C5.I_2 ServiceItems$lambda$30(O5.a_2 onCall, O5.a_2 onShowServicePage,
            O5.a_2 onShowMyInsurancePage, j_2 modifier, int changed, int defaults, m_2 composer, int force) {
        ServiceItems(onCall, onShowServicePage, onShowMyInsurancePage, modifier, composer, R0_2.a(changed | 1),
                defaults);
        return C5.I_2.a;
    }

    /**
     * Fixed explanatory box: a title, a description, a marked line, a caution heading and two
     * bullet notes. modifier is optional (defaults bit 1) and is stretched to full width.
     */
    public static final void ServiceNotice(j_2 modifier, m_2 composer, int changed, int defaults) {
        int dirty = changed;
        m_2 composerStartRestartGroup = composer.s(972832501);
        int modifierDefault = defaults & 1;
        j_2 actualModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 6) == 0) {
            actualModifier = modifier;
            dirty = (composerStartRestartGroup.S(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        // One slot only: mask 3 keeps bit 0 and the "same" bit, and 2 means unchanged and not
        // forced.
        if ((dirty & 3) == 2 && composerStartRestartGroup.w()) {
            composerStartRestartGroup.B();
        } else {
            if (modifierDefault != 0) {
                actualModifier = j_2.q;
            }
            if (p_2.H()) {
                p_2.Q(972832501, dirty, -1,
                        "sjw.core.monkeysphone.ui.screen.mobileinsurance.samsungcareplus.detail.ServiceNotice (CaldeLixPlusDetailDialog.kt:227)");
            }
            j_2 fillWidthModifier = w_2.g(actualModifier, 0.0F, 1, null);
            float topPadding = I0.g_2.a(2131165379, composerStartRestartGroup, 6);
            // Start and top padding both read the same dimension resource, while end and bottom
            // stay 0.
            j_2 paddedModifier = s_2.l(fillWidthModifier, I0.g_2.a(2131165379, composerStartRestartGroup, 6), topPadding,
                    0.0F, 0.0F, 12, null);
            w0_2.a_2 colorCompanion = w0_2.b;
            j_2 backgroundModifier = b_2.b(paddedModifier, colorCompanion.f(), null, 2, null);
            float borderWidth = I0.g_2.a(2131166429, composerStartRestartGroup, 6);
            K9.e_2 theme = K9.e_2.a;
            j_2 borderModifier = u.e_2.g(backgroundModifier, borderWidth, theme.a(composerStartRestartGroup, 6).j(), null,
                    4, null);
            D0.I_2 columnMeasurePolicy = A.i_2.a(A.b_2.a.g(), g0.c_2.a.k(), composerStartRestartGroup, 0);
            int compositeKeyHash = k_2.a(composerStartRestartGroup, 0);
            y_2 localMap = composerStartRestartGroup.G();
            j_2 materializedModifier = h_2.e(composerStartRestartGroup, borderModifier);
            g_2.a_2 nodeCompanion = g_2.g_4;
            O5.a_2 nodeFactory = nodeCompanion.a();
            if (!(composerStartRestartGroup.y() instanceof U.g_2)) {
                k_2.c();
            }
            composerStartRestartGroup.v();
            if (composerStartRestartGroup.o()) {
                composerStartRestartGroup.p(nodeFactory);
            } else {
                composerStartRestartGroup.I();
            }
            m_2 updater = L1_2.a(composerStartRestartGroup);
            L1_2.c(updater, columnMeasurePolicy, nodeCompanion.c());
            L1_2.c(updater, localMap, nodeCompanion.e());
            O5.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.o() || !t_2.a(updater.g(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.u(compositeKeyHash, setCompositeKeyHash);
            }
            L1_2.c(updater, materializedModifier, nodeCompanion.d());
            A.m_2 columnScope = A.m_2.a;
            long titleFontSize = T9.f_2.a(I0.g_2.a(2131166448, composerStartRestartGroup, 6), composerStartRestartGroup, 0);
            q_2.a_2 fontWeightCompanion = q_2.b;
            q_2 titleWeight = fontWeightCompanion.a();
            long titleColor = theme.a(composerStartRestartGroup, 6).c();
            j_2.a_2 modifierCompanion = j_2.q;
            float titleTopPadding = I0.g_2.a(2131165380, composerStartRestartGroup, 6);
            z_2.a("\uc0bc\uc131\ucf00\uc5b4\ud50c\ub7ec\uc2a4\ub780?",
                    s_2.l(modifierCompanion, I0.g_2.a(2131165380, composerStartRestartGroup, 6), titleTopPadding, 0.0F,
                    0.0F, 12, null), titleColor, titleFontSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composerStartRestartGroup, 196614, 0, 131024);
            M_2.a(w_2.h(modifierCompanion, I0.g_2.a(2131165380, composerStartRestartGroup, 6)), composerStartRestartGroup, 0);
            long descriptionFontSize = T9.f_2.a(I0.g_2.a(2131166445, composerStartRestartGroup, 6),
                    composerStartRestartGroup, 0);
            long descriptionColor = theme.a(composerStartRestartGroup, 6).a();
            z_2.a("\uc0bc\uc131 \uac24\ub7ed\uc2dc \uc804\ubb38\uac00\uc5d0\uac8c \ubc1b\ub294 \ud504\ub9ac\ubbf8\uc5c4 \ucf00\uc5b4\uc11c\ube44\uc2a4\ub85c \uae30\ubcf8 \ubcf4\uc99d \uae30\uac04 \uc774\ud6c4\uc5d0\ub3c4 \ucd5c\ub300 3\ub144\ub3d9\uc548 \uc6b0\ubc1c\uc801 \ud30c\uc190 \ubc0f \uace0\uc7a5\uc5d0 \ub300\ud574 \uc644\ubcbd\ud55c \ubcf4\ud638\ub97c \uc81c\uacf5\ud558\ub294 \ubcf4\ud5d8 \uc11c\ube44\uc2a4\uc785\ub2c8\ub2e4.",
                    s_2.j(modifierCompanion, I0.g_2.a(2131165380, composerStartRestartGroup, 6), 0.0F, 2, null),
                    descriptionColor, descriptionFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerStartRestartGroup, 6, 0, 131056);
            M_2.a(w_2.h(modifierCompanion, I0.g_2.a(2131165379, composerStartRestartGroup, 6)), composerStartRestartGroup, 0);
            long disclaimerFontSize = T9.f_2.a(I0.g_2.a(2131166452, composerStartRestartGroup, 6),
                    composerStartRestartGroup, 0);
            long disclaimerColor = theme.a(composerStartRestartGroup, 6).c();
            z_2.a("* \ud1b5\uc2e0\uc0ac\uc5d0\uc11c \uac00\uc785\ud558\ub294 \ub2e8\ub9d0\uae30 \ubcf4\ud5d8\uc774 \uc544\ub2cc \uc0bc\uc131\uc804\uc790\uc758 \ubcf4\ud5d8\uc5f0\uacc4\uc0c1\ud488\uc785\ub2c8\ub2e4.",
                    s_2.j(modifierCompanion, I0.g_2.a(2131165380, composerStartRestartGroup, 6), 0.0F, 2, null),
                    disclaimerColor, disclaimerFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerStartRestartGroup, 6, 0, 131056);
            M_2.a(w_2.h(modifierCompanion, I0.g_2.a(2131165278, composerStartRestartGroup, 6)), composerStartRestartGroup, 0);
            long cautionFontSize = T9.f_2.a(I0.g_2.a(2131166445, composerStartRestartGroup, 6), composerStartRestartGroup,
                    0);
            q_2 cautionWeight = fontWeightCompanion.a();
            long cautionColor = theme.a(composerStartRestartGroup, 6).r();
            j_2 cautionModifier = s_2.l(modifierCompanion, I0.g_2.a(2131165380, composerStartRestartGroup, 6), 0.0F, 0.0F,
                    0.0F, 14, null);
            z_2.a("\u203b \uc8fc\uc758\uc0ac\ud56d", cautionModifier, cautionColor, cautionFontSize, null, cautionWeight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 196614, 0, 131024);
            long feeFontSize = T9.f_2.a(I0.g_2.a(2131166453, composerStartRestartGroup, 6), composerStartRestartGroup, 0);
            long feeColor = colorCompanion.a();
            z_2.a("\u00b7\uc0bc\uc131\ucf00\uc5b4\ud50c\ub7ec\uc2a4 \uc6d4\uc815\uc561 \uc694\uae08\uc740 \uc0ac\uc804 \ud1b5\uc9c0 \uc5c6\uc774 \ubcc0\uacbd\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                    s_2.l(modifierCompanion, I0.g_2.a(2131165380, composerStartRestartGroup, 6),
                    I0.g_2.a(2131165377, composerStartRestartGroup, 6), I0.g_2.a(2131165380, composerStartRestartGroup, 6),
                    0.0F, 8, null), feeColor, feeFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerStartRestartGroup, 390, 0, 131056);
            long coverageFontSize = T9.f_2.a(I0.g_2.a(2131166453, composerStartRestartGroup, 6), composerStartRestartGroup,
                    0);
            long coverageColor = colorCompanion.a();
            z_2.a("\u00b7\uc0bc\uc131\ucf00\uc5b4\ud50c\ub7ec\uc2a4\uc758 \ubcf4\uc0c1 \ubc94\uc704\ub294 \uad6d\uac00 \ubc0f \ubaa8\ub378\uc5d0 \ub530\ub77c \ub2e4\ub97c \uc218 \uc788\uc73c\uba70, \uc790\uae30\ubd80\ub2f4\uae08\uc774 \ubd80\uacfc\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                    s_2.l(modifierCompanion, I0.g_2.a(2131165380, composerStartRestartGroup, 6),
                    I0.g_2.a(2131165375, composerStartRestartGroup, 6), I0.g_2.a(2131165380, composerStartRestartGroup, 6),
                    0.0F, 8, null), coverageColor, coverageFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composerStartRestartGroup, 390, 0, 131056);
            composerStartRestartGroup.Q();
            if (p_2.H()) {
                p_2.P();
            }
        }
        d1_2 scope = composerStartRestartGroup.A();
        if (scope != null) {
            j_2 restartModifier = actualModifier;
            scope.a((nextComposer, force) -> restartServiceNotice(restartModifier, changed, defaults,
                    (m_2) nextComposer, (Integer) force));
        }
    }

    private static final C5.I_2 ServiceNotice$lambda$32(j_2 modifier, int changed, int defaults, m_2 composer,
            int force) {
        ServiceNotice(modifier, composer, R0_2.a(changed | 1), defaults);
        return C5.I_2.a;
    }

    /**
     * Left-hand column: ServiceNotice above ServiceItems, with a spacer between them. It turns the
     * three item clicks into Call, ShowServicePage and ShowMyInsurancePage on onAction.
     */
    public static final void ServiceSection(l_2 onAction, j_2 modifier, m_2 composer, int changed, int defaults) {
        int dirty = changed;
        t_2.e(onAction, "onAction");
        m_2 composerStartRestartGroup = composer.s(-712363575);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.l(onAction) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        j_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= composerStartRestartGroup.S(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if ((dirty & 0x13) == 18 && composerStartRestartGroup.w()) {
            composerStartRestartGroup.B();
        } else {
            if (modifierDefault != 0) {
                actualModifier = j_2.q;
            }
            if (p_2.H()) {
                p_2.Q(-712363575, dirty, -1,
                        "sjw.core.monkeysphone.ui.screen.mobileinsurance.samsungcareplus.detail.ServiceSection (CaldeLixPlusDetailDialog.kt:205)");
            }
            A.b_2.m_2 topArrangement = A.b_2.a.g();
            g0.c_2.b_2 startAlignment = g0.c_2.a.k();
            int notChanged = 0;
            D0.I_2 columnMeasurePolicy = A.i_2.a(topArrangement, startAlignment, composerStartRestartGroup, 0);
            int compositeKeyHash = k_2.a(composerStartRestartGroup, 0);
            y_2 localMap = composerStartRestartGroup.G();
            j_2 materializedModifier = h_2.e(composerStartRestartGroup, actualModifier);
            g_2.a_2 nodeCompanion = g_2.g_4;
            O5.a_2 nodeFactory = nodeCompanion.a();
            if (!(composerStartRestartGroup.y() instanceof U.g_2)) {
                k_2.c();
            }
            composerStartRestartGroup.v();
            if (composerStartRestartGroup.o()) {
                composerStartRestartGroup.p(nodeFactory);
            } else {
                composerStartRestartGroup.I();
            }
            m_2 updater = L1_2.a(composerStartRestartGroup);
            L1_2.c(updater, columnMeasurePolicy, nodeCompanion.c());
            L1_2.c(updater, localMap, nodeCompanion.e());
            O5.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.o() || !t_2.a(updater.g(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.u(compositeKeyHash, setCompositeKeyHash);
            }
            L1_2.c(updater, materializedModifier, nodeCompanion.d());
            A.m_2 columnScope = A.m_2.a;
            j_2.a_2 modifierCompanion = j_2.q;
            ServiceNotice(A.k_2.a(columnScope, modifierCompanion, 0.9F, false, 2, null), composerStartRestartGroup, 0, 0);
            M_2.a(w_2.h(modifierCompanion, I0.g_2.a(2131165379, composerStartRestartGroup, 6)), composerStartRestartGroup, 0);
            composerStartRestartGroup.T(1734785426);
            // All three cached callbacks share one key, onAction's slot 0. Each is rebuilt only
            // when that slot reads 4 (changed), so after the first pass the three always hold the
            // same onAction.
            int onActionBits = dirty & 0xe;
            int callChanged = onActionBits == 4 ? 1 : 0;
            Object rememberedCall = composerStartRestartGroup.g();
            if (callChanged != 0 || rememberedCall == m_2.a.a()) {
                rememberedCall = (O5.a_2) () -> ServiceSection$lambda$35$lambda$34$lambda$33(onAction);
                composerStartRestartGroup.K(rememberedCall);
            }
            O5.a_2 onCall = (O5.a_2) rememberedCall;
            composerStartRestartGroup.J();
            composerStartRestartGroup.T(1734788957);
            int servicePageChanged = onActionBits == 4 ? 1 : 0;
            Object rememberedServicePage = composerStartRestartGroup.g();
            if (servicePageChanged != 0 || rememberedServicePage == m_2.a.a()) {
                rememberedServicePage = (O5.a_2) () -> ServiceSection$lambda$37$lambda$36$lambda$35(onAction);
                composerStartRestartGroup.K(rememberedServicePage);
            }
            O5.a_2 onShowServicePage = (O5.a_2) rememberedServicePage;
            composerStartRestartGroup.J();
            composerStartRestartGroup.T(1734792961);
            int myInsuranceChanged = onActionBits == 4 ? 1 : notChanged;
            Object rememberedMyInsurance = composerStartRestartGroup.g();
            if (myInsuranceChanged != 0 || rememberedMyInsurance == m_2.a.a()) {
                rememberedMyInsurance = (O5.a_2) () -> ServiceSection$lambda$39$lambda$38$lambda$37(onAction);
                composerStartRestartGroup.K(rememberedMyInsurance);
            }
            O5.a_2 onShowMyInsurancePage = (O5.a_2) rememberedMyInsurance;
            composerStartRestartGroup.J();
            ServiceItems(onCall, onShowServicePage, onShowMyInsurancePage,
                    A.k_2.a(columnScope, modifierCompanion, 1.0F, false, 2, null), composerStartRestartGroup, 0, 0);
            composerStartRestartGroup.Q();
            if (p_2.H()) {
                p_2.P();
            }
        }
        d1_2 scope = composerStartRestartGroup.A();
        if (scope != null) {
            j_2 restartModifier = actualModifier;
            scope.a((nextComposer, force) -> restartServiceSection(onAction, restartModifier, changed, defaults,
                    (m_2) nextComposer, (Integer) force));
        }
    }

    private static final C5.I_2 ServiceSection$lambda$35$lambda$34$lambda$33(l_2 onAction) {
        onAction.invoke(CaldeLixPlusDetailAction.Call.INSTANCE);
        return C5.I_2.a;
    }

    private static final C5.I_2 ServiceSection$lambda$37$lambda$36$lambda$35(l_2 onAction) {
        onAction.invoke(CaldeLixPlusDetailAction.ShowServicePage.INSTANCE);
        return C5.I_2.a;
    }

    private static final C5.I_2 ServiceSection$lambda$39$lambda$38$lambda$37(l_2 onAction) {
        onAction.invoke(CaldeLixPlusDetailAction.ShowMyInsurancePage.INSTANCE);
        return C5.I_2.a;
    }

    private static final C5.I_2 ServiceSection$lambda$41(l_2 onAction, j_2 modifier, int changed, int defaults,
            m_2 composer, int force) {
        ServiceSection(onAction, modifier, composer, R0_2.a(changed | 1), defaults);
        return C5.I_2.a;
    }

    /**
     * The public methods below are bridges. They let lambdas and the anonymous options class reach
     * the private lambda bodies and the width accessor, and each forwards its arguments unchanged.
     */
    public static final int access$getWidthValue(r0_2 widthState) {
        return getWidthValue(widthState);
    }

    public static C5.I_2 onQrTitleMeasured(r0_2 widthState, D0.t_2 coordinates) {
        return QrCodeSection$lambda$48$lambda$47(widthState, coordinates);
    }

    public static C5.I_2 restartServiceSection(l_2 onAction, j_2 modifier, int changed, int defaults, m_2 composer,
            int force) {
        return ServiceSection$lambda$41(onAction, modifier, changed, defaults, composer, force);
    }

    public static C5.I_2 restartHeader(O5.a_2 onClose, int changed, m_2 composer, int force) {
        return Header$lambda$43(onClose, changed, composer, force);
    }

    public static CaldeLixPlusDetailViewModel createViewModel(Context context,
            CaldeLixPlusDetailViewModel.Factory factory) {
        return DetailDialogRoot$lambda$14$lambda$13(context, factory);
    }

    public static C5.I_2 restartQrCodeSection(String imageUrl, String storeCode, j_2 modifier, int changed,
            int defaults, m_2 composer, int force) {
        return QrCodeSection$lambda$61(imageUrl, storeCode, modifier, changed, defaults, composer, force);
    }

    public static C5.I_2 restartDetailDialogRoot(O5.a_2 onClose, l_2 showErrorDialog, int changed, m_2 composer,
            int force) {
        return DetailDialogRoot$lambda$22(onClose, showErrorDialog, changed, composer, force);
    }

    public static C5.I_2 restartServiceNotice(j_2 modifier, int changed, int defaults, m_2 composer, int force) {
        return ServiceNotice$lambda$32(modifier, changed, defaults, composer, force);
    }

    public static C5.I_2 restartServiceItems(O5.a_2 onCall, O5.a_2 onShowServicePage, O5.a_2 onShowMyInsurancePage,
            j_2 modifier, int changed, int defaults, m_2 composer, int force) {
        return ServiceItems$lambda$30(onCall, onShowServicePage, onShowMyInsurancePage, modifier, changed, defaults,
                composer, force);
    }

    public static C5.I_2 handleAction(Context context, O5.a_2 onClose, CaldeLixPlusDetailViewModel detailViewModel,
            CaldeLixPlusDetailAction action) {
        return DetailDialogRoot$lambda$18$lambda$17(context, onClose, detailViewModel, action);
    }

    public static C5.I_2 restartDetailDialog(CaldeLixPlusGuideState state, l_2 onAction, int changed, m_2 composer,
            int force) {
        return DetailDialog$lambda$10(state, onAction, changed, composer, force);
    }

    public static C5.I_2 handleSideEffect(LoadingDialog loadingDialog, Context context, l_2 showErrorDialog,
            CaldeLixPlusDetailSideEffect sideEffect) {
        return DetailDialogRoot$lambda$16$lambda$15(loadingDialog, context, showErrorDialog, sideEffect);
    }

    /**
     * Fixed-height top bar: a title and a close icon inside a box, followed by a divider. onClose
     * must be non-null and is handed to the icon call.
     */
    public static final void Header(O5.a_2 onClose, m_2 composer, int changed) {
        int dirty = changed;
        t_2.e(onClose, "onClose");
        m_2 composerStartRestartGroup = composer.s(1061945472);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.l(onClose) ? 4 : 2) | changed;
        }
        if ((dirty & 3) == 2 && composerStartRestartGroup.w()) {
            composerStartRestartGroup.B();
        } else {
            if (p_2.H()) {
                p_2.Q(1061945472, dirty, -1,
                        "sjw.core.monkeysphone.ui.screen.mobileinsurance.samsungcareplus.detail.Header (CaldeLixPlusDetailDialog.kt:167)");
            }
            j_2.a_2 modifierCompanion = j_2.q;
            j_2 headerModifier = b_2.b(w_2.h(w_2.g(modifierCompanion, 0.0F, 1, null),
                    I0.g_2.a(2131165403, composerStartRestartGroup, 6)), w0_2.b.f(), null, 2, null);
            g0.c_2.a_2 alignment = g0.c_2.a;
            D0.I_2 boxMeasurePolicy = androidx.compose.foundation.layout.g_2.h(alignment.o(), false);
            int compositeKeyHash = k_2.a(composerStartRestartGroup, 0);
            y_2 localMap = composerStartRestartGroup.G();
            j_2 materializedModifier = h_2.e(composerStartRestartGroup, headerModifier);
            g_2.a_2 nodeCompanion = g_2.g_4;
            O5.a_2 nodeFactory = nodeCompanion.a();
            if (!(composerStartRestartGroup.y() instanceof U.g_2)) {
                k_2.c();
            }
            composerStartRestartGroup.v();
            if (composerStartRestartGroup.o()) {
                composerStartRestartGroup.p(nodeFactory);
            } else {
                composerStartRestartGroup.I();
            }
            m_2 updater = L1_2.a(composerStartRestartGroup);
            L1_2.c(updater, boxMeasurePolicy, nodeCompanion.c());
            L1_2.c(updater, localMap, nodeCompanion.e());
            O5.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.o() || !t_2.a(updater.g(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.u(compositeKeyHash, setCompositeKeyHash);
            }
            L1_2.c(updater, materializedModifier, nodeCompanion.d());
            A.e_2 boxScope = androidx.compose.foundation.layout.i_2.a;
            long titleFontSize = T9.f_2.a(I0.g_2.a(2131165435, composerStartRestartGroup, 6), composerStartRestartGroup, 0);
            q_2 titleWeight = q_2.b.a();
            z_2.a("\uc0bc\uc131\ucf00\uc5b4\ud50c\ub7ec\uc2a4", boxScope.b(modifierCompanion, alignment.e()), 0L,
                    titleFontSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerStartRestartGroup, 196614, 0, 131028);
            t0.d_2 closeIcon = I0.k_2.b(t0.d_2.k, 2131231130, composerStartRestartGroup, 54);
            // dirty << 21 & 0x1c00000 moves onClose's slot 0 bits (1 to 3) to slot 7 (bits 22 to
            // 24). Slot 7 is onClose's position among the icon call's arguments. Example: 4 << 21
            // = 0x800000.
            o_2.f(boxScope.b(s_2.h(w_2.h(w_2.q(s_2.l(modifierCompanion, 0.0F, 0.0F,
                    I0.g_2.a(2131165272, composerStartRestartGroup, 6), 0.0F, 11, null),
                    I0.g_2.a(2131165286, composerStartRestartGroup, 6)), I0.g_2.a(2131165289, composerStartRestartGroup, 6)),
                    I0.g_2.a(2131165270, composerStartRestartGroup, 6)), alignment.f()),
                    closeIcon, null, null, null, 0.0F, null, onClose, composerStartRestartGroup, dirty << 21 & 0x1c00000,
                    124);
            composerStartRestartGroup.Q();
            // Emitted after the box's Q(), so the divider follows the box rather than being one of
            // its children.
            R.j_2.a(w_2.h(modifierCompanion, I0.g_2.a(2131166429, composerStartRestartGroup, 6)), 0.0F,
                    K9.e_2.a.a(composerStartRestartGroup, 6).k(), composerStartRestartGroup, 0, 2);
            if (p_2.H()) {
                p_2.P();
            }
        }
        d1_2 scope = composerStartRestartGroup.A();
        if (scope != null) {
            scope.a((nextComposer, force) -> restartHeader(onClose, changed, (m_2) nextComposer, (Integer) force));
        }
    }

    private static final C5.I_2 Header$lambda$43(O5.a_2 onClose, int changed, m_2 composer, int force) {
        Header(onClose, composer, R0_2.a(changed | 1));
        return C5.I_2.a;
    }

    /**
     * Card with a title, a QR image sized from the title's measured width and, when the check
     * below returns false, a store-code block. imageUrl and storeCode must be non-null. Defaults
     * bits 1, 2 and 4 mark omitted parameters.
     */
    public static final void QrCodeSection(String imageUrl, String storeCode, j_2 modifier, m_2 composer, int changed,
            int defaults) {
        int dirty = changed;
        t_2.e(imageUrl, "imageUrl");
        t_2.e(storeCode, "storeCode");
        m_2 composerStartRestartGroup = composer.s(-763261141);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.S(imageUrl) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.S(storeCode) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        j_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= composerStartRestartGroup.S(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // 0x93 keeps bit 0 and the low bit of the three slots. 146 (0x92) means all three are same
        // and bit 0 is clear.
        if ((dirty & 0x93) == 146 && composerStartRestartGroup.w()) {
            composerStartRestartGroup.B();
        } else {
            if (modifierDefault != 0) {
                actualModifier = j_2.q;
            }
            if (p_2.H()) {
                p_2.Q(-763261141, dirty, -1,
                        "sjw.core.monkeysphone.ui.screen.mobileinsurance.samsungcareplus.detail.QrCodeSection (CaldeLixPlusDetailDialog.kt:441)");
            }
            composerStartRestartGroup.T(-493778943);
            Object rememberedWidth = composerStartRestartGroup.g();
            m_2.a_2 composerCompanion = m_2.a;
            // Created once with 0 and kept across passes. Until the title has been placed and has
            // written its width, the image size is 0.
            if (rememberedWidth == composerCompanion.a()) {
                rememberedWidth = l1_2.a(0);
                composerStartRestartGroup.K(rememberedWidth);
            }
            // Measured width of the QR title; the QR image is sized from it.
            r0_2 widthState = (r0_2) rememberedWidth;
            composerStartRestartGroup.J();
            Z0.e_2 density = (Z0.e_2) composerStartRestartGroup.x(androidx.compose.ui.platform.r0_2.e());
            A.b_2 arrangement = A.b_2.a;
            A.b_2.f_2 centerArrangement = arrangement.e();
            g0.c_2.a_2 alignment = g0.c_2.a;
            g0.c_2.b_2 centerHorizontally = alignment.g();
            j_2 paddedModifier = w_2.c(s_2.l(s_2.j(actualModifier, 0.0F,
                    I0.g_2.a(2131165379, composerStartRestartGroup, 6), 1, null), 0.0F, 0.0F,
                    I0.g_2.a(2131165379, composerStartRestartGroup, 6), 0.0F, 11, null), 0.0F, 1, null);
            // The same radius feeds both the clip and the border shape. Change them together, or
            // the border no longer follows the clipped edge.
            float cornerRadius = 12;
            j_2 clippedModifier = k0.e_2.a(paddedModifier, E.g_2.c(Z0.i_2.r(cornerRadius)));
            w0_2.a_2 colorCompanion = w0_2.b;
            j_2 backgroundModifier = b_2.b(clippedModifier, colorCompanion.f(), null, 2, null);
            float borderWidth = I0.g_2.a(2131166429, composerStartRestartGroup, 6);
            K9.e_2 theme = K9.e_2.a;
            j_2 borderModifier = u.e_2.f(backgroundModifier, borderWidth, theme.a(composerStartRestartGroup, 6).j(),
                    E.g_2.c(Z0.i_2.r(cornerRadius)));
            D0.I_2 columnMeasurePolicy = A.i_2.a(centerArrangement, centerHorizontally, composerStartRestartGroup, 54);
            int compositeKeyHash = k_2.a(composerStartRestartGroup, 0);
            y_2 localMap = composerStartRestartGroup.G();
            j_2 materializedModifier = h_2.e(composerStartRestartGroup, borderModifier);
            g_2.a_2 nodeCompanion = g_2.g_4;
            O5.a_2 nodeFactory = nodeCompanion.a();
            if (!(composerStartRestartGroup.y() instanceof U.g_2)) {
                k_2.c();
            }
            composerStartRestartGroup.v();
            if (composerStartRestartGroup.o()) {
                composerStartRestartGroup.p(nodeFactory);
            } else {
                composerStartRestartGroup.I();
            }
            m_2 updater = L1_2.a(composerStartRestartGroup);
            L1_2.c(updater, columnMeasurePolicy, nodeCompanion.c());
            L1_2.c(updater, localMap, nodeCompanion.e());
            O5.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.o() || !t_2.a(updater.g(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.u(compositeKeyHash, setCompositeKeyHash);
            }
            L1_2.c(updater, materializedModifier, nodeCompanion.d());
            A.m_2 columnScope = A.m_2.a;
            long titleFontSize = T9.f_2.a(I0.g_2.a(2131166450, composerStartRestartGroup, 6), composerStartRestartGroup, 0);
            q_2.a_2 fontWeightCompanion = q_2.b;
            q_2 titleWeight = fontWeightCompanion.a();
            long titleColor = colorCompanion.a();
            j_2.a_2 modifierCompanion = j_2.q;
            composerStartRestartGroup.T(-2035104838);
            Object rememberedPlaced = composerStartRestartGroup.g();
            // No key besides the empty check, because the callback captures only widthState, which
            // is itself kept for the life of this call site.
            if (rememberedPlaced == composerCompanion.a()) {
                rememberedPlaced = (l_2) coordinates -> onQrTitleMeasured(widthState, (D0.t_2) coordinates);
                composerStartRestartGroup.K(rememberedPlaced);
            }
            l_2 onTitlePlaced = (l_2) rememberedPlaced;
            composerStartRestartGroup.J();
            z_2.a("QR\ucf54\ub4dc\ub85c \uac00\uc785\ud398\uc774\uc9c0 \ubc14\ub85c\uac00\uae30",
                    s_2.l(androidx.compose.ui.layout.c_2.a(modifierCompanion, onTitlePlaced), 0.0F,
                    I0.g_2.a(2131165286, composerStartRestartGroup, 6), 0.0F, 0.0F, 13, null), titleColor, titleFontSize,
                    null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup,
                    196998, 0, 131024);
            D0.h_2 contentScale = D0.h_2.a.b();
            g0.c_2 imageAlignment = alignment.e();
            d5.j_2 imageOptions = new d5.j_2(imageAlignment, null, contentScale, null, 0.0F, 0L, null, 122, null);
            // Image width is 80% of the measured title width, passed through density. Example: a
            // 500 title width gives 400 before that call. Before the first measurement it gives 0.
            j_2 imageModifier = s_2.j(A.k_2.a(columnScope,
                    w_2.q(modifierCompanion, density.x0(getWidthValue(widthState) * 0.8F)), 1.0F, false, 2, null), 0.0F,
                    I0.g_2.a(2131165376, composerStartRestartGroup, 6), 1, null);
            composerStartRestartGroup.T(-2035098645);
            // The image model is rebuilt only when imageUrl's slot reads 4 (changed).
            int imageUrlChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object rememberedModel = composerStartRestartGroup.g();
            if (imageUrlChanged != 0 || rememberedModel == composerCompanion.a()) {
                rememberedModel = (O5.a_2) () -> QrCodeSection$lambda$50$lambda$49(imageUrl);
                composerStartRestartGroup.K(rememberedModel);
            }
            O5.a_2 imageModel = (O5.a_2) rememberedModel;
            composerStartRestartGroup.J();
            g5.e_2.a(imageModel, imageModifier, null, null, new O5.p_2() {
                public final C2.f_2 requestOptions(m_2 innerComposer, int innerChanged) {
                    innerComposer.T(2108808995);
                    if (p_2.H()) {
                        p_2.Q(2108808995, innerChanged, -1,
                                "sjw.core.monkeysphone.ui.screen.mobileinsurance.samsungcareplus.detail.QrCodeSection.<anonymous>.<anonymous> (CaldeLixPlusDetailDialog.kt:474)");
                    }
                    // Uses the same 0.8F factor as the image modifier, truncated to int, so keep
                    // both in step. Example: 333 gives 266.4, stored as 266. It reads widthState
                    // when this lambda runs and gives 0 before the title is measured.
                    int imageSize = (int) (CaldeLixPlusDetailDialogKt.access$getWidthValue(widthState) * 0.8F);
                    C2.a_2 baseOptions = new C2.f_2().g0(imageSize);
                    t_2.d(baseOptions, "override(...)");
                    C2.f_2 options = (C2.f_2) baseOptions;
                    if (p_2.H()) {
                        p_2.P();
                    }
                    innerComposer.J();
                    return options;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    return requestOptions((m_2) composerArg, ((Number) changedArg).intValue());
                }
            }, null, null, imageOptions, false, null, null, null, null,
                    CaldeLixPlusDetailDialogSingletons.INSTANCE.getQrImageContent(), composerStartRestartGroup, 0,
                    3072, 8044);
            // The T/J pair wraps the conditional block, so the group nesting is the same whether
            // or not the store-code column is emitted. The Q() inside closes only that column.
            composerStartRestartGroup.T(-2035066526);
            // The store-code label and value are emitted only while dd.b_2.c(2025, 4, 8) returns
            // false.
            if (!dd.b_2.c(2025, 4, 8)) {
                g0.c_2.b_2 storeCodeAlignment = alignment.g();
                D0.I_2 storeColumnPolicy = A.i_2.a(arrangement.g(), storeCodeAlignment, composerStartRestartGroup, 48);
                int storeKeyHash = k_2.a(composerStartRestartGroup, 0);
                y_2 storeLocalMap = composerStartRestartGroup.G();
                j_2 storeModifier = h_2.e(composerStartRestartGroup, modifierCompanion);
                O5.a_2 storeNodeFactory = nodeCompanion.a();
                if (!(composerStartRestartGroup.y() instanceof U.g_2)) {
                    k_2.c();
                }
                composerStartRestartGroup.v();
                if (composerStartRestartGroup.o()) {
                    composerStartRestartGroup.p(storeNodeFactory);
                } else {
                    composerStartRestartGroup.I();
                }
                m_2 storeUpdater = L1_2.a(composerStartRestartGroup);
                L1_2.c(storeUpdater, storeColumnPolicy, nodeCompanion.c());
                L1_2.c(storeUpdater, storeLocalMap, nodeCompanion.e());
                O5.p_2 setStoreKeyHash = nodeCompanion.b();
                if (storeUpdater.o() || !t_2.a(storeUpdater.g(), storeKeyHash)) {
                    storeUpdater.K(storeKeyHash);
                    storeUpdater.u(storeKeyHash, setStoreKeyHash);
                }
                L1_2.c(storeUpdater, storeModifier, nodeCompanion.d());
                long labelFontSize = T9.f_2.a(I0.g_2.a(2131166449, composerStartRestartGroup, 6),
                        composerStartRestartGroup, 0);
                q_2 labelWeight = fontWeightCompanion.a();
                long labelColor = colorCompanion.a();
                z_2.a("\ucd94\ucc9c \ub9e4\uc7a5 \ucf54\ub4dc", null, labelColor, labelFontSize, null, labelWeight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 196998, 0, 131026);
                M_2.a(w_2.h(modifierCompanion, I0.g_2.a(2131165376, composerStartRestartGroup, 6)),
                        composerStartRestartGroup, 0);
                long codeFontSize = T9.f_2.a(I0.g_2.a(2131166451, composerStartRestartGroup, 6),
                        composerStartRestartGroup, 0);
                q_2 codeWeight = fontWeightCompanion.a();
                long codeColor = theme.a(composerStartRestartGroup, 6).q();
                // dirty >> 3 & 0xe moves storeCode's slot 1 bits into slot 0 of this text call.
                // Example: 0x20 becomes 0x4.
                z_2.a(storeCode, s_2.l(modifierCompanion, 0.0F, 0.0F, 0.0F,
                        I0.g_2.a(2131165286, composerStartRestartGroup, 6), 7, null), codeColor, codeFontSize, null,
                        codeWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup,
                        dirty >> 3 & 0xe | 0x30000, 0, 131024);
                composerStartRestartGroup.Q();
            }
            composerStartRestartGroup.J();
            composerStartRestartGroup.Q();
            if (p_2.H()) {
                p_2.P();
            }
        }
        d1_2 scope = composerStartRestartGroup.A();
        if (scope != null) {
            j_2 restartModifier = actualModifier;
            scope.a((nextComposer, force) -> restartQrCodeSection(imageUrl, storeCode, restartModifier, changed,
                    defaults, (m_2) nextComposer, (Integer) force));
        }
    }

    private static final int getWidthValue(r0_2 widthState) {
        return widthState.d();
    }

    private static final void setWidthValue(r0_2 widthState, int width) {
        widthState.i(width);
    }

    /**
     * Called with the title's coordinates. It writes the width taken from them into widthState,
     * which both the image modifier and the request options read.
     */
    private static final C5.I_2 QrCodeSection$lambda$48$lambda$47(r0_2 widthState, D0.t_2 coordinates) {
        t_2.e(coordinates, "coordinates");
        setWidthValue(widthState, Z0.t_2.g(coordinates.a()));
        return C5.I_2.a;
    }

    /**
     * Returns the URL string itself as the image model. It is rebuilt only when imageUrl changes.
     */
    private static final Object QrCodeSection$lambda$50$lambda$49(String imageUrl) {
        return imageUrl;
    }
}
