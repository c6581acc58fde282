package app.binding.alt.listener;

public interface AltListener {

  void onEnter();

  void onExit();

  void onReset();

}
