package app.link;

// The remote config that the app's server hands out: its name (version) and its JSON data.
public class RemoteConfig {
    private final String configName;
    private final String configData;

    public RemoteConfig(String configName, String configData) {
        this.configName = configName;
        this.configData = configData;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigData() {
        return configData;
    }
}
