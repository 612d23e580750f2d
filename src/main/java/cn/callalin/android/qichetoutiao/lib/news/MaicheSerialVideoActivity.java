/*
 * Shows the videos of one car series. It reads serialId and serialName from the intent, titles the
 * page with the name, wires the back button to finish, and places a SerialVideoListFragment for
 * that series in the container.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.NoSaveStateBaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;

public class MaicheSerialVideoActivity extends NoSaveStateBaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutiao__activity_blank_with_title);
        long serialId = getIntent().getLongExtra("serialId", -1);
        // A missing serialId defaults to -1, so absent or negative ids show a toast and close the
        // page; the return stops the rest of setup.
        if (serialId < 0) {
            ToastUtils.showToast("车系id错误~");
            finish();
            return;
        }
        String serialName = getIntent().getStringExtra("serialName");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(serialName);
        findViewById(R.id.btn_left).setOnClickListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_for_fragment, SerialVideoListFragment.newInstance(serialId, serialName))
                .commitAllowingStateLoss();
    }

    @Override
    public String getStatName() {
        return "买车车系相关视频";
    }
}
