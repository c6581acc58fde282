/*
 * Describes a native ad layout: a root view plus the resource IDs of its title, description, icon,
 * media, call-to-action, close and ad-choice child views. Values are collected on the mutable
 * Builder, then copied once into final fields by the private constructor, so a built holder's IDs
 * cannot change. Any ID left unset on the builder is 0.
 */
package ads.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AdViewHolder {

    private View rootView;
    /**
     * 0 when the holder was built from an existing view rather than a layout resource.
     */
    public final int layoutId;
    public final int titleId;

    public final int descId;

    public final  int closeId;
    public final int iconId;

    public final int ctaId;

    public final int mediaId;

    public final int adChoiceId;

    private AdViewHolder(@NonNull final Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.mediaId = builder.mediaId;
        this.iconId = builder.iconId;
        this.ctaId = builder.ctaId;
        this.descId = builder.descId;
        this.closeId = builder.closeId;
        this.adChoiceId = builder.adChoiceId;
        this.rootView = builder.rootView;
    }

    public int getAdChoiceId() {
        return adChoiceId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getCloseId() {
        return closeId;
    }

    public View getRootView() {
        return rootView;
    }

    public int getIconId() {
        return iconId;
    }

    public int getDescId() {
        return descId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getCtaId() {
        return ctaId;
    }


    public static final class Builder {
        private final int layoutId;
        private int titleId;
        private int descId;
        private int iconId;
        private int ctaId;
        private int mediaId;
        private int adChoiceId;
        private  int closeId;
        private View rootView;
        /**
         * Wraps a view that already exists, so no layout resource is recorded and layoutId is 0.
         */
        public Builder(View root) {
            Collections.emptyMap();
            this.layoutId = 0;
            this.rootView = root;
        }
        /**
         * Inflates resId with a null parent, so the root comes back detached and receives no
         * layout params from a parent.
         */
        public Builder(Context context, int resId) {
            Collections.emptyMap();
            this.layoutId = resId;
            this.rootView = LayoutInflater.from(context).inflate(resId, null,false);
        }

        @NonNull
        public final Builder titleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        @NonNull
        public final Builder mediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }


        @NonNull
        public final Builder ctaId(int ctaId) {
            this.ctaId = ctaId;
            return this;
        }

        @NonNull
        public final Builder adChoiceId(int adChoiceId) {
            this.adChoiceId = adChoiceId;
            return this;
        }
        @NonNull
        public final Builder closeId(int closeId) {
            this.closeId = closeId;
            return this;
        }
        @NonNull
        public final Builder iconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        @NonNull
        public final Builder descId(int descId) {
            this.descId = descId;
            return this;
        }

        @NonNull
        public final AdViewHolder build() {
            return new AdViewHolder(this);
        }
    }
}
