/*
 * Two callbacks that receive result values for app launches and mini program launches.
 */
package app.agent;

public interface MiniProgramListener {
    void onLaunchAppResult(String str, int i, String str2, String str3);

    void onLaunchMiniProgramResult(int i, String str, String str2);
}
