/*
 * Lists the holders of one role on a tag and offers an apply button. onCreate reads the role and
 * the serialized tag detail from the intent, builds the list from the tag's leader or its
 * managers, and hides the apply button when the signed-in user already appears there. It then runs
 * LoadManagersRunnable, which refetches the role's users. Through UpdateFollowStatusRunnable,
 * updateFollowStatus then copies fresh follow states into the adapter's items, matched by user id.
 */
package cn.callalin.android.saturn.owners.role;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.owners.common.SaturnBaseActivity;
import cn.callalin.android.saturn.owners.role.adapter.RoleListAdapter;
import cn.callalin.android.saturn.owners.role.model.SimpleUserDataWrap;
import cn.callalin.android.saturn.owners.role.utils.OpenManager;
import cn.callalin.android.saturn.sdk.data.TalentCardJsonData;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;
import cn.callalin.android.saturn.support.stat.EventStatistics;

import java.util.ArrayList;
import java.util.List;

public class RoleListActivity extends SaturnBaseActivity {
    /**
     * Tag detail passed in the intent; LoadManagersRunnable also reads it for the tag id.
     */
    TagDetailJsonData data;
    int role;
    private RecyclerView view;

    /**
     * Matches each shown item against every fetched user by user id, so a later duplicate in the
     * result overwrites an earlier one, and items with no match keep their status. The adapter is
     * refreshed only when some follow status actually differed.
     */
    final void updateFollowStatus(List<UserSimpleJsonData> result) {
        RoleListAdapter adapter = (RoleListAdapter) view.getAdapter();
        // With no adapter or no items, there is nothing to match against.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }

        List<SimpleUserDataWrap> data = adapter.getData();

        boolean changed = false;
        for (SimpleUserDataWrap item : data) {
            for (UserSimpleJsonData item2 : result) {
                if (item.data.getUserId().equals(item2.getUserId())) {
                    if (item2.getFollowStatus() != item.data.getFollowStatus()) {
                        item.data.setFollowStatus(item2.getFollowStatus());
                        changed = true;
                    }
                }
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    final String getName() {
        return isHuizhang() ? "会长" : "副会长";
    }

    private boolean isHuizhang() {
        return role == OpenManager.Role.huizhang.getValue();
    }

    private void setupList() {
        List<SimpleUserDataWrap> list = new ArrayList<SimpleUserDataWrap>();
        // The huizhang role shows a single leader row marked last; any other role shows one row
        // per manager, with isLast set only on the final row, e.g. three managers give isLast
        // false, false, true.
        if (isHuizhang()) {
            SimpleUserDataWrap wrap = new SimpleUserDataWrap();
            wrap.isLast = true;
            wrap.role = role;
            wrap.roleStat = getName();

            wrap.data = data.getDarenSimple().getLeader();
            list.add(wrap);
        } else {
            List<UserSimpleJsonData> managers = data.getDarenSimple().getManagers();
            for (int i = 0; i < managers.size(); i++) {
                SimpleUserDataWrap wrap = new SimpleUserDataWrap();
                wrap.isLast = i == managers.size() - 1;
                wrap.data = managers.get(i);
                wrap.role = role;
                wrap.roleStat = getName();

                list.add(wrap);
            }
        }

        // The list uses a vertical linear layout, and the adapter receives the built list, which
        // updateFollowStatus later edits in place.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(manager);
        view.setAdapter(new RoleListAdapter(list));
    }

    private void loadManagers() {
        CallalinConfig.execute(new LoadManagersRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        role = getIntent().getIntExtra("role", -1);
        data = (TagDetailJsonData) getIntent().getSerializableExtra("data");
        // Without the tag detail the screen closes at once, view stays unset, and loadManagers is
        // never reached.
        if (data == null) {
            finish();
            ToastUtils.showToast("数据发生错误~");
            return;
        }
        setContentView(R.layout.saturn__activity_role_list);
        findViewById(R.id.goback).setOnClickListener(new ListGoBackClickListener(this));
        view = (RecyclerView) findViewById(R.id.content);
        ((TextView) findViewById(R.id.title)).setText(getName());
        TextView apply = (TextView) findViewById(R.id.apply);
        apply.setOnClickListener(new ApplyClickListener(this));
        apply.setText("申请成为" + getName());

        setupList();
        EventStatistics.onPageStart("标签详情页-列表页");

        // Only a signed-in user can be matched against the role holders; the comparison uses
        // getCallalinId against each user id.
        AuthUser token = AccountManager.getInstance().getCurrentUser();
        if (token != null) {
            TalentCardJsonData darens = data.getDarenSimple();
            // For huizhang the user is compared with the leader only; for other roles the managers
            // list is searched.
            boolean isDaren = isHuizhang() ? darens.getLeader().getUserId().equals(token.getCallalinId()) : isUserInList(darens.getManagers(), token);

            if (isDaren) {
                apply.setVisibility(View.GONE);
            }
        }

        // Runs after setupList so that the refetched follow states have an adapter to update.
        loadManagers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventStatistics.onPageEnd("标签详情页-列表页", getName());
    }

    public static void start(int role, TagDetailJsonData data) {
        ContextWrapper activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            activity = CallalinConfig.getContext();
        }
        Intent intent = new Intent(activity, RoleListActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("data", data);
        // Same launch rule as ApplyActivityLauncher: a non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);
    }

    /**
     * Linear search by user id; an empty list returns false.
     */
    private boolean isUserInList(List<UserSimpleJsonData> list, AuthUser user) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (UserSimpleJsonData item : list) {
            if (item.getUserId().equals(user.getCallalinId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getStatName() {
        return "会长副会长列表页面";
    }
}
