package app.fragment.lifecycle;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The outcome of a route request: the page class found, the fragment or view made for it, and a status code. */
public class FragmentRequest {
    public Class<?> targetClass;
    public Fragment fragment;
    public View view;
    int priority;

    public Fragment getFragment() {
        return fragment;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
