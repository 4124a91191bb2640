/*
 * Binds twelve views of a MainActivity to its fields by resource id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup fails with an exception naming the field when the id is missing or the
 * view has another type. unbind may run only once: it drops its own reference first, then nulls
 * every field it set, and a second call throws.
 */
package deals.coupons.promo.seprate.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import deals.coupons.promo.R;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity_ViewBinding  implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewWallPager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.enableDarkModeSwitch = Utils.findRequiredViewAsType(source, R.id.enableDarkModeSwitch, "field 'enableDarkModeSwitch'", Switch.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", LinearLayout.class);
    target.ivCross = Utils.findRequiredViewAsType(source, R.id.ivCross, "field 'ivCross'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.adItemContainer = Utils.findRequiredViewAsType(source, R.id.adItemContainer, "field 'adItemContainer'", LinearLayout.class);
    target.adItem = Utils.findRequiredViewAsType(source, R.id.adItem, "field 'adItem'", TextView.class);
    target.searchPreferenceLayout = Utils.findRequiredViewAsType(source, R.id.searchPreferenceLayout, "field 'searchPreferenceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    // Nulls each bound field so the activity stops holding views from this layout. Code that reads
    // these fields after unbind must bind again first.
    target.viewPager = null;
    target.circleIndicator = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.mDrawerLayout = null;
    target.enableDarkModeSwitch = null;
    target.rate = null;
    target.ivCross = null;
    target.etSearch = null;
    target.adItemContainer = null;
    target.adItem = null;
    target.searchPreferenceLayout = null;
  }
}
