/*
 * Activity-scoped Hilt component type that joins ActivityComponent with a set of activity-level
 * entry point and callback interfaces. Because one object implements them all, code holding an
 * activity's component can cast it to any of these interfaces. Examples are
 * DefaultViewModelFactories.ActivityEntryPoint for view model factories, or
 * FragmentComponentBuilderEntryPoint, which FragmentComponentManager uses to build fragment
 * components beneath the activity.
 */
package core.monkeysphone;

import app.splash.SplashCallback;

import aspen.AspenEntryPoint;

import birch.BarkEntryPoint;
import birch.LeafEntryPoint;
import birch.TwigEntryPoint;

import cedar.CedarEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import detail.model.MobileDetailCallback;

import elm.ElmEntryPoint;

import faq.contact.ContactActivityCallback;

import fir.FirEntryPoint;

import hazel.HazelEntryPoint;

import larch.LarchEntryPoint;

import linden.LindenEntryPoint;

import maple.MapleEntryPoint;

import oak.OakEntryPoint;

import dalmelin.DalmelinEntryPoint;

public abstract class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, AspenEntryPoint,
        DalmelinEntryPoint, BarkEntryPoint, LeafEntryPoint, TwigEntryPoint, ContactActivityCallback,
        CedarEntryPoint, MobileDetailCallback, ElmEntryPoint, FirEntryPoint, HazelEntryPoint, LarchEntryPoint,
        LindenEntryPoint, MapleEntryPoint, SplashCallback, OakEntryPoint {}
