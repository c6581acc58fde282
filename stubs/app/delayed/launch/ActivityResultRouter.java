/*
 * Stand-in for the WeChat layer's handler of WeChat's answers (part of the layer that
 * app.delayed.launch.MiniProgramManager stands in for), which the app's WeChat entry DeepLinkRouter hands
 * to the open API with each intent. With no WeChat no answer comes, so it has nothing to handle.
 */
package app.delayed.launch;

public class ActivityResultRouter {
}
