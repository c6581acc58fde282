package app.ads.loader2;

import app.ads.api.Result2;
import app.ads.api.ValueConsumer;
import app.banner.view.BannerView;
import app.banner.view.TaggedValue;
import app.descriptor.table.TaskRequest;
import app.ads.loader2.plugin.PluginHandle;
import app.descriptor.table.PluginSpec;

import android.content.Context;

public interface PluginManager2 {
    boolean schedule(TaskRequest taskRequest, ValueConsumer<TaggedValue<TaskRequest>> callback);

    Result2<BannerView> resolvePlugin(Context context, String pluginName);

    void refresh();

    int getPriority(String videoId);

    void uninstall(String pluginName);

    boolean isInstalled(String pluginId);

    void initialize();

    void release();

    PluginHandle startPlugin(TaskRequest taskRequest, PluginSpec pluginSpec, ValueConsumer<TaggedValue<TaskRequest>> callback);

    void start();

    void stop();
}
