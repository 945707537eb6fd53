package app.ui.promotion

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.model.DiscountType
import core.monkeysphone.R
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** An application whose component only answers the fragment context flag, as the app's does. */
class PromotionTestApplication : Application(), GeneratedComponentManager<Any> {
    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    override fun generatedComponent(): Any = component
}

/** A screen whose component builds the promotion dialogs' fragment component, as the app's screens do. */
class PromotionHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private class Dialogs : GeneratedComponent, FragmentComponent, PromotionInjector, Promotion2Injector,
        DefaultViewModelFactories.FragmentEntryPoint {
        override fun injectPromotion(dialog: GigaPlusPromotionDialog) {}
        override fun injectPromotion2(dialog: GigaPlusPromotion2Dialog) {}
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptyMap(), object : ViewModelComponentBuilder {
                override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle?) = this
                override fun viewModelLifecycle(lifecycle: dagger.hilt.android.ViewModelLifecycle?) = this
                override fun build() = throw UnsupportedOperationException()
            })
    }

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: androidx.fragment.app.Fragment) = this
            override fun build(): FragmentComponent = Dialogs()
        }
    }

    override fun generatedComponent(): Any = component
}

/** Job 24: an internet product of the dispatch-fee promotion asks which benefit applies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PromotionTestApplication::class)
class GigaPlusPromotionDialogTest {
    private val chosen = ArrayList<String>()

    private fun show(hasTvData: Boolean): GigaPlusPromotionDialog {
        val activity = Robolectric.buildActivity(PromotionHostActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = GigaPlusPromotionDialog.COMPANION.newInstance(hasTvData)
        dialog.setListener(object : GigaPlusPromotionDialog.Listener {
            override fun onDiscountSelected(discountType: DiscountType) { chosen.add("confirm $discountType") }
            override fun onNoDiscountSelected(discountType: DiscountType) { chosen.add("cancel $discountType") }
        })
        dialog.show(activity.supportFragmentManager, "promotion")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun GigaPlusPromotionDialog.view(id: Int): TextView = requireView().findViewById(id)

    @Test
    fun thePickedBenefitIsReportedAndWithoutOneTheDialogStays() {
        val dialog = show(hasTvData = true)
        // With a TV product the options name both and the title comes from the TV text.
        assertEquals("출동비 면제 프로모션", dialog.view(R.id.tvHeader).text.toString())
        assertEquals("인터넷 + IPTV 출동비 면제", dialog.view(R.id.tvFirstOption).text.toString())
        assertTrue(dialog.view(R.id.tvTitle).text.toString().contains("IPTV"))

        dialog.view(R.id.btnConfirm).performClick()
        assertEquals("프로모션 혜택을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        assertTrue(chosen.isEmpty())
        assertTrue(dialog.dialog!!.isShowing)

        // The options act as one radio group.
        dialog.view(R.id.tvFirstOption).performClick()
        dialog.view(R.id.tvSecondOption).performClick()
        assertFalse(dialog.view(R.id.tvFirstOption).isSelected)
        dialog.view(R.id.tvFirstOption).performClick()
        dialog.view(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("confirm ${DiscountType.INSTALL_DISCOUNT}"), chosen)
        assertNull(dialog.dialog)
    }

    @Test
    fun goingWithoutIsToldApartFromPickingNoBenefit() {
        val dialog = show(hasTvData = false)
        assertEquals("인터넷 출동비 면제", dialog.view(R.id.tvFirstOption).text.toString())
        dialog.view(R.id.btnCancel).performClick()
        assertEquals(listOf("cancel ${DiscountType.NO_DISCOUNT}"), chosen)
    }
}
