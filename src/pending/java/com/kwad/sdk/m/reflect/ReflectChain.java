/*
 * Models a reflection step read from JSON. A chain node holds a target, lookup strings, an
 * optional ReflectCall and a link to the next node, and isBlank reports whether the whole chain
 * carries nothing. ReflectCall turns its ReflectArg list into an Object array by calling getValue
 * on each arg. A ReflectArg either builds an object by class name and fills its fields from child
 * args, recursively, or converts raw strings to boxed values, singly or as a list. Failures inside
 * ReflectArg are logged and come back as null rather than thrown.
 */
package com.kwad.sdk.m.reflect;

import app.crypt.strings.codec.impl.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.utils.ReflectUtils;
import com.kwad.sdk.core.response.model.JsonModel;

import java.util.ArrayList;
import java.util.List;

import app.log.core.Log2;

@KsJson
public class ReflectChain extends JsonModel {
	public static final String TAG = NativeStringDecoder.decodeString(new byte[]{}, 237) + ReflectChain.class.getSimpleName();

	@NonNull
	public String path;
	public String key;
	public String alias;
	public Object target;
	public boolean optional;

	public ReflectCall call;
	public ReflectChain next;

	public final boolean isBlank() {
		boolean targetAbsent = this.target == null;
		boolean keyAbsent = TextUtils.isEmpty(this.key);
		boolean aliasAbsent = TextUtils.isEmpty(this.alias);
		boolean pathAbsent = TextUtils.isEmpty(this.path);

		// A node with any data of its own is not blank, so the nested checks run only when all
		// four are absent. The call and the rest of the chain must then also be null or blank, and
		// this recurses down next.
		if (!(targetAbsent && keyAbsent && aliasAbsent && pathAbsent)) return false;

		if (this.call != null && !this.call.isBlank()) return false;
		if (this.next != null && !this.next.isBlank()) return false;

		return true;
	}

	@KsJson
	public static class ReflectCall extends JsonModel {
		public String name;
		public List<ReflectArg> args;
		public Object[] values;
		public boolean cacheable;

		/**
		 * Blank only when name, args and values are all missing; an empty args list counts as
		 * missing, but an empty values array does not.
		 */
		public final boolean isBlank() {
			boolean nameAbsent = TextUtils.isEmpty(this.name);
			boolean argsAbsent = this.args == null || this.args.isEmpty();
			boolean valuesAbsent = this.values == null;
			return nameAbsent && argsAbsent && valuesAbsent;
		}

		public final Object[] resolveArgs() {
			boolean noArgs = this.args == null || this.args.isEmpty();
			// No arguments gives null rather than an empty array.
			if (noArgs) return null;

			// One slot per arg, in list order; an arg that fails to resolve leaves null in its
			// slot.
			Object[] resolved = new Object[this.args.size()];
			for (int i = 0; i < this.args.size(); i++) {
				ReflectArg rarg = this.args.get(i);
				resolved[i] = rarg.getValue();
			}
			return resolved;
		}
	}

	@KsJson
	public static class ReflectArg extends JsonModel {
		public String typeName;

		public String rawValue;

		public String elementType;

		public List<String> rawValues;

		public String className;

		public List<ReflectArg> children;

		public String fieldName;

		public ReflectArg() {
			this.children = new ArrayList<ReflectArg>();
		}

		/**
		 * Set by the parent's instantiate to the object being built, just before this arg's value
		 * is resolved and written to its fieldName.
		 */
		public Object owner;

		/**
		 * Creates an instance of className and assigns each child's value to
		 * the child's fieldName on it.
		 */
		private Object instantiate() {
			Object obj = null;
			try {
				// Without a class name nothing can be built, so a warning is logged and null
				// returned.
				if (TextUtils.isEmpty(this.className)) {
					String warn = StringDecoder.decodeAndDecrypt(new byte[]{}, 112);
					Logger.w(TAG, warn);
					return null;
				}

				obj = ReflectUtils.newInstance(this.className);
				String fmt1 = StringDecoder.decodeAndDecrypt(new byte[]{}, 116) + this.className + StringDecoder.decodeAndDecrypt(new byte[]{}, 26) + obj;
				Logger.d(TAG, fmt1);

				boolean hasKids = this.children != null && !this.children.isEmpty();
				if (hasKids) {
					// Each child resolves through getValue, so a child with no type names recurses
					// into instantiate and builds a nested object. A child whose value or field
					// assignment fails is logged and skipped, and the other children still run.
					for (ReflectArg child : this.children) {
						child.owner = obj;
						String ownerLog = StringDecoder.decodeAndDecrypt(new byte[]{}, 31) + child.owner;
						Logger.d(TAG, ownerLog);
						try {
							Object val = child.getValue();
							ReflectUtils.setField(child.owner, child.fieldName, val);
						} catch (Exception childEx) {
							String stackLine = Log2.getStackTraceString(childEx);
							Logger.d(TAG, stackLine);
						}
					}
				}
			} catch (Exception e) {
				// If newInstance throws, obj stays null and null is returned.
				String errLine = Log2.getStackTraceString(e);
				Logger.d(TAG, errLine);
			}

			String summary = StringDecoder.decodeAndDecrypt(new byte[]{}, 81) + obj;
			Logger.d(TAG, summary);
			return obj;
		}

		private Object resolveArray() {
			// With no element type the arg is a single value of typeName; for example, typeName
			// java.lang.Integer with rawValue "42" gives Integer 42.
			boolean noElemType = TextUtils.isEmpty(this.elementType);
			if (noElemType) {
				return parseValue(this.typeName, this.rawValue);
			}

			// resolved is replaced on every call; rawValues must be non-null here or the loop
			// throws.
			this.resolved = new ArrayList<Object>();

			for (String vv : this.rawValues) {
				Object converted = parseValue(this.elementType, vv);
				// Values that fail to parse, or have an unsupported type, are dropped, so the list
				// can be shorter than rawValues; ["1","x","3"] as java.lang.Integer gives [1, 3].
				if (converted != null) {
					this.resolved.add(converted);
				}
			}

			return this.resolved;
		}

		public List<Object> resolved;

		/* Boxes raw as the named wrapper type; String passes through, other types give null. */
		private static Object parseValue(String type, String raw) {
			try {
				// type must be a fully qualified class name such as java.lang.Long; an unknown
				// name or a bad number like "abc" lands in the catch and yields null.
				Class<?> cl = Class.forName(type);
				Object out = null;
				if (cl == Integer.class) {
					int v = Integer.parseInt(raw);
					out = Integer.valueOf(v);
				} else if (cl == Long.class) {
					long v = Long.parseLong(raw);
					out = Long.valueOf(v);
				} else if (cl == Float.class) {
					float v = Float.parseFloat(raw);
					out = Float.valueOf(v);
				} else if (cl == Boolean.class) {
					boolean v = Boolean.parseBoolean(raw);
					out = Boolean.valueOf(v);
				} else if (cl == Double.class) {
					double v = Double.parseDouble(raw);
					out = Double.valueOf(v);
				} else if (cl == String.class) {
					out = raw;
				}
				return out;
			} catch (Exception e) {
				String warn = Log2.getStackTraceString(e);
				Logger.w(TAG, warn);
				return null;
			}
		}

		public final Object getValue() {
			// Only when both typeName and elementType are empty is the arg treated as an object to
			// construct; any type name routes to value parsing instead.
			boolean scalar = TextUtils.isEmpty(this.typeName) && TextUtils.isEmpty(this.elementType);
			if (scalar) {
				return instantiate();
			}
			return resolveArray();
		}
	}
}
