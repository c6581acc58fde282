/*
 * Abstract data-binding class exposing a single title TextView from its layout.
 */
package app.timer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
   @NonNull
   public final TextView titleText;

   /**
    * Hands the base arguments to ViewDataBinding, then keeps the title view.
    */
   public TitleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
   }
}
