/*
 * Wraps an AppCompat ContextThemeWrapper so that code tied to a given package name gets adjusted
 * versions of the application context, class loader, resources, system services and theme. Each
 * getter asks the wrapped context, or the superclass for the class loader and theme, and passes
 * the result with the package name to a ThemeHelper method. The theme id read in the constructor,
 * or set later through setTheme, is what getTheme hands to ThemeHelper.createTheme.
 */
package com.kwad.library.themewrap;

import app.crypt.strings.runtime.core.StringDecoder;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

import com.kwad.sdk.utils.ReflectUtils;

@SuppressLint("RestrictedApi")
public final class AppCompatThemeContextWrapper extends androidx.appcompat.view.ContextThemeWrapper implements ThemeWrapperHost {

	private final ContextThemeWrapper baseContext;

	private Resources.Theme cachedTheme;

	private String pluginPackageName;

	private int themeResId;

	public AppCompatThemeContextWrapper(ContextThemeWrapper base, String packageName) {
		// The superclass starts from the wrapped context's own theme id, so super.getTheme builds
		// on that id.
		super(base, base.getThemeResId());
		this.baseContext = base;
		this.pluginPackageName = packageName;

		// Take over the theme resource id of the wrapped context, if it can be read.
		try {
			Object value = ReflectUtils.getFieldValue(base, StringDecoder.decodeAndDecrypt(new byte[]{}, 240), StringDecoder.decodeAndDecrypt(new byte[]{}, 213));
			if (value != null) {
				// Stays 0 when the read fails or yields null; a non-Integer value makes the cast
				// throw, which the catch swallows.
				themeResId = (int) value;
			}
		} catch (Throwable ignored) {
		}
	}

	@Override
	public final Context getApplicationContext() {
		return ThemeHelper.wrapApplicationContext(baseContext.getApplicationContext(), pluginPackageName);
	}

	@Override
	public final Context getBaseContext() {
		return baseContext;
	}

	@Override
	public final ClassLoader getClassLoader() {
		return ThemeHelper.wrapClassLoader(super.getClassLoader(), pluginPackageName);
	}

	@Override
	public final Context getDelegatedContext() {
		return this.baseContext;
	}

	@Override
	public final Resources getResources() {
		return ThemeHelper.wrapResources(baseContext.getResources(), pluginPackageName);
	}

	@Override
	public final Object getSystemService(String name) {
		// This wrapper, not the base, is passed as the context for the returned service.
		return ThemeHelper.wrapSystemService(baseContext.getSystemService(name), name, this);
	}


	@Override
	public final Resources.Theme getTheme() {

		Resources.Theme theme = null;
		try {
			theme = super.getTheme();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Rebuilds only when nothing is cached yet or the superclass returns the cached instance
		// itself; any other cached theme is reused. If super.getTheme threw, theme is null here.
		if (cachedTheme == null || cachedTheme == theme) {
			cachedTheme = ThemeHelper.createTheme(theme, cachedTheme, themeResId, pluginPackageName);
		}
		return cachedTheme;

	}

	@Override
	public final void registerComponentCallbacks(ComponentCallbacks callback) {
		// Register and unregister both forward to the wrapped context, so a callback is removed
		// from the same context it was added to.
		this.baseContext.registerComponentCallbacks(callback);
	}

	@Override
	public final void setTheme(int resid) {
		// Stored before the superclass call so any later rebuild in getTheme uses the new id.
		this.themeResId = resid;
		super.setTheme(resid);
	}

	@Override
	public final void unregisterComponentCallbacks(ComponentCallbacks callback) {
		this.baseContext.unregisterComponentCallbacks(callback);
	}

}
