/*
 * Abstract data-binding class for a progress item layout. It exposes a vertical progress view and
 * two text views, which a subclass supplies through the constructor so callers can reach them
 * directly.
 */
package app.progress.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selradex.widget.progress.VerticalProgressView;

public abstract class ProgressItemBinding extends ViewDataBinding {
   @NonNull
   public final VerticalProgressView progressView;
   @NonNull
   public final TextView labelText;
   @NonNull
   public final TextView valueText;

   /**
    * Hands the binding component, root view and local field count to ViewDataBinding, then keeps
    * the three views in final fields.
    */
   public ProgressItemBinding(Object bindingComponent, View root, int localFieldCount, VerticalProgressView progressView, TextView labelText, TextView valueText) {
      super(bindingComponent, root, localFieldCount);
      this.progressView = progressView;
      this.labelText = labelText;
      this.valueText = valueText;
   }
}
