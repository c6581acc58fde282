package app.pay.order;

import app.crypt.strings.codec.impl.StringDecoder;
import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

public class PayParams {
    private int payType      = 0;
    private int payAttribute = -1;

    private String message   = "";
    private int         status     = 1;
    private int         count      = 0;
    private String      description                                                                                                                                                                                                 = "";
    private String      name       = "";
    private int         code       = -4;
    private String      title      = "";
    // code转义后的信息
    private String      subtitle                                                                                                                                                                                                    = "";
    private String      caption                                                                                                                                                                                                     = "";
    // 等级
    private int         level      = 0;
    private float       scale      = 1.0f;
    private float       ratio      = 0.0f;
    private String      header                                                                                                                                                                                                      = "";
    private String      footer                                                                                                                                                                                                      = "";
    private HashMap<String, String> extras     = new HashMap<>();  // 扩展字段

    public PayParams() {
    }

    public PayParams(HashMap<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (key == null || value == null) {
                continue;
            }

            // 已知字段写入对应属性，其余放入扩展字段
            if (key.equals(NativeStringDecoder.decode(new byte[]{}, 223))) {
                setLevel(Integer.parseInt(value));
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 73))) {
                setScale(Float.parseFloat(value));
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 40))) {
                setRatio(Float.parseFloat(value));
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 145))) {
                setStatus(Integer.parseInt(value));
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 233))) {
                setCount(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 171))) {
                setDescription(value);
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 23))) {
                setName(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 52))) {
                setCode(Integer.parseInt(value));
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 148))) {
                setTitle(value);
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 77))) {
                setSubtitle(value);
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 90))) {
                setCaption(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 128))) {
                setHeader(value);
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 251))) {
                setFooter(value);
            } else if (key.equals(NativeStringDecoder.decode(new byte[]{}, 142))) {
                setMessage(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 225))) {
                setPayType(Integer.parseInt(value));
            } else {
                putExtra(key, value);
            }
        }
    }

    public static HashMap<String, String> toMap(PayParams payParams) {
        HashMap<String, String> ret = new HashMap<String, String>() {
            {
                put(NativeStringDecoder.decode(new byte[]{}, 175), String.valueOf(payParams.getStatus()));
                put(StringDecoder.decode(new byte[]{}, 190), String.valueOf(payParams.getPayType()));
                put(StringDecoder.decode(new byte[]{}, 212), String.valueOf(payParams.getPayAttribute()));
                put(NativeStringDecoder.decode(new byte[]{}, 24), String.valueOf(payParams.getMessage()));
                put(StringDecoder.decode(new byte[]{}, 50), String.valueOf(payParams.getCount()));
                put(StringDecoder.decode(new byte[]{}, 172), String.valueOf(payParams.getDescription()));
                put(NativeStringDecoder.decode(new byte[]{}, 7), payParams.getName());
                put(StringDecoder.decode(new byte[]{}, 36), String.valueOf(payParams.getCode()));
                put(NativeStringDecoder.decode(new byte[]{}, 114), payParams.getTitle());
                put(StringDecoder.decode(new byte[]{}, 142), String.valueOf(payParams.getSubtitle()));
                put(StringDecoder.decode(new byte[]{}, 240), payParams.getCaption());
                put(StringDecoder.decode(new byte[]{}, 134), String.valueOf(payParams.getLevel()));
                put(NativeStringDecoder.decode(new byte[]{}, 85), String.valueOf(payParams.getRatio()));
                put(StringDecoder.decode(new byte[]{}, 146), String.valueOf(payParams.getScale()));
                put(NativeStringDecoder.decode(new byte[]{}, 252), payParams.getHeader());
                put(StringDecoder.decode(new byte[]{}, 104), payParams.getFooter());
            }
        };
        for (Map.Entry<String, String> entry : payParams.getExtras().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && !key.equals("") && value != null) {
                ret.put(key, value);
            }
        }
        return ret;
    }

    public void applyPayInfo(BasePayAgent basePayAgent) {
        this.payType = basePayAgent.getPayType();
        this.payAttribute = basePayAgent.getPayAttribute();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption == null ? "" : caption;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayAttribute() {
        return payAttribute;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
        // -1、-2、-3 同时更新对应的提示文本，其余值不改动
        switch (code) {
            case -1:
                this.subtitle = NativeStringDecoder.decode(new byte[]{}, 122);
                break;
            case -2:
                this.subtitle = StringDecoder.decode(new byte[]{}, 4);
                break;
            case -3:
                this.subtitle = NativeStringDecoder.decode(new byte[]{}, 30);
                break;
            default:
                break;
        }
    }
}
