package app.garnevan

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.promotion.PromotionTestApplication
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** A screen whose component builds the care plus dialog's fragment component, as the consultation's does. */
class CareHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private class Dialogs : GeneratedComponent, FragmentComponent, InsuranceComponent, DefaultViewModelFactories.FragmentEntryPoint {
        override fun inject(fragment: CaldeLixPlusDialogFragment) {}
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

/** Job 17, care plus: the plans that fit the phone, listed in the dialog, the one tapped handed to the consultation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PromotionTestApplication::class)
class CaldeLixPlusDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun thePlanTappedIsHandedBack() {
        val activity = Robolectric.buildActivity(CareHostActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val picked = mutableListOf<InsuranceParcelable?>()
        // As the consultation opens it: the phone's maker, spec and factory price.
        val dialog = CaldeLixPlusDialogFragment.newInstance("삼성", "3", 1155000)
        dialog.setSelectionListener(object : CaldeLixPlusDialogFragment.SelectionListener {
            override fun onSelected(insurance: InsuranceParcelable?) { picked.add(insurance) }
        })
        dialog.show(activity.supportFragmentManager, CaldeLixPlusDialogFragment::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.requireDialog().window!!.decorView.requireViewById<RecyclerView>(R.id.rv_calde_lix_plus)
        server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        server.waitFor { picked.isNotEmpty() }
        assertEquals(4900, picked.single()!!.price)
    }
}
