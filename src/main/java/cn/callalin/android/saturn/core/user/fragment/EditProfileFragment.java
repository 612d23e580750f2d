/*
 * Profile editing screen for the signed-in user. onCreate reads the hide bitmask and the current
 * user. afterViews wires each line to this listener and starts a profile refresh, and onResume
 * reloads the car verification state and the car count. A line click opens an editor activity or
 * dialog under a request code; onActivityResult writes the returned value into user, redraws
 * through updateViews, and for description and city submits only that field, with a runnable that
 * restores the old value on failure. The avatar goes through capture or pick, then clip, then
 * upload, and helper runnables and listeners in this package share the package-private fields.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.Gender;
import cn.callalin.android.account.api.data.UpdateUserInfo;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.annotation.AfterViews;
import cn.callalin.android.core.annotation.Click;
import cn.callalin.android.core.annotation.ContentView;
import cn.callalin.android.core.annotation.ViewById;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.core.utils.PermissionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.user.activity.EditNicknameActivity;
import cn.callalin.android.saturn.core.user.request.UserAvatarRepository;
import cn.callalin.android.saturn.core.user.event.UserInfoChange;
import cn.callalin.android.saturn.core.user.event.UserInfoEventBus;
import cn.callalin.android.saturn.core.user.clip.ClipImageHelper;
import cn.callalin.android.saturn.core.user.edit.EditUserInfoLineListener;
import cn.callalin.android.saturn.core.user.edit.EditUserInfoLineView;
import cn.callalin.android.saturn.core.user.dialog.DialogFactory;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.DialogUtils;
import cn.callalin.android.saturn.platform.SaturnManager;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.saturn.owners.goodattopic.GoodAtTopicActivity;
import cn.callalin.android.selectcity.SelectCityStartupActivity;

import java.io.File;

@ContentView(resName = "user__edit_profile")
public class EditProfileFragment extends StatFragment
        implements EditUserInfoLineListener {
    @ViewById(resName = "user__default_avatar")
    ImageView userAvatar;

    @ViewById(resName = "edit_nickname")
    EditUserInfoLineView nicknameLine;

    @ViewById(resName = "edit_gender")
    EditUserInfoLineView genderLine;

    @ViewById(resName = "edit_area")
    EditUserInfoLineView areaLine;

    @ViewById(resName = "edit_desc")
    EditUserInfoLineView descView;

    @ViewById(resName = "edit_adept_topic")
    EditUserInfoLineView adeptTopicView;

    EditUserInfoLineView carVerifyItem;

    private EditUserInfoLineView accountSafeLine;

    @ViewById
    private LinearLayout lineContainer;

    @ViewById(resName = "user_avatar_line")
    private View userAvaterLine;

    @ViewById(resName = "user_avatar_line_divider")
    private View userAvatarDivider;
    /**
     * Lines keyed by request code; onActivityResult forwards codes it does not match to the line's
     * own listener, and doUpdateUserInfo calls onLineShow on each entry.
     */
    private SparseArray<EditUserInfoLineView> lineViews = new SparseArray<>();

    /**
     * Bitmask of lines to hide, read in initItemType and applied in applyItemVisibility; 0 or a
     * negative value hides nothing.
     */
    private int itemType = 0;
    AuthUser user;
    /**
     * Set by the avatar source dialog or by the clip screen's cancel result, and passed to the
     * clip screen so that a cancel can restart the same source.
     */
    String photoAction;
    /**
     * Clipped avatar; while this file exists on disk, UpdateProfileViewsTask shows it instead of
     * the user's avatar URL.
     */
    File avatarFile;
    /**
     * Set by LoadCarCountTask only after a non-null response, so loadCarCount retries on each
     * resume until one load succeeds.
     */
    boolean countLoaded = false;

    private void uploadAvatar() {
        // Without a signed-in user there is no one to upload for, so nothing is started.
        if (this.user == null) return;

        CallalinConfig.execute(new AvatarUploadRunnable(this));
    }

    private void loadCarCount() {
        if (this.countLoaded) {
            return;
        }
        CallalinConfig.execute(new LoadCarCountTask(this));
    }

    private void loadUserProfile() {
        CallalinConfig.execute(new RefreshUserRunnable(this));
    }

    private void initItemType() {
        // The global config value wins; the fragment argument is read only when the config is
        // absent or gives 0 or less, e.g. config 0 with argument 6 yields 6.
        if (SaturnManager.getInstance().getConfig() != null) {
            this.itemType = SaturnManager.getInstance().getConfig().editItemType;
        }
        if (this.itemType <= 0) {
            Bundle bundle = getArguments();
            if (bundle != null)
                this.itemType = bundle.getInt("__edit_item_type", 0);
        }
    }

    private void loadCarVerifyStatus() {
        // Skipped while the line is not visible, for example after bit 0x20 of itemType hid it.
        if (this.carVerifyItem.getVisibility() != View.VISIBLE) {
            return;
        }

        CallalinConfig.execute(new LoadTagsRunnable(this));
    }

    private void openAdeptTopic() {
        // Code 2001 comes back to onActivityResult, which reads the topic count from
        // key_topic_count.
        GoodAtTopicActivity.startForResult(this, 2001);
        EventStatistics.onEvent("我的资料页-擅长话题-点击", new String[]{this.user != null ? this.user.getCallalinId() : ""});
    }

    private void openDescEditor() {
        Bundle bundle = new Bundle();
        // Prefills the editor with the current text; case 1987 of onActivityResult reads the
        // edited text back under the same key.
        bundle.putString("__description__", this.user.getDescription());
        FragmentContainerActivity.startForResult(this, DescEditFragment.class, "个人简介", bundle, 1987);
        EventStatistics.onEvent("我的资料页-个人简介-点击", new String[]{this.user != null ? this.user.getCallalinId() : ""});
    }

    private void showGenderDialog() {
        AlertDialog.Builder builder = DialogFactory.createBuilder(getActivity());
        // Item 0 is the male text and item 1 the female text; GenderDialogClickListener receives
        // the tapped index.
        String[] items = {getGenderText(Gender.Male.name()), getGenderText(Gender.Female.name())};

        builder.setItems(items, new GenderDialogClickListener(this));

        builder.create().show();
    }

    // Each set bit of itemType hides one line of the profile editor
    private void applyItemVisibility() {
        // Example: itemType 0x14 (20) hides the nickname line and the account safety line and
        // leaves every other line as it is.
        if (this.itemType <= 0) {
            return;
        }

        if ((this.itemType & 0x2) == 2) {
            this.userAvaterLine.setVisibility(View.GONE);
            this.userAvatarDivider.setVisibility(View.GONE);
        }
        if ((this.itemType & 0x4) == 4) {
            this.nicknameLine.setVisibility(View.GONE);
        }
        if ((this.itemType & 0x8) == 8) {
            this.genderLine.setVisibility(View.GONE);
        }
        if ((this.itemType & 0x10) == 16) {
            this.accountSafeLine.setVisibility(View.GONE);
        }
        if ((this.itemType & 0x20) == 32) {
            this.carVerifyItem.setVisibility(View.GONE);
        }
        if ((this.itemType & 0x40) == 64) {
            this.adeptTopicView.setVisibility(View.GONE);
        }
        if ((this.itemType & 0x80) == 128) {
            this.areaLine.setVisibility(View.GONE);
        }
        if ((this.itemType & 0x100) == 256)
            this.descView.setVisibility(View.GONE);
    }

    private void openAreaSelect() {
        Intent intent = new Intent(getActivity(), SelectCityStartupActivity.class);
        // These extras configure the city picker; its result arrives under request code 1985 with
        // RESULT_CITY_CODE and RESULT_CITY_NAME.
        intent.putExtra("EXTRA_SHOW_LOCATION_DIALOG", false);
        intent.putExtra("EXTRA_SHOW_WHOLE_COUNTRY", false);
        intent.putExtra("EXTRA_SHOW_WHOLE_PROVINCE", false);
        intent.putExtra("EXTRA_ONLY_SHOW_CITY", false);
        intent.putExtra("EXTRA_SHOW_LOCATION_PANEL", true);
        startActivityForResult(intent, 1985);

        EventStatistics.onEvent("我的资料页-地区-点击", new String[]{this.user != null ? this.user.getCallalinId() : ""});
    }

    final void updateViews() {
        // onActivityResult calls this after each local change; the redraw itself happens in
        // UpdateProfileViewsTask, handed to ToastUtils.post.
        ToastUtils.post(new UpdateProfileViewsTask(this));
    }

    final String getGenderText(String gender) {
        // The comparison ignores case; any other value, including null, yields the male text.
        if (Gender.Female.name().equalsIgnoreCase(gender)) {
            return "女";
        }
        return "男";
    }

    final void showDialog() {
        // Asks for confirmation before logging out; LogoutClickListener handles confirm and
        // CancelClickListener handles cancel.
        DialogUtils.showConfirmDialog(CallalinConfig.getCurrentActivity(), "注销登录", "确定要注销登录现有账号吗？", new LogoutClickListener(this), new CancelClickListener(this));
    }

    @AfterViews
    public void afterViews() {
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }

        // These two lines are not injected by @ViewById, so they are looked up here, before
        // applyItemVisibility touches them.
        this.accountSafeLine = ((EditUserInfoLineView) getView().findViewById(R.id.edit_account_safe));
        this.accountSafeLine.setEditUserInfoLineListener(this);
        getView().findViewById(R.id.edit_logout).setOnClickListener(new SaturnConfigClickListener(this));

        this.nicknameLine.setEditUserInfoLineListener(this);
        this.nicknameLine.setEditUserInfoLineListener(this);
        this.nicknameLine.setEditUserInfoLineListener(this);

        this.genderLine.setEditUserInfoLineListener(this);
        this.areaLine.setEditUserInfoLineListener(this);
        this.descView.setEditUserInfoLineListener(this);
        this.adeptTopicView.setEditUserInfoLineListener(this);

        this.carVerifyItem = ((EditUserInfoLineView) getView().findViewById(R.id.carVerifyItem));
        // The car verify line gets its own listener, so its clicks never reach onCarAuthClick.
        this.carVerifyItem.setEditUserInfoLineListener(new CarAuthLineListener(this));

        // Car auth shows the verify line and the adept topic line; applyItemVisibility runs
        // afterwards so the bitmask can still hide them.
        if (SaturnManager.getInstance().isCarAuthEnabled()) {
            this.carVerifyItem.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.edit_adept_topic).setVisibility(View.VISIBLE);
        }

        applyItemVisibility();
        loadUserProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; the 0 checked further down is RESULT_CANCELED.
        if (resultCode == -1) {
            File avatar;
            String descInHis;
            int count;
            switch (requestCode) {
                case 1983:
                    String nickname = data.getStringExtra("__nickname__");
                    // The nickname is only stored locally and redrawn here; this branch submits no
                    // update.
                    this.user.setNickname(nickname);
                    updateViews();
                    break;
                case 1987:
                    String desc = data.getStringExtra("__description__");
                    // The old description is kept so RestoreDescriptionRunnable can put it back if
                    // the submitted update fails.
                    descInHis = this.user.getDescription();
                    this.user.setDescription(desc);
                    updateViews();
                    submitUserInfoUpdate(new UserInfoChange(false, false, false, true), new RestoreDescriptionRunnable(this, descInHis));
                    break;
                case 2001:
                    count = data.getIntExtra("key_topic_count", 0);
                    ToastUtils.post(new TopicCountRunnable(this, count));
                    break;
                case 1990:
                    // Capture (1990) and pick (1988) both feed the clip screen together with
                    // photoAction; a null result skips clipping without a message.
                    avatar = ClipImageHelper.getCaptureResult(requestCode, resultCode, data);
                    if (avatar != null) {
                        ClipImageHelper.launchClip(this, avatar, this.photoAction);
                    }
                    break;
                case 1988:
                    avatar = ClipImageHelper.getPickResult(requestCode, resultCode, data);
                    if (avatar != null) {
                        ClipImageHelper.launchClip(this, avatar, this.photoAction);
                    }
                    break;
                case 1989:
                    // The clipped file is kept in avatarFile for the upload and for display by
                    // UpdateProfileViewsTask; a null clip only shows a toast.
                    this.avatarFile = ClipImageHelper.getClipResult(requestCode, resultCode, data);
                    if (this.avatarFile == null) {
                        ToastUtils.showToast("选取失败");
                    } else {
                        uploadAvatar();
                    }
                    break;
                case 1985:
                    String cityCode = data.getStringExtra("RESULT_CITY_CODE");
                    String cityName = data.getStringExtra("RESULT_CITY_NAME");
                    // The old city name and code are saved before they are overwritten, so
                    // RestoreCityRunnable can roll both back on failure.
                    String areaInHis = this.user.getCityName();
                    String codeInHis = this.user.getCityCode();
                    this.user.setCityName(cityName);
                    this.user.setCityCode(cityCode);
                    updateViews();
                    UserInfoChange change = new UserInfoChange();
                    change.setAreaChanged(true);
                    submitUserInfoUpdate(change, new RestoreCityRunnable(this, areaInHis, codeInHis));
                    break;
                default:
                    // Any other code goes to a line registered in lineViews under that code, and
                    // only if that line has a listener.
                    EditUserInfoLineView editUserInfoLine = this.lineViews.get(requestCode);
                    if ((editUserInfoLine != null) && (editUserInfoLine.getEditUserInfoLineListener() != null))
                        editUserInfoLine.getEditUserInfoLineListener().onLineResult(requestCode, data, editUserInfoLine);
                    break;
            }
        } else {
            if (resultCode == 0) {
                if (data != null) {
                    // The clip screen reports the action its left button carried; the two strings
                    // match those set by AvatarSourceClickListener, so the first restarts capture
                    // and the second restarts pick.
                    this.photoAction = data.getStringExtra("__extra_left_photo_text__");
                    if ("重拍".equalsIgnoreCase(this.photoAction))
                        ClipImageHelper.startCapture(this);
                    else if ("取消".equalsIgnoreCase(this.photoAction))
                        ClipImageHelper.startPick(this);
                }
            }
        }
    }

    @Click(resName = {"user_avatar_line", "user__right_tv", "user__left_panel"})
    public void onClickedView(View view) {
        int id = view.getId();
        // The avatar line opens the source dialog; the left panel closes the host activity when
        // one is attached.
        if (id == R.id.user_avatar_line) {
            showAvatarSourceDialog(this);
            EventStatistics.onEvent("我的资料页-头像-点击", new String[]{this.user != null ? this.user.getCallalinId() : ""});
        } else if (id == R.id.user__left_panel) {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initItemType();

        this.user = AccountManager.getInstance().getCurrentUser();

        // Without a signed-in user, the error is logged, the activity is closed and a toast is
        // shown.
        if (this.user == null) {
            ActivityHelper.logError("用户编辑");
            getActivity().finish();
            ToastUtils.showToast("用户未登陆");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume; loadCarCount returns early once countLoaded is set.
        loadCarVerifyStatus();
        loadCarCount();

        EventStatistics.onPageStart("我的资料页");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventStatistics.onPageEnd("我的资料页", new String[]{this.user != null ? this.user.getCallalinId() : ""});
    }

    final void requestCameraPermission(Fragment fragment) {
        // Camera and external storage permissions are requested together; CameraPermissionCallback
        // receives the outcome for the given fragment.
        PermissionUtils.requestPermissions(fragment.getActivity(), new CameraPermissionCallback(this, fragment), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private void showAvatarSourceDialog(Fragment fragment) {
        AlertDialog.Builder builder = DialogFactory.createBuilder(fragment.getActivity());
        builder.setCancelable(true);
        // Index 0 is the camera entry and index 1 the local upload entry, matching the two
        // branches of AvatarSourceClickListener.
        builder.setItems(new String[]{"拍照上传", "本地上传"}, new AvatarSourceClickListener(this, fragment));
        builder.create().show();
    }

    /**
     * No-op here: results are handled in onActivityResult or by each line's own listener.
     */
    @Override
    public void onLineResult(int requestCode, Intent data, EditUserInfoLineView lineView) {
    }

    @Override
    public void onLineShow(EditUserInfoLineView lineView) {
    }

    @Override
    public void onCarAuthClick(EditUserInfoLineView lineView) {
        // Dispatches line clicks by view id; an id not listed here does nothing.
        int id = lineView.getId();
        if (id == R.id.edit_nickname) {
            Intent intent = new Intent(getActivity(), EditNicknameActivity.class);
            intent.putExtra("__nickname__", this.user.getNickname());
            // Code 1983 comes back to onActivityResult with the edited nickname under
            // __nickname__.
            startActivityForResult(intent, 1983);
            EventStatistics.onEvent("我的资料页-昵称-点击", new String[]{this.user != null ? this.user.getCallalinId() : ""});
        } else if (id == R.id.edit_gender) {
            showGenderDialog();
        } else if (id == R.id.edit_area) {
            openAreaSelect();
        } else if (id == R.id.edit_account_safe) {
            AccountManager.getInstance().openAccountSecurity(getActivity());
        } else if (id == R.id.edit_desc) {
            openDescEditor();
        } else if (id == R.id.edit_adept_topic) {
            openAdeptTopic();
        }
    }

    // Lets the background update task reach the private update method
    static void updateUserInfo(EditProfileFragment fragment, UserInfoChange change) throws InternalException, ApiException,
            HttpException {
        fragment.doUpdateUserInfo(change);
    }

    final void submitUserInfoUpdate(UserInfoChange userInfoChange, Runnable failureCallback) {
        // The change flags and the failure callback go together to UpdateUserInfoRunnable, which
        // is run through CallalinConfig.execute.
        CallalinConfig.execute(new UpdateUserInfoRunnable(this, userInfoChange, failureCallback));
    }

    private void doUpdateUserInfo(UserInfoChange change) throws InternalException, ApiException, HttpException {
        // Builds one request body from the current user, so local edits must already be written to
        // user, as onActivityResult does before submitting.
        UpdateUserInfo updateInfo = ActivityHelper.toUpdateUserInfo(this.user);

        UserAvatarRepository userAvatarRepository = new UserAvatarRepository();
        // Only flagged fields are sent; the area-only change from case 1985 calls just updateArea.
        // An exception from any call propagates and skips the line refresh, the reload and the
        // event below.
        if (change.isNicknameChanged()) {
            userAvatarRepository.updateNickname(updateInfo);
        }
        if (change.isGenderChanged()) {
            userAvatarRepository.updateGender(updateInfo);
        }
        if (change.isAreaChanged()) {
            userAvatarRepository.updateArea(updateInfo);
        }
        if (change.isDescChanged()) {
            userAvatarRepository.updateDesc(updateInfo);
        }
        for (int i = 0; i < this.lineViews.size(); i++) {
            EditUserInfoLineView view = this.lineViews.valueAt(i);
            if (view.getEditUserInfoLineListener() == null) {
                continue;
            }
            view.getEditUserInfoLineListener().onLineShow(view);
        }

        // ReloadUserRunnable is posted, then listeners on UserInfoEventBus receive the same change
        // object.
        ToastUtils.post(new ReloadUserRunnable(this));

        UserInfoEventBus.post(change);
    }

    @Override
    public String getStatName() {
        return "编辑基本资料";
    }
}
