package ad.banner.view;

import java.util.ArrayList;

/** A position's listener, for tests: keeps the names of the events it hears, in order. */
public class HeardEvents extends ArrayList<String> implements AdBridge.AdListener {
    /** Listens to the request's events through the bridge, as the app's screens do. */
    public static HeardEvents listenTo(AdRequest request) {
        HeardEvents heard = new HeardEvents();
        AdBridge.getShared().registerListener(request, heard);
        return heard;
    }

    @Override public void onLoadFailed(AdError2 error) { add("failed"); }
    @Override public void onShowFailed(AdRequest request, AdError2 error) { add("show failed"); }
    @Override public void onShown(AdRequest request) { add("shown"); }
    @Override public void onFinished(AdRequest request) { add("finished"); }
    @Override public void onClosed(AdRequest request) { add("closed"); }
    @Override public void onDismissed(AdRequest request) { add("dismissed"); }
}
