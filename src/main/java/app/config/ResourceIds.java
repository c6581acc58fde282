package app.config;

import android.content.Context;

import app.crypt.strings.StringDecoder;
import com.jni.strings.NativeStringDecoder;

import kotlin.jvm.JvmStatic;

public interface ResourceIds {
	/**
	 * Inner factory
	 */
	Factory cachedKey = Factory.INSTANCE;
	String tag = NativeStringDecoder.decodeString(new byte[]{}, 226);

	/**
	 * Inner static factory
	 */
	final class Factory {
		public static final Factory INSTANCE = new Factory();

		public static final String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 109);

		private Factory() {
		}

		@JvmStatic
		public final ResourceIds createInstance() {
			return new FileOpenLauncher();
		}

	}

	@JvmStatic
	static ResourceIds getInstance() {
		return cachedKey.createInstance();
	}

	void initialize(Context context, String password);

}
