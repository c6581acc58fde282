package app.module.model;

/**
 * 类型字段
 */
public interface Typed {
    /** 类型编码 */
    int getType();
}
