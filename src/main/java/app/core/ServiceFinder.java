package app.core;

import java.util.ArrayList;
import java.util.List;

/** Finds the services that [AppCore] holds for one interface; a name asks for the services under that alias. */
public final class ServiceFinder<T> {

    private final Class<T> function;
    private String name = "";

    ServiceFinder(Class<T> function) {
        this.function = function;
    }

    public ServiceFinder<T> withName(String name) {
        this.name = name;
        return this;
    }

    /** All the services, in the order they were declared; the annotation gives no alias, so a name finds none. */
    @SuppressWarnings("unchecked")
    public List<T> getAll() {
        List<T> all = new ArrayList<>();
        if (name.isEmpty()) {
            for (Object service : AppCore.services(function)) {
                all.add((T) service);
            }
        }
        return all;
    }

    public List<T> all() {
        return getAll();
    }

    public T get() {
        List<T> all = getAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
