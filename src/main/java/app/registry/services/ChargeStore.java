package app.registry.services;

/** Keeps the count of charges (payments) made this month. */
public interface ChargeStore {
    int getStoredValue();

    void recordCharge(int count);
}
