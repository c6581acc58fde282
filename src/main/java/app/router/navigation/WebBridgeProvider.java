/*
 * ARouter provider that creates a WebBridge for each web type string; its declared exception is
 * unchecked.
 */
package app.router.navigation;

import android.content.res.Resources;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WebBridgeProvider extends IProvider {

    WebBridge createBridge(String webType) throws Resources.NotFoundException;
}
