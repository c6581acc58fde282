/*
 * Serves Android resource lookups from two sources: the Resources base built from the first
 * constructor argument's assets, display metrics and configuration, and a separate delegate
 * Resources. Most id-based getters log the id in hex at debug level, then ask shouldSkipId; a
 * false result reads through super, a true result forwards the identical call to the delegate.
 * Lookups by name go through getIdentifier, which makes the same choice with shouldSkipIdentifier.
 * Display metrics, attribute parsing, bundle extras and configuration updates always use the base
 * and never touch the delegate. The delegate is set once in the constructor and is the only state
 * the routing shares.
 */
package com.kwad.sdk.context;

import app.crypt.strings.StringDecoder;

import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.log.core.Log2;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Subclass of Resources, so it can be passed wherever Resources is expected while splitting each
 * lookup between the base and the delegate.
 */
public final class ResourcesWrapper extends Resources {

    /**
     * Second source of resources; receives every call whose id or name fails the routing checks,
     * and is never reassigned after construction.
     */
    private final Resources delegate;

    /**
     * The first argument only supplies assets, metrics and configuration to the base and is not
     * kept as a field. The delegate is stored as given with no null check, so a null delegate
     * fails only when a lookup is actually routed to it.
     */
    public ResourcesWrapper(Resources resources, Resources delegate) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        this.delegate = delegate;
    }

    @Override
    @NonNull
    public final XmlResourceParser getAnimation(int id) {
        // Tag and message are decoded at call time; the message ends with Integer.toHexString(id),
        // which is lowercase with no leading zeros, so id 0x0100 appears as 100. The same logging
        // step precedes the routed getters below.
        Logger.d(StringDecoder.decode(new byte[]{}, 185), NativeStringDecoder.decode(new byte[]{}, 183) + Integer.toHexString(id));
        // Routing step shared by the getters: shouldSkipId false reads from the base via super,
        // true passes the same arguments to the delegate. The returned parser should be closed by
        // the caller whichever source produced it.
        return !shouldSkipId(id) ? super.getAnimation(id) : this.delegate.getAnimation(id);
    }

    @Override
    public final boolean getBoolean(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 29), NativeStringDecoder.decode(new byte[]{}, 209) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getBoolean(id) : this.delegate.getBoolean(id);
    }

    @Override
    @Deprecated
    public final int getColor(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 114), NativeStringDecoder.decode(new byte[]{}, 95) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getColor(id) : this.delegate.getColor(id);
    }

    @Override
    @RequiresApi(api = 23)
    public final int getColor(int id, @Nullable Theme theme) {
        Logger.d(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 159) + Integer.toHexString(id));
        // The theme is forwarded as given to whichever source serves the id; this overload only
        // exists from API 23, as annotated.
        return !shouldSkipId(id) ? super.getColor(id, theme) : this.delegate.getColor(id, theme);
    }

    @Override
    @NonNull
    @RequiresApi(api = 23)
    public final ColorStateList getColorStateList(int id, @Nullable Theme theme) {
        // Logging is wrapped in try/catch so any Exception raised while building or writing the
        // debug message is logged as an error with its stack trace, and the colour lookup below
        // still runs.
        try {
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 12), new StringBuilder(NativeStringDecoder.decode(new byte[]{
                    41, 76, 58, 116, 19, 65, 60, -27, -106, -114, -35,
                    48, 29, 27, 16, -12, 0, -94, 32, 117, -59, -16}, 119)).append(Integer.toHexString(id)).toString());
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 170), Log2.getStackTraceString(e));
        }
        // Routed the same way as the theme-less overload at the end of the class.
        return !shouldSkipId(id) ? super.getColorStateList(id, theme) : this.delegate.getColorStateList(id, theme);
    }

    @Override
    public final float getDimension(int id) {
        // Builds the same prefix-plus-hex message as the other getters, only through an explicit
        // StringBuilder.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 44));
        sb.append(Integer.toHexString(id));
        Logger.d(StringDecoder.decode(new byte[]{}, 39), sb.toString());
        // The dimension comes back already scaled by the display metrics of whichever source
        // serves the id.
        return !shouldSkipId(id) ? super.getDimension(id) : this.delegate.getDimension(id);
    }

    @Override
    public final int getDimensionPixelOffset(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 13), NativeStringDecoder.decode(new byte[]{}, 147) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getDimensionPixelOffset(id) : this.delegate.getDimensionPixelOffset(id);
    }

    @Override
    public final int getDimensionPixelSize(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 66) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getDimensionPixelSize(id) : this.delegate.getDimensionPixelSize(id);
    }

    @Override
    public final DisplayMetrics getDisplayMetrics() {
        // Always reports the base's metrics, even though some ids are served by the delegate.
        return super.getDisplayMetrics();
    }

    @Override
    @Deprecated
    public final Drawable getDrawable(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 190) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getDrawable(id) : this.delegate.getDrawable(id);
    }

    @Override
    public final Drawable getDrawable(int id, @Nullable Theme theme) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 118) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getDrawable(id, theme) : this.delegate.getDrawable(id);
    }

    @Override
    @Deprecated
    @Nullable
    public final Drawable getDrawableForDensity(int id, int density) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 76), NativeStringDecoder.decode(new byte[]{}, 1) + Integer.toHexString(id));
        // Density is passed through unchanged; per the platform contract a density of 0 means the
        // density of the current configuration.
        return !shouldSkipId(id) ? super.getDrawableForDensity(id, density) : this.delegate.getDrawableForDensity(id, density);
    }

    @Override
    @Nullable
    @RequiresApi(api = 21)
    public final Drawable getDrawableForDensity(int id, int density, @Nullable Theme theme) {
        Logger.d(StringDecoder.decode(new byte[]{}, 244), NativeStringDecoder.decode(new byte[]{}, 212) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getDrawableForDensity(id, density, theme) : this.delegate.getDrawableForDensity(id, density, theme);
    }

    @Override
    @RequiresApi(api = 29)
    public final float getFloat(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 208) + Integer.toHexString(id));
        // Available only on API 29 and above; routing is the same as for the other getters.
        return !shouldSkipId(id) ? super.getFloat(id) : this.delegate.getFloat(id);
    }

    @Override
    @NonNull
    @RequiresApi(api = 26)
    public final Typeface getFont(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 3) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getFont(id) : this.delegate.getFont(id);
    }

    @Override
    public final float getFraction(int id, int base, int pbase) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 57));
        sb.append(Integer.toHexString(id));
        Logger.d(StringDecoder.decode(new byte[]{}, 221), sb.toString());
        // base and pbase are passed on unchanged; the serving source multiplies the stored
        // fraction by base, or by pbase for parent-relative fractions.
        return !shouldSkipId(id) ? super.getFraction(id, base, pbase) : this.delegate.getFraction(id, base, pbase);
    }

    @Override
    public final int getIdentifier(String name, String defType, String defPackage) {
        // Logs the name and package but not defType.
        Logger.d(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 126) + name + StringDecoder.decode(new byte[]{}, 189) + defPackage);
        // Routed by name and package rather than by id, so a null or empty defPackage always sends
        // the lookup to the delegate. A name that is not found yields 0 from either source.
        return !shouldSkipIdentifier(name, defPackage) ? super.getIdentifier(name, defType, defPackage) : this.delegate.getIdentifier(name, defType, defPackage);
    }

    @Override
    @NonNull
    public final int[] getIntArray(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 165), NativeStringDecoder.decode(new byte[]{}, 121) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getIntArray(id) : this.delegate.getIntArray(id);
    }

    @Override
    public final int getInteger(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 251), NativeStringDecoder.decode(new byte[]{}, 173) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getInteger(id) : this.delegate.getInteger(id);
    }

    @Override
    @NonNull
    public final XmlResourceParser getLayout(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 26) + Integer.toHexString(id));
        // Layout parser; as with getAnimation, the caller is responsible for closing it.
        return !shouldSkipId(id) ? super.getLayout(id) : this.delegate.getLayout(id);
    }

    @Override
    @Deprecated
    public final Movie getMovie(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 68), NativeStringDecoder.decode(new byte[]{}, 99) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getMovie(id) : this.delegate.getMovie(id);
    }

    @Override
    @NonNull
    public final String getQuantityString(int id, int quantity) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 36), NativeStringDecoder.decode(new byte[]{}, 160) + Integer.toHexString(id));
        // quantity only selects the plural form inside the serving source; it plays no part in
        // routing.
        return !shouldSkipId(id) ? super.getQuantityString(id, quantity) : this.delegate.getQuantityString(id, quantity);
    }

    @Override
    @NonNull
    public final String getQuantityString(int id, int quantity, Object... formatArgs) {
        Logger.d(StringDecoder.decode(new byte[]{}, 3), NativeStringDecoder.decode(new byte[]{}, 172) + Integer.toHexString(id));
        // formatArgs are applied by the source that serves the id, after it picks the plural form.
        return !shouldSkipId(id) ? super.getQuantityString(id, quantity, formatArgs) : this.delegate.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    @NonNull
    public final CharSequence getQuantityText(int id, int quantity) {
        Logger.d(StringDecoder.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 111) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getQuantityText(id, quantity) : this.delegate.getQuantityText(id, quantity);
    }

    @Override
    public final String getResourceEntryName(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 179) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getResourceEntryName(id) : this.delegate.getResourceEntryName(id);
    }

    @Override
    public final String getResourceName(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 228), NativeStringDecoder.decode(new byte[]{}, 166) + Integer.toHexString(id));
        // Name lookups for an id are routed like value lookups, so an id sent to the delegate is
        // named from the delegate's tables.
        return !shouldSkipId(id) ? super.getResourceName(id) : this.delegate.getResourceName(id);
    }

    @Override
    public final String getResourcePackageName(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 251), NativeStringDecoder.decode(new byte[]{}, 158) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getResourcePackageName(id) : this.delegate.getResourcePackageName(id);
    }

    @Override
    public final String getResourceTypeName(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 248) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getResourceTypeName(id) : this.delegate.getResourceTypeName(id);
    }

    @Override
    @NonNull
    public final String getString(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 138), NativeStringDecoder.decode(new byte[]{}, 179) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getString(id) : this.delegate.getString(id);
    }

    @Override
    @NonNull
    public final String getString(int id, Object... formatArgs) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 81), NativeStringDecoder.decode(new byte[]{}, 29) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getString(id, formatArgs) : this.delegate.getString(id, formatArgs);
    }

    @Override
    @NonNull
    public final String[] getStringArray(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 122), NativeStringDecoder.decode(new byte[]{}, 215) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getStringArray(id) : this.delegate.getStringArray(id);
    }

    @Override
    @NonNull
    public final CharSequence getText(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 104), NativeStringDecoder.decode(new byte[]{}, 231) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getText(id) : this.delegate.getText(id);
    }

    @Override
    public final CharSequence getText(int id, CharSequence charSequence) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 249) + Integer.toHexString(id));
        // The second argument is the fallback returned when the id has no value, per the Resources
        // contract, and is passed on as given.
        return !shouldSkipId(id) ? super.getText(id, charSequence) : this.delegate.getText(id, charSequence);
    }

    @Override
    @NonNull
    public final CharSequence[] getTextArray(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 239) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.getTextArray(id) : this.delegate.getTextArray(id);
    }

    @Override
    public final void getValue(int id, TypedValue typedValue, boolean resolveRefs) {
        Logger.d(StringDecoder.decode(new byte[]{}, 57), NativeStringDecoder.decode(new byte[]{}, 82) + Integer.toHexString(id));
        // Nothing is returned; the chosen source writes the result into the caller's typedValue in
        // place.
        if (!shouldSkipId(id)) {
            super.getValue(id, typedValue, resolveRefs);
        } else {
            this.delegate.getValue(id, typedValue, resolveRefs);
        }
    }

    @Override
    public final void getValue(String name, TypedValue typedValue, boolean resolveRefs) {
        // The name is first resolved through this class's getIdentifier with a null package, which
        // makes shouldSkipIdentifier true, so the delegate resolves it. The resulting id, 0 when
        // not found and logged as hex 0, then decides through shouldSkipId whether the original
        // name goes to super or to the delegate.
        int identifier = getIdentifier(name, StringDecoder.decode(new byte[]{}, 202), null);
        Logger.d(StringDecoder.decode(new byte[]{}, 194), NativeStringDecoder.decode(new byte[]{}, 209) + Integer.toHexString(identifier));
        if (!shouldSkipId(identifier)) {
            super.getValue(name, typedValue, resolveRefs);
        } else {
            this.delegate.getValue(name, typedValue, resolveRefs);
        }
    }

    @Override
    public final void getValueForDensity(int id, int density, TypedValue typedValue, boolean resolveRefs) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 111), NativeStringDecoder.decode(new byte[]{}, 141) + Integer.toHexString(id));
        // Same routing as getValue by id, with density and resolveRefs passed through unchanged.
        if (!shouldSkipId(id)) {
            super.getValueForDensity(id, density, typedValue, resolveRefs);
        } else {
            this.delegate.getValueForDensity(id, density, typedValue, resolveRefs);
        }
    }

    @Override
    @NonNull
    public final XmlResourceParser getXml(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 245), NativeStringDecoder.decode(new byte[]{}, 24) + Integer.toHexString(id));
        // The caller closes the returned parser, whichever source created it.
        return !shouldSkipId(id) ? super.getXml(id) : this.delegate.getXml(id);
    }

    @Override
    public final TypedArray obtainAttributes(AttributeSet attributeSet, int[] attrs) {
        // Attribute resolution always uses the base, with no routing and no logging.
        return super.obtainAttributes(attributeSet, attrs);
    }

    @Override
    @NonNull
    public final TypedArray obtainTypedArray(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 216) + Integer.toHexString(id));
        // The returned TypedArray should be recycled by the caller regardless of which source
        // created it.
        return !shouldSkipId(id) ? super.obtainTypedArray(id) : this.delegate.obtainTypedArray(id);
    }

    @Override
    @NonNull
    public final InputStream openRawResource(int id) {
        Logger.d(StringDecoder.decode(new byte[]{}, 56), NativeStringDecoder.decode(new byte[]{}, 67) + Integer.toHexString(id));
        // The caller owns the returned stream and must close it.
        return !shouldSkipId(id) ? super.openRawResource(id) : this.delegate.openRawResource(id);
    }

    @Override
    @NonNull
    public final InputStream openRawResource(int id, TypedValue typedValue) {
        Logger.d(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 231) + Integer.toHexString(id));
        // The chosen source fills typedValue with the resource's value details as part of opening
        // the stream.
        return !shouldSkipId(id) ? super.openRawResource(id, typedValue) : this.delegate.openRawResource(id, typedValue);
    }

    @Override
    public final AssetFileDescriptor openRawResourceFd(int id) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 150), NativeStringDecoder.decode(new byte[]{}, 70) + Integer.toHexString(id));
        return !shouldSkipId(id) ? super.openRawResourceFd(id) : this.delegate.openRawResourceFd(id);
    }

    @Override
    public final void parseBundleExtra(String tagName, AttributeSet attributeSet, Bundle bundle) throws XmlPullParserException {
        // Bundle parsing goes straight to the base with no routing or logging; the same holds for
        // parseBundleExtras below.
        super.parseBundleExtra(tagName, attributeSet, bundle);
    }

    @Override
    public final void parseBundleExtras(XmlResourceParser xmlResourceParser, Bundle bundle) throws IOException, XmlPullParserException {
        super.parseBundleExtras(xmlResourceParser, bundle);
    }

    @Override
    @NonNull
    public final ColorStateList getColorStateList(int id) {
        try {
            // Same guarded logging as the themed overload above, so a failure while logging never
            // blocks the lookup.
            Logger.d(StringDecoder.decode(new byte[]{}, 184), new StringBuilder(StringDecoder.decode(new byte[]{
                    90, 81, 66, 50, 79, 70, 56, 78, 99, 75, 110,
                    97, 119, 112, 70, 56, 85, 86, 100, 99, 117, 69,
                    122, 117, 98, 68, 109, 74, 118, 65, 61, 61, 10}, 1)).append(Integer.toHexString(id)).toString());
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 150), Log2.getStackTraceString(e));
        }
        return !shouldSkipId(id) ? super.getColorStateList(id) : this.delegate.getColorStateList(id);
    }

    @Override
    public final void updateConfiguration(Configuration configuration, DisplayMetrics displayMetrics) {
        // Only the base is updated; the delegate keeps whatever configuration it already had.
        super.updateConfiguration(configuration, displayMetrics);
    }

    // True when the lookup by name should go to the delegate resources.
    private static boolean shouldSkipIdentifier(String name, String packageName) {
        // Returns false, keeping the lookup on the base, only when both strings are non-empty, the
        // name starts with the decoded prefix and the package equals the decoded package string;
        // null for either argument returns true. TextUtils.isEmpty treats null and empty alike,
        // and the short-circuiting || ensures startsWith and equals never see null.
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(packageName)
                || !name.startsWith(NativeStringDecoder.decode(new byte[]{}, 130))
                || !StringDecoder.decode(new byte[]{}, 249).equals(packageName);
    }

    // True when the id's hex form fails the prefix check, so the delegate resources serve it.
    private static boolean shouldSkipId(int id) {
        // A decoded prefix is placed before the id's hex form, and the result must start with a
        // second decoded string for the base to serve the id. Integer.toHexString drops leading
        // zeros and prints negatives in two's complement, so 0x00ff gives ff and -1 gives
        // ffffffff, and the tested text varies in length with the id. Both strings are decoded
        // again on every call, since nothing is cached.
        return !new StringBuilder(StringDecoder.decode(new byte[]{}, 62)).append(Integer.toHexString(id)).toString()
                .startsWith(NativeStringDecoder.decode(new byte[]{}, 172));
    }
}
