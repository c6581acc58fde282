/*
 * Holds one layout resource id, assigned in a static initializer so that it is not inlined into
 * callers as a compile-time constant.
 */
package ad.ids;

/**
 * 布局id
 *
 */
public final class ResIds {

  public static final int adLayoutId;

  static {
    adLayoutId = 2131493181;
  }
}
