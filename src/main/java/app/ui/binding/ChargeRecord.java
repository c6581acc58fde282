package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallaren.treasure.R;

/** Binding of R.layout.content_tab: the content tab's page container, its first-load cover and its loading/message view. */
public final class ChargeRecord implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final FrameLayout contentView;
    @NonNull public final FrameLayout fragmentContainer;
    @NonNull public final FrameLayout loadingView;
    @NonNull public final TextView messageView;
    @NonNull public final View initialLoadingView;

    private ChargeRecord(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView,
            @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout loadingView,
            @NonNull TextView messageView, @NonNull View initialLoadingView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.fragmentContainer = fragmentContainer;
        this.loadingView = loadingView;
        this.messageView = messageView;
        this.initialLoadingView = initialLoadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeRecord inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeRecord bind(@NonNull View rootView) {
        return new ChargeRecord((FrameLayout) rootView, rootView.findViewById(R.id.contentView),
                rootView.findViewById(R.id.fragmentContainer), rootView.findViewById(R.id.loadingView),
                rootView.findViewById(R.id.messageView), rootView.findViewById(R.id.initialLoadingView));
    }
}
