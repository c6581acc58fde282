package app.scenarios.bridge;

public interface ScenarioListener {

    void reportEvent(String eventStr, String extraKey);
}
