/*
 * Hosts AvatarWidgetFragment. It copies the user id, avatar URL and launch-user-center flag from
 * the launching intent into the fragment's arguments under the same keys.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.callalin.android.jifen.lib.BaseJifenActivity;
import cn.callalin.android.jifen.lib.R;

public class JifenAvatarWidgetActivity extends BaseJifenActivity {

  private String userID;
  private String avatarUrl;
  private String launchUserCenter;

  @Override
  public String getStatName() {
    return getString(R.string.jifen__avatar_widget);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.jifen__avatar_widget_activity);

    if (getIntent() != null) {
      userID = getIntent().getStringExtra("extra_user_id");
      avatarUrl = getIntent().getStringExtra("extra_avatar_url");
      launchUserCenter = getIntent().getStringExtra("extra_launch_user_center");
    }

    // On a restore, the fragment manager brings back the existing fragment, so adding another
    // would stack a second copy. The extras are still read into fields before this check.
    if (savedInstanceState != null) {
      return;
    }
    final Fragment fragment = new AvatarWidgetFragment();
    final Bundle args = new Bundle();
    args.putString("extra_user_id", userID);
    args.putString("extra_avatar_url", avatarUrl);
    args.putString("extra_launch_user_center", launchUserCenter);
    fragment.setArguments(args);
    // commitAllowingStateLoss lets the add go through even after state has been saved.
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment)
        .commitAllowingStateLoss();

  }
}
