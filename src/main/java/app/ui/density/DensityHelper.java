package app.ui.density;

import app.core2.FragmentHelperKt;

/**
 * @description dp/px 辅助
 */
public final class DensityHelper {

    public static final DensityHelper INSTANCE = new DensityHelper();

    /**
     * 将 dp 转换为 px 整数
     */
    public final int dpToPx(float dp) {
        final float scale = FragmentHelperKt.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
