package app.init;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallaren.treasure.R;

/** Binding of R.layout.fragment_loading: the loading splash's ad container and its placeholder. */
public final class FragmentLoadingBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final FrameLayout enabled;
    @NonNull public final TextView appContext;

    private FragmentLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout enabled,
            @NonNull TextView appContext) {
        this.rootView = rootView;
        this.enabled = enabled;
        this.appContext = appContext;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoadingBinding bind(@NonNull View rootView) {
        return new FragmentLoadingBinding((FrameLayout) rootView, rootView.findViewById(R.id.enabled),
                rootView.findViewById(R.id.appContext));
    }
}
