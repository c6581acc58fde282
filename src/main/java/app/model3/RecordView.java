package app.model3;

import app.crypt.strings.codec.impl.StringDecoder;

public class RecordView {
    private String title;
    private String url;

    public RecordView(Builder builder){
        this.title = Builder.titleOf(builder);
        this.url = Builder.urlOf(builder);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle(){
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return com.jni.strings.NativeStringDecoder.decodeString(new byte[]{-110, -27, 86, 13, 1, 60, -121, -118, -24, -51, 75, 122, 27, 97, 59, 76, 73, 39, -66, -32}, 114) + title +
            '\'' + StringDecoder.decodeAndDecrypt(new byte[]{52, -18, 96, -97, -14, -97, -50, -73, -61, 90, -59, -19, -25, -86, 68, -86, 2, -13, 5, 45}, 246) + url + '\'' +
            '}';
    }

    public static class Builder {
        private String title;
        private String url;

        public Builder withTitle(String val){
            title = val;
            return this;
        }

        public Builder withUrl(String val){
            url = val;
            return this;
        }

        public String getTitle(){
            return title;
        }

        public String getUrl(){
            return url;
        }

        public static String titleOf(Builder builder) {
            return builder.title;
        }

        public static String urlOf(Builder builder) {
            return builder.url;
        }
        public RecordView build(){
            return new RecordView(this);
        }
    }
}
