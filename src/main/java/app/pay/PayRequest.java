/*
 * Carries the outcome and settings of one payment and is built through the nested Builder. The
 * Builder's setters fill its fields in any order, build() hands the builder to the PayRequest
 * constructor, and the constructor copies each field through Builder's static accessors.
 * PayRequest has no setters. Fields never set on the builder keep Java defaults: false, 0 or null.
 */
package app.pay;

import java.util.Map;

public class PayRequest {

    private boolean success;
    private boolean testMode;
    private String orderId;
    private int timeoutSeconds;
    private Map<String, String> extras;
    private String returnUrl;

    /**
     * Fields are read once, here, so changing the builder afterwards does not affect this
     * instance. The one exception is that the extras map is shared.
     */
    public PayRequest(Builder builder) {
        success = Builder.isSuccess(builder);
        testMode = Builder.isTestMode(builder);
        orderId = Builder.getOrderId(builder);
        timeoutSeconds = Builder.getTimeoutSeconds(builder);
        // The map is stored by reference, not copied. Later changes to the map given to setResult
        // show through getExtras.
        extras = Builder.getExtras(builder);
        returnUrl = Builder.getReturnUrl(builder);
    }

    public boolean isSuccess(){
        return success;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getTimeoutSeconds(){
        return timeoutSeconds;
    }

    public String getOrderId(){
        return orderId;
    }

    public String getReturnUrl(){
        return returnUrl;
    }

    public boolean isTestMode(){
        return testMode;
    }

    public static class Builder {
        private boolean success;
        private boolean testMode;
        private String orderId;
        private int timeoutSeconds;
        private Map<String, String> extras;
        private String returnUrl;

        public static String getReturnUrl(Builder builder) {
            return builder.returnUrl;
        }

        public static int getTimeoutSeconds(Builder builder) {
            return builder.timeoutSeconds;
        }

        public static boolean isSuccess(Builder builder) {
            return builder.success;
        }

        public static boolean isTestMode(Builder builder) {
            return builder.testMode;
        }

        public static String getOrderId(Builder builder) {
            return builder.orderId;
        }

        /**
         * Returns a raw Map, so the assignment in the constructor is an unchecked conversion to
         * Map<String, String>.
         */
        public static Map getExtras(Builder builder) {
            return builder.extras;
        }

        /**
         * Each call creates a new PayRequest from the builder's current values, so one builder can
         * produce several requests.
         */
        public PayRequest build() {
            return new PayRequest(this);
        }

        public Builder setTimeoutSeconds(int timeoutSeconds){
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }
        public Builder setOrderId(String orderId){
            this.orderId = orderId;
            return this;
        }
        public Builder setSuccess(boolean success){
            this.success = success;
            return this;
        }
        public Builder setReturnUrl(String returnUrl){
            this.returnUrl = returnUrl;
            return this;
        }
        public Builder setTestMode(boolean testMode){
            this.testMode = testMode;
            return this;
        }
        /**
         * This is the only way to fill extras, despite the name that differs from getExtras.
         */
        public Builder setResult(Map<String, String> map){
            extras = map;
            return this;
        }
    }
}
