package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.annotation.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's router and service finder: pages marked @Router(path) are found by path, classes
 * marked @Service(function) by the interface they provide. The table below lists the marked classes
 * (as the router's build step would); a class not in the build is skipped.
 */
public final class AppCore {
    private static final String[] MARKED = {
            "ad.binding.mapper.TabFragmentService", "app.binding.root.WaterPageService",
            "app.binding.view.DetailViewBinder", "app.databinding.layouts.ServiceImpl2",
            "app.databinding.service.BmiServiceImpl", "app.databinding.service2.ServiceImpl2",
            "app.databinding.variant.StepCardService", "app.databinding.variant.WalkCardService",
            "app.databinding2.HealthServiceFallbackImpl", "app.databinding2.HealthServiceImpl",
            "app.databinding6.StepCounterService", "app.feature.home.menu.AnalyticsClient",
            "app.mine.tab.MineTabFragment", "app.router.impl.RouterServiceImpl", "app.service.RouterServiceImpl",
            "app.service.name.AppNameService", "app.sport.tab.SportTabFragment",
            "app.stephistory.ui.StepHistoryFragment", "app.steps.sensor.StepCounterService",
            "app.ui.run.AnimationState", "app.web.ui.WebFragment", "medal.page.MedalPageFragment",
    };

    private static Application application;
    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static final List<Class<?>> services = new ArrayList<>();
    private static final Map<Class<?>, Object> cached = new HashMap<>();
    private static boolean loaded;

    private AppCore() {
    }

    public static void init(Application app) {
        application = app;
        load();
    }

    public static Application getContext() {
        return application;
    }

    private static synchronized void load() {
        if (loaded) return;
        loaded = true;
        for (String name : MARKED) {
            try {
                register(Class.forName(name));
            } catch (ClassNotFoundException ignored) {
                // not in this build
            }
        }
    }

    /** Adds a class marked @Router or @Service. */
    public static synchronized void register(Class<?> clazz) {
        Router router = clazz.getAnnotation(Router.class);
        if (router != null) routes.put(router.path(), clazz);
        if (clazz.getAnnotation(Service.class) != null && !services.contains(clazz)) services.add(clazz);
    }

    public static Request request(String path) {
        load();
        return new Request(path);
    }

    public static <T> Finder<T> finder(Class<T> function) {
        load();
        return new Finder<>(function);
    }

    public static <T> Finder<T> createFinder(Class<T> clazz) {
        return finder(clazz);
    }

    public static <T> Finder<T> query(Class<T> function) {
        return finder(function);
    }

    private static synchronized Object instance(Class<?> clazz) {
        Service service = clazz.getAnnotation(Service.class);
        boolean single = service != null && service.cache() > 0;
        Object o = single ? cached.get(clazz) : null;
        if (o == null) {
            try {
                o = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + clazz.getName(), e);
            }
            if (single) cached.put(clazz, o);
        }
        return o;
    }

    /** What a route gave: the page's fragment, or none when the route started an activity. */
    public static final class Result {
        private final Fragment fragment;
        private final int priority;

        Result(Fragment fragment, int priority) {
            this.fragment = fragment;
            this.priority = priority;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public int getPriority() {
            return priority;
        }
    }

    public interface Callback {
        void onResult(Result result);
    }

    public static final class Request {
        private final String path;
        private final Bundle extras = new Bundle();

        Request(String path) {
            this.path = path;
        }

        public Request putString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        /** Opens the page of the path: a fragment is made and handed to the callback; an activity is started. */
        public void load(Context context, Callback callback) {
            Class<?> target;
            synchronized (AppCore.class) {
                target = routes.get(path);
            }
            if (target == null) throw new IllegalArgumentException("no route " + path);
            if (Fragment.class.isAssignableFrom(target)) {
                Fragment fragment = (Fragment) instance(target);
                fragment.setArguments(new Bundle(extras));
                if (callback != null) callback.onResult(new Result(fragment, 0));
            } else if (Activity.class.isAssignableFrom(target)) {
                Intent intent = new Intent(context, target).putExtras(extras);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (callback != null) callback.onResult(new Result(null, 0));
            }
        }
    }

    public static final class Finder<T> {
        private final Class<T> function;
        private String name = "";

        Finder(Class<T> function) {
            this.function = function;
        }

        /** Keeps only the service class of this simple name. */
        public Finder<T> withName(String name) {
            this.name = name;
            return this;
        }

        public List<T> getAll() {
            List<Class<?>> matching = new ArrayList<>();
            synchronized (AppCore.class) {
                for (Class<?> c : services) {
                    Service s = c.getAnnotation(Service.class);
                    for (Class<?> f : s.function()) {
                        if (f == function && (name.isEmpty() || c.getSimpleName().equals(name))) matching.add(c);
                    }
                }
            }
            List<T> out = new ArrayList<>();
            for (Class<?> c : matching) out.add(function.cast(instance(c)));
            return out;
        }

        public List<T> all() {
            return getAll();
        }

        public T get() {
            List<T> all = getAll();
            return all.isEmpty() ? null : all.get(0);
        }
    }
}
