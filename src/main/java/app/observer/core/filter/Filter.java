package app.observer.core.filter;

/**
 * @description: 过滤器
 */
public interface Filter<T> {
    /**
     * 判断目标T是否符合过滤器的条件
     * @param target 待判断的目标
     * @return boolean 如果目标符合条件，则返回true，否则返回false
     */
    boolean matches(T target);
}
