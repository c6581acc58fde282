/*
 * Holds one int set in a static block, so it isn't inlined into callers.
 */
package app.databinding5;

/**
 * 资源 id
 */
public final class ResourceId {
    public static final int RESOURCE_ID;

    static {
        RESOURCE_ID = 2131298246;
    }
}
