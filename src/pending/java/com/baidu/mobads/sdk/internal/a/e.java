/*
 * Wraps an object of type c built from an IAdInterListener. Each of its calls forwards a fixed
 * command string, plus any arguments, to that object. The calls cover a Bundle, a Context, an
 * inflater/container/Bundle triple, or no arguments. The getters and setTarget of interface a
 * delegate straight to the same field, while handleEvent answers null. a(IAdInterListener) must
 * first run with a non-null delegator; otherwise the field stays null and every other call throws
 * NullPointerException.
 */
package com.baidu.mobads.sdk.internal.a;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.IAdInterListener;

import java.util.Map;

public class e implements a{

    private c a;
    public e() {
    }

    public void a(IAdInterListener delegator) {
        if (delegator != null) {
            // A null delegator skips this, leaving any earlier field value in place; this wrapper
            // itself is passed along with the delegator.
            this.a = c.a(delegator, this);
        }
    }

    public void b(@Nullable Bundle bundle) {
        this.a.a(NativeStringDecoder.decodeString(new byte[]{}, 133), bundle);
    }

    public void c() {
        this.a.a(StringDecoder.decodeAndDecrypt(new byte[]{}, 169));
    }

    public void d() {
        this.a.a(StringDecoder.decodeAndDecrypt(new byte[]{}, 73));
    }

    public void e() {
        this.a.a(NativeStringDecoder.decodeString(new byte[]{}, 139));
    }

    public void f() {
        this.a.a(StringDecoder.decodeAndDecrypt(new byte[]{}, 191));
    }

    public void g() {
        this.a.a(StringDecoder.decodeAndDecrypt(new byte[]{}, 192));
    }

    @Override
    public int getCode() {
        return this.a.getCode();
    }

    @Override
    public Map<String, Object> getData() {
        return this.a.getData();
    }

    @Override
    @NonNull
    public IAdInterListener getDelegator() {
        return this.a.getDelegator();
    }

    @Override
    public String getMessage() {
        return this.a.getMessage();
    }

    @Override
    public Object getTarget() {
        return this.a.getTarget();
    }

    @Override
    public String getType() {
        return this.a.getType();
    }

    @Override
    public void setTarget(Object target) {
        this.a.setTarget(target);
    }

    @Override
    public Object handleEvent(String type, String message, Object[] objects) {
        // Returns null for every input; no event is handled here.
        return null;
    }

    public void a(Context context) {
        this.a.a(StringDecoder.decodeAndDecrypt(new byte[]{}, 67), context);
    }

    public void b() {
        this.a.a(StringDecoder.decodeAndDecrypt(new byte[]{}, 49));
    }

    /**
     * Takes the same argument type as b(Bundle) but forwards a different command string, so the
     * two are not interchangeable.
     */
    public void a(@Nullable Bundle outState) {
        this.a.a(StringDecoder.decodeAndDecrypt(new byte[]{}, 96), outState);
    }

    @Nullable
    public View a(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Object returnValue = this.a.a(NativeStringDecoder.decodeString(new byte[]{}, 147), inflater, container, savedInstanceState);
        // The forwarded call's result is used only when it is a View; anything else, including
        // null, gives null.
        return returnValue instanceof View ? (View)returnValue : null;
    }

    public void a() {
        this.a.a(NativeStringDecoder.decodeString(new byte[]{}, 239));
    }
}
