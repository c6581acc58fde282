/*
 * Abstract data binding base for a layout with a histogram view; its constructor forwards the
 * component, root and field count to ViewDataBinding.
 */
package app.ui.histogram.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selradex.widget.chart.HistogramView;

public abstract class HistogramBinding extends ViewDataBinding {
    public HistogramBinding(Object component, View root, int localFields, HistogramView histogramView) {
        super(component, root, localFields);
    }
}
