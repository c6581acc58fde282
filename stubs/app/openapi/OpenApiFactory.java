/*
 * Stand-in for the WeChat open SDK's factory of its API object (under the name the first commit gives it).
 */
package app.openapi;

import android.content.Context;

public class OpenApiFactory {
    public static OpenApi create(Context context, String appId) {
        return new OpenApi();
    }
}
