package app.route.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Provider for opening URLs.
 */
public interface UrlProvider extends IProvider {
    void openUrl(String url);
}
