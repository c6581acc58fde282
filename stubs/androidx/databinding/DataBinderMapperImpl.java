// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime is not
// served by any Maven registry): the app-level mapper that DataBindingUtil asks. The data binding
// build would generate it; here it merges the base adapters mapper and the app's own mappers.
//
// The app has no single entry mapper: its mappers sit in many packages and each lists, through
// collectDependencies(), mappers of other modules (some of which are not in the repository). The
// mappers below are all those present in the first commit, named by class so that this file
// compiles on its own and a mapper that is absent at run time is skipped. The first group is
// listed by no other mapper; the second group is also reached through the first one's
// dependencies, but is named too so that it is found even if a mapper that lists it is absent.
// Mappers that are added to the repository later are reached through collectDependencies().
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    private static final String[] APP_MAPPERS = {
        "ad.binding.mapper.AdBinderMapper",
        "app.ads.preload.TreasureDataBinderMapper",
        "app.binding.module.ModuleBinderMapper",
        "app.binding.tab.AppDataBinderMapper",
        "app.binding.view.ViewBinderMapper",
        "app.chat.format.DataBinderMapperImpl", // written: the information list's module mapper, absent from the first commit
        "app.counter.AppDataBinderMapper",
        "app.databinding.layouts.LayoutBinderMapper",
        "app.databinding.main.AppDataBinderMapper",
        "app.databinding.mapper.LayoutBinderMapper",
        "app.databinding.mapper3.AdError2",
        "app.databinding.mapper3.AppDataBinderMapper",
        "app.databinding.mapper4.AppDataBinderMapper",
        "app.databinding.mapper6.AppDataBinderMapper",
        "app.databinding.mapper7.LayoutBinderMapper",
        "app.databinding.mapper8.AppDataBinderMapper",
        "app.databinding.variant.VariantBindingMapper",
        "app.databinding4.AppDataBinderMapper",
        "app.databinding8.AppDataBinderMapper",
        "app.feature.main.LayoutBinderMapper",
        "app.main.earn.page.AppDataBinderMapper",
        "app.ui.result.ViewBindingMapper",
        "app.ui.run.LayoutBinderMapper",
        "app.web.DataBinderMapperImpl", // written: the web page module's mapper, absent from the first commit
        "app.main.module.DataBinderMapperImpl", // written: the debug menu module's mapper, absent from the first commit

        "app.activitytracker.LayoutBinderMapper",
        "app.binding.alt.AltBinderMapper",
        "app.binding.mapper.FeatureBinderMapper",
        "app.binding.mapper2.AppDataBinderMapper",
        "app.binding.root.RootBinderMapper",
        "app.config.BindingMapper",
        "app.databinding.AppDataBinderMapper",
        "app.databinding.binder.LayoutBinderMapper",
        "app.databinding.layout.LayoutDataBinderMapper",
        "app.databinding.mapper.AppDataBinderMapper",
        "app.databinding.mapper2.AppDataBinderMapper",
        "app.databinding.mapper9.AppDataBinderMapper",
        "app.databinding5.AppDataBinderMapper",
        "app.databinding6.BindingMapper",
        "app.init.LayoutDataBinderMapper",
        "app.punch.binding.PunchDataBinderMapper",
        "app.ui.composite.SixModuleBindingMapper",
        "app.ui.extended.SevenModuleBindingMapper",
        "app.ui.single.SingleModuleBindingMapper",
    };

    public DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        for (String className : APP_MAPPERS) {
            addMapper(className);
        }
    }
}
