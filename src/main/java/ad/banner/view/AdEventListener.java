/*
 * Callback contract for an ad's click and close events, one method each.
 */
package ad.banner.view;

public interface AdEventListener {
    public void onClicked();
    public void onClosed();


}
