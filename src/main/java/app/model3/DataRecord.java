package app.model3;

import app.crypt.strings.codec.impl.StringDecoder;

public class DataRecord {
    private String owner;
    private String summary;
    private String version;
    private String status;
    private String author;
    private String category;
    private String location;
    private String label;

    public DataRecord(String label){
        this.label = label;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
    public DataRecord() {
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public String getVersion() {
        return version;
    }


    public void setVersion(String version) {
        this.version = version;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getStatus() {
        return status;
    }
    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }



    public String getSummary() {
        return summary;
    }

    public String getLocation() {
        return location;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCategory() {
        return category;
    }


    public void setLocation(String location) {
        this.location = location;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return com.jni.strings.NativeStringDecoder.decodeString(new byte[]{75, -66, 55, 74, -109, -43, 38, 22, -66, -40, 73, -96, -121, -24, -12, -72, -35, 5, -3, 50}, 137) +
            label + '\''+ com.jni.strings.NativeStringDecoder.decodeString(new byte[]{31, -97, 78, 17, -11, 36, 69, 85, 55, -60, 124, 28, -55, 33, -83, -62, 68, -8, -116, -118}, 198) +
            location + '\''+ StringDecoder.decodeAndDecrypt(new byte[]{-46, -62, -54, -106, 65, -38, -19, -38, -58, 71, -35, 27, -65, -81, 20, -17, 104, 83, -8, 87}, 116) +
            version + '\'' + StringDecoder.decodeAndDecrypt(new byte[]{88, -69, 45, 25, 112, -55, -21, -103, 63, -110, -59, -114, 115, -21, -32, -39, -63, -56, -117, -32, -21, 57, -119, -57, 48, 15, -118, 40, -60, -8, -64}, 23) + owner + '\'' +
            StringDecoder.decodeAndDecrypt(new byte[]{62, 84, 47, 28, -25, -43, 58, -39, -11, -95, -42, 85, -41, 122, -92, 37, 12, -94, -49, -128, -52, -104, 97, -88, -40, 101}, 152) + category + '\'' + StringDecoder.decodeAndDecrypt(new byte[]{21, -89, 123, 25, -77, -21}, 15) +
            status + '\'' + StringDecoder.decodeAndDecrypt(new byte[]{-95, -110, 50, -68, -53, -83, -1}, 117) + author + '\'' + StringDecoder.decodeAndDecrypt(new byte[]{21, -115, 76, -41, 74, 73, -37, 93, -38, 51, -78, -11, 45, 7, 51, -16, 126}, 244) +
            summary + '\'' + '}';
    }
}
