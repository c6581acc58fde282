package app.binding.view;

import app.dialog.presenter.BaseBindingDialog;
import app.module.plugin.event.EventMarker;
import app.ui.density.ResourceHelper;
import ui.databinding.vub.VubLayoutBinding;

import android.view.View;
import android.widget.TextView;

import com.didi.drouter.annotation.Service;
import com.gallaren.treasure.R;

@Service(function = EventMarker.class)
public final class DetailViewBinder extends BaseBindingDialog<VubLayoutBinding> {

  public DetailViewBinder() {
    super(R.layout.vub);
  }

  @Override
  public String getMainText() {
    return ResourceHelper.INSTANCE.getString(R.string.oak);
  }

  @Override
  public String getSecondaryLinkText() {
    return ResourceHelper.INSTANCE.getString(R.string.u74);
  }

  @Override
  public TextView getContentView() {
    return getBinding().detailText;
  }

  @Override
  public TextView getTipView() {
    return getBinding().footerText;
  }

  @Override
  public String getFormatPattern() {
    return ResourceHelper.INSTANCE.getString(R.string.bvq);
  }

  @Override
  public View getCancelButton() {
    return getBinding().titleText;
  }

  @Override
  public View getConfirmButton() {
    return getBinding().contentLayout;
  }

  @Override
  public String getPrimaryLinkText() {
    return ResourceHelper.INSTANCE.getString(R.string.y65);
  }
}
