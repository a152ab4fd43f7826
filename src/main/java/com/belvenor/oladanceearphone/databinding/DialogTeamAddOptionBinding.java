/*
 * Wraps the views of the dialog_team_add_option layout in typed fields so dialog code can reach
 * them without doing its own lookups. The usual path is inflate, which builds the tree from the
 * layout and passes its root to bind. bind can also take a tree that was inflated elsewhere. bind
 * resolves eleven child views in a fixed order and either returns a binding with every field set
 * or throws, so no field of a returned instance is null. The container field and the root are the
 * same LinearLayout object.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RView;

public final class DialogTeamAddOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView. bind takes it from the root with a cast, not with an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RView divider1;

  @NonNull
  public final RView divider2;

  @NonNull
  public final RView divider3;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layoutItem2;

  @NonNull
  public final LinearLayout layoutItem3;

  @NonNull
  public final LinearLayout layoutItem4;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private DialogTeamAddOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RView divider1, @NonNull RView divider2,
      @NonNull RView divider3, @NonNull LinearLayout layoutItem1, @NonNull LinearLayout layoutItem2,
      @NonNull LinearLayout layoutItem3, @NonNull LinearLayout layoutItem4,
      @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvItem3,
      @NonNull TextView tvItem4) {
    this.rootView = rootView;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamAddOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent passed but attachment off, so the root gets layout params that suit
   * the parent, then adds it by hand when asked. Passing attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static DialogTeamAddOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_team_add_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamAddOptionBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before it searches, so when a view is absent the block exits with id
    // naming it. For example, if divider_1 and divider_2 are found but divider_3 is not, the
    // exception names divider_3 and none of the later views are searched.
    missingId: {
      id = R.id.divider_1;
      // findChildViewById searches the root's descendants, not the root itself.
      RView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      RView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      RView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.layout_item1;
      LinearLayout layoutItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem1 == null) {
        break missingId;
      }

      id = R.id.layout_item2;
      LinearLayout layoutItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem2 == null) {
        break missingId;
      }

      id = R.id.layout_item3;
      LinearLayout layoutItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem3 == null) {
        break missingId;
      }

      id = R.id.layout_item4;
      LinearLayout layoutItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem4 == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_item4;
      TextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      return new DialogTeamAddOptionBinding((LinearLayout) rootView, container, divider1, divider2,
          divider3, layoutItem1, layoutItem2, layoutItem3, layoutItem4, tvItem1, tvItem2, tvItem3,
          tvItem4);
    }
    // Turns the numeric ID into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
