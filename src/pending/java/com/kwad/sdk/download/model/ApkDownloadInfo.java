/*
 * Serializable record describing one downloadable APK: its package, checksum, file name, URL,
 * version, ids and install flags. Two records are equal when package name, app id and version
 * agree, and hashCode builds its value from those same three fields. isValid requires four of the
 * string fields to be non-empty.
 */
package com.kwad.sdk.download.model;

import app.crypt.strings.runtime.impl.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.JsonModel;
import com.kwad.sdk.utils.StringUtils;

@KsJson
public class ApkDownloadInfo extends JsonModel {
    public String packageName;
    public String fileMd5;
    public String fileName;
    public long downloadId;
    public String packageUrl;
    public String version;
    public String appId;
    public int loadType;
    public int packageType;
    public boolean installable;

    public final long getDownloadId() {
        return downloadId;
    }

    public final void setDownloadId(final long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || this.getClass() != o.getClass()) {
            return false;
        } else {
            final ApkDownloadInfo other = (ApkDownloadInfo) o;
            // downloadId, URL, checksum and flags are ignored, so records for the same package,
            // app and version compare equal even across different downloads.
            return StringUtils.isEquals(this.packageName, other.packageName)
                    && StringUtils.isEquals(this.appId, other.appId)
                    && StringUtils.isEquals(this.version, other.version);
        }
    }

    @Override
    public int hashCode() {
        // Joins the three equality fields with fixed strings between them. A null field is
        // appended as the text null, so the builder is empty only when every piece is an empty
        // string.
        StringBuilder builder = new StringBuilder();
        builder.append(this.packageName);
        builder.append(NativeStringDecoder.decode(new byte[]{}, 4));
        builder.append(this.appId);
        builder.append(NativeStringDecoder.decode(new byte[]{}, 157));
        builder.append(this.version);
        return TextUtils.isEmpty(builder.toString())
                ? super.hashCode()
                : builder.toString().hashCode();
    }

    public final boolean isValid() {
        // fileName, appId and the numeric and boolean fields are not required.
        return !TextUtils.isEmpty(this.packageName) && !TextUtils.isEmpty(this.packageUrl) && !TextUtils.isEmpty(this.version) && !TextUtils.isEmpty(this.fileMd5);
    }

    @Override
    @NonNull
    public String toString() {
        // Lists every field, closes each string value with a quote and closes the whole text with
        // a brace.
        return NativeStringDecoder.decode(new byte[]{}, 229)
                + this.packageName
                + '\''
                + StringDecoder.decode(new byte[]{}, 191)
                + this.fileMd5
                + '\''
                + StringDecoder.decode(new byte[]{}, 234)
                + this.fileName
                + '\''
                + StringDecoder.decode(new byte[]{}, 137)
                + this.downloadId
                + StringDecoder.decode(new byte[]{}, 36)
                + this.packageUrl
                + '\''
                + NativeStringDecoder.decode(new byte[]{}, 88)
                + this.version
                + '\''
                + StringDecoder.decode(new byte[]{}, 131)
                + this.appId
                + '\''
                + NativeStringDecoder.decode(new byte[]{}, 83)
                + this.loadType
                + NativeStringDecoder.decode(new byte[]{}, 5)
                + this.packageType
                + NativeStringDecoder.decode(new byte[]{}, 17)
                + this.installable
                + '}';
    }
}
