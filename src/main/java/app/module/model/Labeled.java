package app.module.model;

/**
 * 提供 ID 与展示名称
 */
public interface Labeled {
    /** 唯一标识 */
    Object getId();
    /** 展示名称 */
    String getLabel();
}
