/*
 * Abstract data-binding class for a layout whose only exposed view is a RecyclerView list.
 */
package app.service.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {
   @NonNull
   public final RecyclerView itemList;

   /**
    * Forwards the first three arguments to ViewDataBinding and keeps the list view in a final
    * field.
    */
   public ItemListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView itemList, TextView placeholder) {
      super(bindingComponent, root, localFieldCount);
      this.itemList = itemList;
   }
}
