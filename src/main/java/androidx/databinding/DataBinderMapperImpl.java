package androidx.databinding;

import android.view.View;

import com.sollaria.module_base.R;
import com.sollaria.module_base.databinding.TopBarBindingImpl;

/**
 * The app's layout-to-binding map (normally generated), which DataBindingUtil creates by this
 * name. top_bar is the only data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_TOP_BAR = "layout/top_bar_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.top_bar) {
      Object tag = view.getTag();
      if (TAG_TOP_BAR.equals(tag)) {
        return new TopBarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for top_bar is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // top_bar has a single root, never a merge.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_TOP_BAR.equals(tag) ? R.layout.top_bar : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    switch (id) {
      case com.sollaria.module_base.BR._all:
        return "_all";
      case com.sollaria.module_base.BR.toolbarViewModel:
        return "toolbarViewModel";
      default:
        return null;
    }
  }
}
