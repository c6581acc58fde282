/*
 * Operations a host uses to show, click, close and observe an ad view.
 */
package ad.view.base;

import ad.banner.view.AdHost;

public interface AdViewContract {

    void setOnCloseListener(CloseListener listener);

    void closeAd();

    void onClick();

    void showAd(AdHost adHost);
}
