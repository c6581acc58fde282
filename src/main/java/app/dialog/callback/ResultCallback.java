package app.dialog.callback;

public interface ResultCallback {
    /**
     * 结果回调
     *
     * @param success 是否成功
     * @param message 结果信息
     */
    void onResult(boolean success, String message);
}
