/*
 * Collects a fixed set of class literals into one array so that each listed activity, service,
 * receiver, view, database type and SDK adapter is named from a single place in code. Nothing in
 * this class reads, searches or iterates the array; it only builds it. Evaluating a class literal
 * loads the named class without running its static initializers, so creating a ClassRegistry
 * starts none of these components. Instances share no state, and the only step is construction.
 */
package com.core.registry;

import com.adblock.detect.AdBlockDetector;
import com.tlc.gm.AppInitializer;
import com.ads.init.AdsInitializer;
import com.ads.init.AnalyticsEventHandler;
import com.ads.init.CircleCountdownView;
import com.ads.init.HalfHeightScrollView;
import com.ads.init.LoggingService;
import com.ads.init.RedPackStub;
import com.ads.init.RedPackWidget;
import com.bd.sdk.openadsdk.tool.SyncJobService;
import com.cb.sdk.view.LocalBroadcastRelayReceiver;
import com.cb.sdk.view.PlaceholderService;
import com.common.ChartView;
import com.common.CommonLaunchActivity;
import com.fendarel.GdtAdapter;
import com.common.IntentRouter;
import com.fendarel.RouterActivity;
import com.common.TaskService;
import com.common.WebPageActivity;
import com.cv.config.ModuleRegistry;
import com.calvidex.SolarEngineAdapter;
import com.calvidex.alipay.AlipayAuthPlugin;
import com.calvidex.vrab.EdgeToEdgeActivity;
import com.core.service.DefaultActivity;
import com.calvidex.headline.HeadlineAdapter;
import com.core.tools.ViewPagerAdapter;
import com.core.ui.ThemeProvider;
import com.core.util.CrashReporter;
import com.core.util.PayStatusReporter;
import com.core.widget.MessageHandler;
import com.garbevio.kvstore.BmiDatabase;
import com.data.db.BmiDatabase_Impl;
import com.data.db.HistoryDatabase;
import com.data.db.HistoryDatabase_Impl;
import com.garbevio.kvstore.KeyValueDatabase;
import com.data.db.KeyValueDatabase_Impl;
import com.garbevio.kvstore.PunchDatabase;
import com.garbevio.kvstore.PunchDatabase_Impl;
import com.garbevio.kvstore.WorkDatabase;
import com.data.db.WorkDatabase_Impl;
import com.extra.DataCache;
import com.extra.DeferredInitializer;
import com.payment.FeePayChannel;
import com.extra.InsetAwareView;
import com.extra.NetworkMonitor;
import com.extra.PayResultView;
import com.payment.RemoteConfig;
import com.survey.SurveyActivity;
import com.feature.base.BaseFeatureActivity;
import com.garrolor.font.FontTextView;
import com.sydario.view.JustifiedTextView;
import com.feature.extra.ImageLoaderHelper;
import com.media.widget.RecyclingImageView;
import com.ads.mediation.AdManager;
import com.feature.module.ChannelConfig;
import com.feature.module.NotificationHelper;
import com.garrolor.analytics.AnalyticsBridge;
import com.garrolor.outline.OutlineTextView;
import com.garrolor.outline.RouteActivity;
import com.sydario.view.PrimaryActivity;
import com.feature.util.LayoutHelper;
import com.feature.util.TextStyleHelper;
import com.feature.widget.UserProfileView;
import com.format.time.TimeFormatter;
import com.guide.overlay.GuideView;
import com.me.icon.IconProvider;
import com.icons.round.RoundIconProvider;
import com.icons.square.SquareIconProvider;
import com.launch.entry.EntryActivity;
import com.launch.main.LaunchActivity;
import com.mb.udh.LauncherActivity;
import com.misc.stub.PlaceholderComponent;
import com.ixletro.sdk.AnalyticsPlugin;
import com.ixletro.sdk.CountDownRingView;
import com.module.FileCache;
import com.ixletro.sdk.GoldView;
import com.module.ModuleInitializer;
import com.module.ModuleNativeBridge;
import com.module.ProgressDialog;
import com.ixletro.sdk.RemoteViewsWidget;
import com.ixletro.sdk.ServiceMap;
import com.ixletro.sdk.SettingsActivity;
import com.lornerex.webshell.WebViewActivity;
import com.plugin.registry.VideoPlayerActivity;
import com.lornerex.countdown.CountDownCircleView;
import com.plugin.service.FlowLayout;
import com.lornerex.ads.AdapterStub;
import com.lornerex.ads.BaiduAdapter;
import com.lornerex.analytics.AnalyticsFacade;
import com.lornerex.analytics.FileActionReceiver;
import com.plugin.widget.ShareHelper;
import com.power.battery.BatteryReceiver;
import com.progress.bar.ProgressBarView;
import com.registry.ComponentTable;
import com.registry.base.SecondaryActivity;
import com.erqha.registry.ServiceRegistry;
import com.registry.extra.DialogHelper;
import com.registry.plugin.NativeBridge;
import com.app.deeplink.DeepLinkActivity;
import com.registry.support.TaskScheduler;
import com.registry.tools.PermissionGuard;
import com.registry.util.DownloadTask;
import com.registry.widget.ServiceDispatchTable;
import com.sdk.bootstrap.SdkBootstrap;
import com.sdk.init.SdkInitializer;
import com.service.AboutFragment;
import com.talmetec.umeng.NativeStringLoader;
import com.service.PluginManager;
import com.talmetec.umeng.PushService;
import com.service.ReminderReceiver;
import com.talmetec.umeng.ServiceRouteTable;
import com.service.SettingsFragment;
import com.talmetec.umeng.UmengAnalytics;
import com.pages.ToolbarActivity;
import com.pages.broadcast.BroadcastSender;
import com.shell.extra.PopupMenuView;
import com.torvinix.service.BinderService;
import com.torvinix.analytics.EventReporter;
import com.torvinix.tip.TipActivity;
import com.shortcut.handler.ShortcutActivity;
import com.v.splash.SplashActivity;
import com.startup.boot.BootInitializer;
import com.startup.early.StartupInitializer;
import com.startup.late.LateInitializer;
import com.support.ShareDialog;
import com.components.service.ForegroundService;
import com.components.push.WakeResultReceiver;
import com.eldevia.tabs.AdFacade;
import com.support.util.SupportNativeBridge;
import com.eldevia.tabs.TabBarView;
import com.jni.strings.NativeStringDecoder;
import com.tools.BannerView;
import com.tools.CardLayout;
import com.talrevo.LoadingActivity;
import com.talrevo.MediaContainer;
import com.tools.ScrollBannerView;
import com.talrevo.SharePlugin;
import com.talrevo.TertiaryActivity;
import com.vyxw.app.MainApplication;
import com.ui.common.UiNativeBridge;
import com.lorvalor.wrapper.SingleFragmentActivity;
import com.ui.feature.PromptView;
import com.ui.registry.DebugMenu;
import com.ui.registry.SwipeRefreshHelper;
import com.ui.service.CustomTabHost;
import com.vyxw.pay.PayProvider;
import com.vyxw.hidden.HiddenActivity;
import com.vyxw.image.ImageUrlView;
import com.kuaishou.adapter.KuaishouAdapter;
import com.kuaishou.adapter.ServiceMapProvider;
import com.ui.util.InsetAwareLayout;
import com.update.check.UpdateChecker;
import com.welbetra.AutoLotterySwitchView;
import com.welbetra.CachedLayoutView;
import com.util.DeviceHostActivity;
import com.welbetra.DeviceInfo;
import com.util.ServiceLookupTable;
import com.util.ThemeManager;
import com.wake.WakeActivity;
import com.hm.wallpaper.LiveWallpaperService;
import com.widget.FragmentTable;
import com.widget.HostActivity;
import com.velravio.ImageAdView;
import com.velravio.RippleButtonView;
import com.widget.SplashAdView;

/**
 * With no explicit constructor, the implicit one runs the field initializer, so each new
 * ClassRegistry allocates its own array. clzz is public and non-final, so any holder can swap the
 * reference or overwrite slots. Elements have no key, so a class is found by scanning or by index;
 * for example, clzz[0] is StartupInitializer.class. Nested ThemeManager.Config is listed
 * separately because naming an outer class does not name its nested ones. Adding a type needs an
 * import plus a literal, and listing a class that no longer exists stops this file compiling.
 */
public class ClassRegistry {

    // Direct references to the app's classes, gathered in one array
    public Class[] clzz = {StartupInitializer.class, LauncherActivity.class, ProgressBarView.class,
            AppInitializer.class, LaunchActivity.class, SplashActivity.class, BootInitializer.class,
            EntryActivity.class, LiveWallpaperService.class, LateInitializer.class, SdkBootstrap.class,
            IconProvider.class, BatteryReceiver.class, AdBlockDetector.class, SquareIconProvider.class,
            UpdateChecker.class, ShortcutActivity.class, RoundIconProvider.class, ModuleRegistry.class,
            SdkInitializer.class, NativeStringDecoder.class, WakeActivity.class, TimeFormatter.class,
            PlaceholderComponent.class, HistoryDatabase_Impl.class, BmiDatabase_Impl.class,
            KeyValueDatabase_Impl.class, WorkDatabase_Impl.class, PunchDatabase_Impl.class, SharePlugin.class,
            ShareDialog.class, AdManager.class, ServiceDispatchTable.class, UiNativeBridge.class,
            ServiceLookupTable.class, ReminderReceiver.class, ModuleNativeBridge.class, ComponentTable.class,
            CircleCountdownView.class, CommonLaunchActivity.class, AnalyticsBridge.class,
            SolarEngineAdapter.class, KuaishouAdapter.class, AlipayAuthPlugin.class, MainApplication.class,
            RemoteViewsWidget.class, TaskService.class, ServiceRegistry.class, BannerView.class,
            HostActivity.class, NetworkMonitor.class, HeadlineAdapter.class, BaiduAdapter.class,
            SettingsActivity.class, CustomTabHost.class, PayStatusReporter.class, SupportNativeBridge.class,
            AnalyticsPlugin.class, NativeBridge.class, EventReporter.class, ServiceMapProvider.class,
            DialogHelper.class, ServiceRouteTable.class, ThemeProvider.class, ProgressDialog.class,
            RemoteConfig.class, FileCache.class, BinderService.class, CrashReporter.class,
            BaseFeatureActivity.class, RedPackWidget.class, PayResultView.class, ChartView.class,
            FileActionReceiver.class, RecyclingImageView.class, TipActivity.class, ServiceMap.class,
            PushService.class, NotificationHelper.class, ThemeManager.class, ThemeManager.Config.class,
            SettingsFragment.class, HistoryDatabase.class, BmiDatabase.class, AnalyticsFacade.class,
            DeviceHostActivity.class, KeyValueDatabase.class, AdFacade.class, WorkDatabase.class,
            ScrollBannerView.class, PunchDatabase.class, AboutFragment.class, BroadcastSender.class,
            DebugMenu.class, WebPageActivity.class, SyncJobService.class, PromptView.class,
            WakeResultReceiver.class, SingleFragmentActivity.class, LocalBroadcastRelayReceiver.class,
            ForegroundService.class, DefaultActivity.class, ImageUrlView.class, WebViewActivity.class,
            SecondaryActivity.class, DeviceInfo.class, SwipeRefreshHelper.class, GdtAdapter.class,
            PlaceholderService.class, CardLayout.class, DataCache.class,
            NativeStringLoader.class, LoggingService.class, PluginManager.class, FlowLayout.class,
            LayoutHelper.class, TaskScheduler.class, ViewPagerAdapter.class, ToolbarActivity.class,
            PrimaryActivity.class, EdgeToEdgeActivity.class, JustifiedTextView.class, RouterActivity.class,
            InsetAwareView.class, TertiaryActivity.class, UmengAnalytics.class, PopupMenuView.class,
            ShareHelper.class, InsetAwareLayout.class, SurveyActivity.class, DownloadTask.class,
            IntentRouter.class, DeepLinkActivity.class, RippleButtonView.class, UserProfileView.class,
            LoadingActivity.class, ModuleInitializer.class, FragmentTable.class, ChannelConfig.class,
            RedPackStub.class, HalfHeightScrollView.class, OutlineTextView.class, MessageHandler.class,
            AdapterStub.class, PayProvider.class, CountDownRingView.class,
            MediaContainer.class, AdsInitializer.class, SplashAdView.class, RouteActivity.class,
            VideoPlayerActivity.class, TabBarView.class, HiddenActivity.class, AnalyticsEventHandler.class,
            GoldView.class, PermissionGuard.class, CountDownCircleView.class, TextStyleHelper.class,
            ImageLoaderHelper.class, ImageAdView.class, AutoLotterySwitchView.class, FontTextView.class,
            FeePayChannel.class, DeferredInitializer.class, CachedLayoutView.class, GuideView.class};
}
