package app.config;

public interface ClickHandler {

    void onConfirm();

    void onDismiss();

}
