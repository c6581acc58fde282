// TEMPORARY (part 5): the infrastructure part owns app.core.AppCore; this minimal copy only lets the
// health-tool files compile until that one lands, and gives way to it on merge.
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public final class AppCore {
    private static Application context;

    private AppCore() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static Application getContext() {
        return context;
    }

    public static Request request(String path) {
        return new Request(path);
    }

    public static <T> Finder<T> finder(Class<T> type) {
        return new Finder<>(type);
    }

    public interface Callback {
        void onResult(Result result);
    }

    public static final class Result {
        private final Fragment fragment;

        Result(Fragment fragment) {
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public int getPriority() {
            return 0;
        }
    }

    public static final class Request {
        final String path;
        final Bundle extras = new Bundle();

        Request(String path) {
            this.path = path;
        }

        public Request putString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public void load(Context context, Callback callback) {
            callback.onResult(new Result(null));
        }
    }

    public static final class Finder<T> {
        final Class<T> type;
        String name = "";

        Finder(Class<T> type) {
            this.type = type;
        }

        public Finder<T> withName(String name) {
            this.name = name;
            return this;
        }

        public T get() {
            return null;
        }

        public List<T> getAll() {
            return new ArrayList<>();
        }
    }
}
