package app.scenarios.bridge;

public final class ScenarioHub {

    public static final SdkInitializer getInstance() {
        return SdkInitializer.INSTANCE;
    }
}
