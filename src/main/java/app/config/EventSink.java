package app.config;

import java.util.Map;

public interface EventSink {
    void showMessage(String s);

    void sendEvent(String key, Map<String, String> map);

    void setProgress(int i);

    void setVisibility(int i);

    void setColor(int i);

}
