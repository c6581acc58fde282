package app.pay.order;

public class DelayedReportTask implements Runnable {
    public final String val$text;

    public DelayedReportTask(BasePayAgent basePayAgent, String str2) {
        val$text = str2;
    }

    @Override
    public void run() {
        PaymentManager.getInstance().retryQueryStatus(val$text, new ReportCallback(this));
    }
}
