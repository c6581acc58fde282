package app.model3;

import app.crypt.strings.codec.impl.StringDecoder;

public class ExtendedRecord {
    private int priority= -1;
    private String host;
    private String path;
    private String query;
    private boolean enabled = false;

    public ExtendedRecord(RecordBuilder builder){
        this.priority = RecordBuilder.priorityOf(builder);
        this.host = RecordBuilder.hostOf(builder);
        this.enabled = RecordBuilder.isEnabledOf(builder);
        this.path = RecordBuilder.pathOf(builder);
        this.query = RecordBuilder.queryOf(builder);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPriority() {
        return priority;
    }

    public String getHost() {
        return host;
    }

    public String getQuery() {
        return query;
    }

    public String getPath() {
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return com.jni.strings.NativeStringDecoder.decodeString(new byte[]{-79, -79, 75, -28, -6, 22, -86, 105, -2, 93, -23, 72, -65, -14, -82, 39, 26, -34, -41, 80}, 34) + priority +

            StringDecoder.decodeAndDecrypt(new byte[]{96, -111, -109, -100, 121, -28, -124, 71, 21, -11, -23, 56, -4, -21, 16, -24, -38, -15, 47, -100}, 21) + host + '\''

            + StringDecoder.decodeAndDecrypt(new byte[]{-45, 106, 77, 78, 84, 120, 63, 94, -37, 30, -88, -100, 99, 31, 73, -90, -30, -127, -76, 73}, 22) + enabled

            + StringDecoder.decodeAndDecrypt(new byte[]{98, 58, -108, -117, 88, -54, 110, 80, 45, -114, -9, -107, -99, -125, 14, -17, -41, 103, 9, -78}, 2) + path + '\''

            + StringDecoder.decodeAndDecrypt(new byte[]{-41, 124, -6, 87, 74, 26, 49, -122, -106, -93, 48, -54, -11, 60, 68, -45, -35, -125, 52, -56}, 134) + query + '\'' + '}';
    }

    public static class RecordBuilder {
        private int priority= -1;
        private String host;
        private String path;
        private String query;
        private boolean enabled = false;

        public RecordBuilder withPriority(int val){
            priority = val;
            return this;
        }

        public RecordBuilder withHost(String val){
            host = val;
            return this;
        }

        public RecordBuilder withPath(String val){
            path = val;
            return this;
        }

        public RecordBuilder withQuery(String val){
            query = val;
            return this;
        }

        public RecordBuilder withEnabled(boolean val){
            enabled = val;
            return this;
        }

        public ExtendedRecord build(){
            return new ExtendedRecord(this);
        }

        public int getPriority(){
            return priority;
        }

        public String getHost() {
            return host;
        }

        public String getPath() {
            return path;
        }

        public String getQuery() {
            return query;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public static String hostOf(RecordBuilder builder) {
            return builder.host;
        }

        public static int priorityOf(RecordBuilder builder) {
            return builder.priority;
        }

        public static String pathOf(RecordBuilder builder) {
            return builder.path;
        }

        public static boolean isEnabledOf(RecordBuilder builder) {
            return builder.enabled;
        }

        public static String queryOf(RecordBuilder builder) {
            return builder.query;
        }
    }
}
