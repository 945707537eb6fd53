/*
 * Fragment-scoped Hilt component type that joins FragmentComponent with the fragment-level
 * injectors and entry points of the app's screens and dialogs. A fragment's component manager
 * returns an object of this type, and each fragment casts it to the one interface it needs.
 * BaseHiltDialogFragment, for example, casts it to GuideLifeServiceEntryPoint and calls inject2.
 * DefaultViewModelFactories.FragmentEntryPoint serves the default view model factory that
 * BaseHiltDialogFragment requests in getDefaultViewModelProviderFactory. A fragment whose injector
 * were left off this list would fail that cast at runtime with a ClassCastException. The class
 * holds no state and declares no members of its own.
 */
package core.monkeysphone;

import acacia.AcaciaEntryPoint;

import alder.AlderEntryPoint;

import app.garnevan.InsuranceComponent;
import app.dialog.ScreenCaptureFragment_GeneratedInjector;
import app.guidebook2.GuidebookDialogInjector;
import app.midano.detail.ComponentInjectable;
import app.ui.promotion.Promotion2Injector;
import app.ui.promotion.PromotionInjector;

import bamboo.BambooEntryPoint;

import beech.BeechEntryPoint;

import cherry.CherryEntryPoint;

import chestnut.ChestnutEntryPoint;

import cypress.CypressEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import dogwood.DogwoodEntryPoint;

import ebony.EbonyEntryPoint;

import ginkgo.GinkgoEntryPoint;

import guide.print.GuidePrintInjector;

import hemlock.HemlockEntryPoint;

import hickory.HickoryEntryPoint;

import ironwood.IronwoodEntryPoint;

import juniper.JuniperEntryPoint;

import laurel.LaurelEntryPoint;

import lifeservice.GuideLifeServiceEntryPoint;

import magnolia.MagnoliaEntryPoint;

import mahogany.MahoganyEntryPoint;

import olive.OliveEntryPoint;

import palm.PalmEntryPoint;

import pine.PineEntryPoint;

import poplar.PoplarEntryPoint;

import redwood.RedwoodEntryPoint;

import rowan.RowanEntryPoint;

import sequoia.SequoiaEntryPoint;

import spruce.ConeEntryPoint;
import spruce.NeedleEntryPoint;

import sycamore.SycamoreEntryPoint;

import teak.TeakEntryPoint;

import ui.screen.familypoint.PointInfoInjector;

import walnut.WalnutEntryPoint;

import willow.BranchEntryPoint;
import willow.CatkinEntryPoint;

import yew.YewEntryPoint;

public abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent, ScreenCaptureFragment_GeneratedInjector, PineEntryPoint, PoplarEntryPoint, RowanEntryPoint, NeedleEntryPoint,
        ConeEntryPoint, BranchEntryPoint, CatkinEntryPoint, YewEntryPoint, AlderEntryPoint, Promotion2Injector,
        PromotionInjector, BeechEntryPoint, CherryEntryPoint, CypressEntryPoint, HemlockEntryPoint,
        JuniperEntryPoint, LaurelEntryPoint, MagnoliaEntryPoint, OliveEntryPoint, PalmEntryPoint,
        PointInfoInjector, GuideLifeServiceEntryPoint, SequoiaEntryPoint, TeakEntryPoint, GuidePrintInjector,
        WalnutEntryPoint, AcaciaEntryPoint, GuidebookDialogInjector, BambooEntryPoint, ChestnutEntryPoint,
        DogwoodEntryPoint, InsuranceComponent, EbonyEntryPoint, GinkgoEntryPoint, HickoryEntryPoint,
        IronwoodEntryPoint, MahoganyEntryPoint, ComponentInjectable, RedwoodEntryPoint, SycamoreEntryPoint {}
