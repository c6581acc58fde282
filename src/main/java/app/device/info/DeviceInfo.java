package app.device.info;

import android.os.Build;

/** The device's brand and model, as the system reports them. */
public final class DeviceInfo {
    private final String brand;
    private final String model;

    private DeviceInfo(String brand, String model) {
        this.brand = brand;
        this.model = model;
    }

    public static DeviceInfo create() {
        return new DeviceInfo(Build.BRAND, Build.MODEL);
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }
}
