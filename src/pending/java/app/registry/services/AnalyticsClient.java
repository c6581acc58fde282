/*
 * Holds one module instance per type as public static fields and fills all of them in a static
 * initializer by asking the shared ServiceLocator for each class. Other code reads these fields
 * directly instead of calling the locator, so each lookup happens once, when the JVM initializes
 * this class on first use. The fields are not final, so any code may overwrite one, and a later
 * read returns whatever was last stored.
 */
package app.registry.services;

import app.registry.services.modules.FragmentLoadingBinding;
import app.registry.services.modules.DashboardFragment;
import app.registry.services.modules.promoText;
import app.registry.services.modules.itemArray;
import app.registry.services.modules.OptionItemBinding;
import app.registry.services.modules.AdRegistry;
import app.registry.services.modules.ChargeRecord;
import app.registry.services.modules.showSubtext;
import app.registry.services.modules.AdRequest;
import app.registry.services.modules.CountTracker;
import app.registry.services.modules.RecordItem;
import app.registry.services.modules.AdLoader;
import app.registry.services.modules.ProviderModule;
import app.registry.services.modules.AnimationState;
import app.registry.services.modules.AdTokenAlias;
import app.registry.services.modules.RecordItemBinding;
import app.registry.services.modules.bottomText;
import app.registry.services.modules.ParamUtil;
import app.registry.services.modules.ConfigModule;
import app.registry.services.modules.promoColor;
import app.registry.services.modules.autoPlay;
import app.registry.services.modules.topText;
import app.registry.services.modules.ServiceModule;
import app.registry.services.modules.adEnabled;
import app.registry.services.modules.count9;
import app.registry.services.modules.FragmentDashboardBinding;
import app.registry.services.modules.DialogSpec;
import app.registry.services.modules.ChargeStore;
import app.registry.services.modules.RewardDialogBinding;
import app.registry.services.modules.iconPath;
import app.registry.services.modules.configLoaded;
import app.registry.services.modules.count10;
import app.registry.services.modules.headline;
import app.registry.services.modules.Md5Util;
import app.registry.services.modules.ParamLoader;
import app.registry.services.modules.AdLog;
import app.registry.services.modules.footnote;

/**
 * The class declares no methods and keeps only static state. Its fields are public so callers can
 * read them as globals.
 */
public class AnalyticsClient {
    /**
     * Field names do not match the types they hold, so find a module by its declared type rather
     * than by the field name. For example, this field holds the ModuleListener.
     */
    public static app.registry.services.modules.ModuleListener AesUtil;
    /**
     * Each field gets its value only from the matching getService call in the static block.
     * Nothing in this class writes a field again afterwards.
     */
    public static ProviderModule appContext;
    public static ServiceModule enabled;
    public static ConfigModule observerType0;
    public static AdRegistry observerType1;
    public static ParamUtil channel;
    public static DialogSpec imageUrl;
    public static FragmentLoadingBinding fragmentLoadingBinding;
    public static AdLoader cachedValue;
    public static RecordItem recordItem;
    public static count9 showTitle;
    public static OptionItemBinding instance;
    public static bottomText showAdLocal;
    public static topText fullscreen;
    public static DashboardFragment forceShow;
    public static ChargeStore count1;
    public static AdRequest closeType;
    public static AdTokenAlias adTokenAlias;
    public static count10 count10Module;
    public static footnote footnoteItem;
    public static AnimationState animationState;
    public static AdLog adLog;
    public static ChargeRecord chargeRecord;
    public static CountTracker countTracker;
    public static ParamLoader paramLoader;
    public static Md5Util md5Util;
    public static FragmentDashboardBinding fragmentDashboardBinding;
    public static headline subText;
    public static RecordItemBinding recordItemBinding;
    public static adEnabled adEnabledModule;
    public static showSubtext showSubtextModule;
    public static app.registry.services.modules.ClientModule clientModule;
    public static promoText promoTextModule;
    public static autoPlay autoPlayModule;
    public static promoColor promoColorModule;
    public static RewardDialogBinding rewardDialogBinding;
    public static iconPath iconPathModule;
    public static itemArray analyticsModule;
    public static configLoaded configLoadedModule;
    /**
     * AdError2, like the other fully qualified types here, is written with its package because it
     * is not among the imports.
     */
    public static app.registry.services.modules.AdError2 count;

    // Resolves every module instance from the shared service locator.
    static {
        // The locator is read once into a local variable, so every lookup below uses the same
        // instance even if ServiceLocator.count is reassigned while this block runs.
        ServiceLocator locator = ServiceLocator.count;
        // Assignments run in source order. If any getService call throws an unchecked exception,
        // the JVM aborts initialization with ExceptionInInitializerError and the fields after it
        // stay null. Later uses of the class then fail with NoClassDefFoundError instead of
        // retrying.
        AesUtil = locator.getService(app.registry.services.modules.ModuleListener.class);
        appContext = locator.getService(ProviderModule.class);
        enabled = locator.getService(ServiceModule.class);
        observerType0 = locator.getService(ConfigModule.class);
        observerType1 = locator.getService(AdRegistry.class);
        channel = locator.getService(ParamUtil.class);
        imageUrl = locator.getService(DialogSpec.class);
        fragmentLoadingBinding = locator.getService(FragmentLoadingBinding.class);
        cachedValue = locator.getService(AdLoader.class);
        recordItem = locator.getService(RecordItem.class);
        showTitle = locator.getService(count9.class);
        instance = locator.getService(OptionItemBinding.class);
        showAdLocal = locator.getService(bottomText.class);
        fullscreen = locator.getService(topText.class);
        // Fragment and binding types are resolved here like every other module. The locator is
        // keyed only by Class, so each type maps to exactly one field in this class.
        forceShow = locator.getService(DashboardFragment.class);
        count1 = locator.getService(ChargeStore.class);
        closeType = locator.getService(AdRequest.class);
        adTokenAlias = locator.getService(AdTokenAlias.class);
        count10Module = locator.getService(count10.class);
        footnoteItem = locator.getService(footnote.class);
        animationState = locator.getService(AnimationState.class);
        adLog = locator.getService(AdLog.class);
        chargeRecord = locator.getService(ChargeRecord.class);
        countTracker = locator.getService(CountTracker.class);
        paramLoader = locator.getService(ParamLoader.class);
        md5Util = locator.getService(Md5Util.class);
        // Keep each new field paired with a lookup in this block. A field declared without one
        // stays null, because nothing else in the class assigns it.
        fragmentDashboardBinding = locator.getService(FragmentDashboardBinding.class);
        subText = locator.getService(headline.class);
        recordItemBinding = locator.getService(RecordItemBinding.class);
        adEnabledModule = locator.getService(adEnabled.class);
        showSubtextModule = locator.getService(showSubtext.class);
        clientModule = locator.getService(app.registry.services.modules.ClientModule.class);
        promoTextModule = locator.getService(promoText.class);
        autoPlayModule = locator.getService(autoPlay.class);
        promoColorModule = locator.getService(promoColor.class);
        rewardDialogBinding = locator.getService(RewardDialogBinding.class);
        iconPathModule = locator.getService(iconPath.class);
        analyticsModule = locator.getService(itemArray.class);
        configLoadedModule = locator.getService(configLoaded.class);
        // Once this final lookup returns, class initialization completes. Other threads that
        // touched the class meanwhile were held by the JVM until this point, so they see every
        // field assigned above.
        count = locator.getService(app.registry.services.modules.AdError2.class);
    }
}
