/*
 * Wraps an ExoPlayer PlayerView with an overlay for choosing playback speed and definition, and
 * with swipe gestures for volume, brightness and seeking. Both menus share one RecyclerView panel,
 * one item list and one OptionSelector. Each click on the speed or definition button refills that
 * list, marks the option that matches the player's current state and installs its own close
 * listener; hideOptionPanel clears that state again. Picking a definition prepares the
 * VideoPlayManager on the chosen source, then restores the earlier position and speed. A seek
 * gesture only builds a pending target while the swipe runs, and that target is applied when the
 * gesture ends.
 */
package cn.selnotia.app.android.player;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.selnotia.app.android.R;

import com.google.android.exoplayer2.ui.PlayerView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.NumberUtils;
import cn.callalin.android.core.utils.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.BrightnessHelper;
import video.OptionSelector;
import video.VideoPlayManager;
import video.VideoTouchListener;

import me.drakeet.multitype.Items;

import me.drakeet.multitype.MultiTypeAdapter;

import watermark.WatermarkHelper;

public class SelnotiaPlayerView extends FrameLayout {
    public PlayerView playerView;
    // 视频播放管理
    public VideoPlayManager videoPlayManager;
    public WatermarkHelper watermarkHelper;
    public TextView speedView;

    /**
     * Maps the definition keys high, middle and low to the labels shown on the definition button
     * and in the panel.
     */
    public final Map<String, String> definitionNames = new HashMap<String, String>() {
        {
            put("high", "\u9ad8\u6e05");
            put("middle", "\u6807\u6e05");
            put("low", "\u6d41\u7545");
        }
    };
    /**
     * Unknown keys fall back to the raw name, so an option named "720p" is shown as "720p".
     */
    public OptionSelector.DefinitionNameMapper definitionNameMapper =
            name -> definitionNames.containsKey(name) ? definitionNames.get(name) : name;
    public TextView definitionView;

    // 视频选项面板，倍速，清晰度
    public RecyclerView optionList;
    public View optionPanel;
    public OptionSelector optionSelector;
    /**
     * Shared by the speed and definition menus; whichever menu was opened last decides what the
     * list holds.
     */
    public final Items items = new Items();
    public final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    /**
     * Each value is parsed as a float, both to mark the current speed and to pass it to setSpeed;
     * the name is the label copied onto speedView.
     */
    public final PlaybackOption[] speedOptions = new PlaybackOption[]{
            new PlaybackOption("2.0X", "2.0"),
            new PlaybackOption("1.5X", "1.5"),
            new PlaybackOption("1.0X", "1.0"),
            new PlaybackOption("0.75X", "0.75"),
            new PlaybackOption("0.5X", "0.5")
    };
    /**
     * Each option's value is compared with videoPlayManager.getCurrentSource(), and its name is
     * shown through definitionNameMapper.
     */
    public List<PlaybackOption> definitionItems;
    // 已选取的播放速度
    public PlaybackOption selectedSpeed;
    // 已选取的清晰度选项
    public PlaybackOption selectedDefinition;
    /**
     * Set true only when the definition panel opens and false in hideOptionPanel;
     * updateDefinitions reads it to decide whether to refresh or close the open panel.
     */
    public boolean optionPanelShowing = false;

    public View adjustVolumeView;
    public ProgressBar volumeProgress;
    public View adjustBrightnessView;
    public ProgressBar brightnessProgress;
    public TextView adjustProgressView;

    public OnOptionSwitchListener listener;

    public PlayerView getPlayerView() {
        return playerView;
    }

    public PlaybackOption getSelectedDefinition() {
        return selectedDefinition;
    }

    public PlaybackOption getSelectedSpeed() {
        return selectedSpeed;
    }

    /**
     * Always enables the button; use updateDefinitions to supply the list with the button
     * disabled.
     */
    public void setDefinitionItems(List<PlaybackOption> definitionItems) {
        this.updateDefinitions(definitionItems, true);
    }

    public void setListener(OnOptionSwitchListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayManager(VideoPlayManager videoPlayManager) {
        this.videoPlayManager = videoPlayManager;
    }

    public void setWatermarkHelper(WatermarkHelper watermarkHelper) {
        this.watermarkHelper = watermarkHelper;
    }

    public SelnotiaPlayerView(Context context) {
        this(context, null);
    }

    public SelnotiaPlayerView(final Context context,
                           AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LayoutInflater.from(context).inflate(R.layout.selnotia__player_view, this);
        // Every view must be looked up before the setup calls below, because their listeners
        // capture these fields.
        playerView = findViewById(R.id.player_view);
        speedView = findViewById(R.id.speed);
        definitionView = findViewById(R.id.definition);
        optionPanel = findViewById(R.id.option_panel);
        optionList = findViewById(R.id.option_list);
        adjustVolumeView = findViewById(R.id.adjust_volume);
        volumeProgress = findViewById(R.id.volume_progress);
        adjustBrightnessView = findViewById(R.id.adjust_brightness);
        brightnessProgress = findViewById(R.id.brightness_progress);
        adjustProgressView = findViewById(R.id.adjust_progress);
        optionList.setLayoutManager(new LinearLayoutManager(context));
        optionSelector = new OptionSelector();
        // The OptionSelector is registered before the adapter is attached, so the list can bind
        // PlaybackOption rows from its first layout.
        adapter.register(PlaybackOption.class, optionSelector);
        optionList.setAdapter(adapter);
        setupVolumeAndBrightnessGestures();
        setupSpeedMenu();
        setupDefinitionMenu();
    }

    // 清晰度
    private void setupDefinitionMenu() {
        definitionView.setOnClickListener(v -> {
            // Does nothing until a non-empty list and a VideoPlayManager are both set.
            if (definitionItems == null || definitionItems.isEmpty() || videoPlayManager == null) {
                return;
            }
            for (PlaybackOption option : definitionItems) {
                // The selected mark is recomputed on each open, so it follows the source that is
                // actually playing rather than the last pick.
                option.selected = TextUtils.equals(option.value,
                        videoPlayManager.getCurrentSource());
            }
            // The mapper is set only for this panel; hideOptionPanel clears it, so the speed panel
            // shows raw names.
            optionSelector.setNameMapper(definitionNameMapper);
            optionPanelShowing = true;
            items.clear();
            items.addAll(definitionItems);
            adapter.notifyDataSetChanged();
            optionPanel.setVisibility(VISIBLE);
            playerView.hideController();
            // Replaces any close listener left by the speed menu, so a pick here is handled only
            // as a definition change.
            optionSelector.setOnOptionCloseListener(option -> {
                hideOptionPanel();
                // Matches by name; selectedDefinition starts null, so the first pick always
                // switches, even to the source already playing.
                if (selectedDefinition != null &&
                        TextUtils.equals(selectedDefinition.name,
                                option.name)) {
                    return;
                }
                ToastUtils.showToast("\u6b63\u5728\u5207\u6362\u6e05\u6670\u5ea6\uff0c\u8bf7\u7a0d\u540e\u2026");
                selectedDefinition = option;
                definitionView.setText(definitionNameMapper.map(option.name));
                if (videoPlayManager != null) {
                    // Position and speed are read before prepare and applied again afterwards, so
                    // the new source resumes at the same point and rate.
                    long currentPosition = videoPlayManager.getCurrentPosition();
                    float currentSpeed = videoPlayManager.getSpeed();
                    videoPlayManager.prepare(playerView, option.value,
                            false, watermarkHelper);
                    videoPlayManager.seekTo(currentPosition);
                    videoPlayManager.setSpeed(currentSpeed);
                    videoPlayManager.play();
                    if (listener != null) {
                        // Receives the position captured before the switch, not one read after
                        // prepare.
                        listener.onOptionSwitch(option, currentPosition);
                    }
                }
            });
            // A tap on the panel outside any option closes it without a choice.
            optionPanel.setOnClickListener(v1 -> {
                hideOptionPanel();
            });
        });
    }

    // 调整音量和亮度
    private void setupVolumeAndBrightnessGestures() {
        // 初始化音量
        final AudioManager audioManager =
                (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // getStreamMinVolume exists only from API 28; on older devices the minimum is taken as 0.
        final int minVolume = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // ProgressBar.setMin exists only from API 26; below that the bar's minimum stays at its
        // default of 0, which matches the fallback above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            volumeProgress.setMin(minVolume);
            brightnessProgress.setMin(0);
        }
        volumeProgress.setMax(maxVolume);
        // Brightness is shown on a 0–100 scale; each callback below multiplies the reading by 100
        // and truncates it, so 0.456 gives 45.
        brightnessProgress.setMax(100);
        playerView.setOnTouchListener(new VideoTouchListener(playerView,
                new VideoTouchListener.GestureCallback() {
                    // 手势结束后才跳转到的目标进度
                    public long pendingSeek = -1;

                    @Override
                    public void onBrightnessUp() {
                        // Each callback moves brightness by one step of 5, then shows the overlay
                        // with the value read back.
                        BrightnessHelper.instance.adjust(playerView, +5);
                        adjustBrightnessView.setVisibility(VISIBLE);
                        brightnessProgress.setProgress((int)
                                (BrightnessHelper.instance.getBrightness(playerView) * 100));
                    }

                    @Override
                    public void onVolumeUp() {
                        AudioManager audioManager = (AudioManager) getContext()
                                .getSystemService(Context.AUDIO_SERVICE);
                        // Flags 0 raise the volume without the system volume panel; the bar is
                        // then set from the volume the stream actually reports.
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE, 0);
                        adjustVolumeView.setVisibility(VISIBLE);
                        volumeProgress.setProgress(audioManager
                                .getStreamVolume(AudioManager.STREAM_MUSIC));
                    }

                    @Override
                    public void onBrightnessDown() {
                        BrightnessHelper.instance.adjust(playerView, -5);
                        adjustBrightnessView.setVisibility(VISIBLE);
                        brightnessProgress.setProgress((int)
                                (BrightnessHelper.instance.getBrightness(playerView) * 100));
                    }

                    @Override
                    public void onVolumeDown() {
                        AudioManager audioManager = (AudioManager) getContext()
                                .getSystemService(Context.AUDIO_SERVICE);
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_LOWER, 0);
                        adjustVolumeView.setVisibility(VISIBLE);
                        volumeProgress.setProgress(audioManager
                                .getStreamVolume(AudioManager.STREAM_MUSIC));
                    }

                    @Override
                    public void onGestureEnd() {
                        // The overlays are hidden even when no player is ready, so an overlay
                        // never stays on screen after the finger lifts.
                        adjustVolumeView.setVisibility(GONE);
                        adjustBrightnessView.setVisibility(GONE);
                        adjustProgressView.setVisibility(GONE);
                        if (videoPlayManager == null || !videoPlayManager.isPrepared()) {
                            return;
                        }
                        long current = videoPlayManager.getCurrentPosition();
                        long total = videoPlayManager.getDuration();
                        // Seeks only to a target that was set, differs from the current position
                        // and lies within the duration; the pending value is cleared either way.
                        if (pendingSeek >= 0 && pendingSeek != current && pendingSeek <= total) {
                            videoPlayManager.seekTo(pendingSeek);
                        }
                        pendingSeek = -1;
                    }

                    @Override
                    public void onSeekBackward() {
                        if (videoPlayManager == null || !videoPlayManager.isPrepared()) {
                            return;
                        }
                        long current = videoPlayManager.getCurrentPosition();
                        long total = videoPlayManager.getDuration();
                        // Ignored before playback has a positive position and duration.
                        if (current <= 0 || total <= 0) {
                            return;
                        }
                        // 回退 5s
                        pendingSeek = Math.max(
                                (pendingSeek >= 0 ? pendingSeek : current) - 5 * 1000,
                                0);
                        adjustProgressView.setVisibility(VISIBLE);
                        // formatElapsedTime takes seconds, so the milliseconds are divided first;
                        // 7000 ms shows as 00:07.
                        adjustProgressView.setText(DateUtils.formatElapsedTime(pendingSeek / 1000)
                                + "/" + DateUtils.formatElapsedTime(total / 1000));
                    }

                    @Override
                    public void onSeekForward() {
                        if (videoPlayManager == null || !videoPlayManager.isPrepared()) {
                            return;
                        }
                        long current = videoPlayManager.getCurrentPosition();
                        long total = videoPlayManager.getDuration();
                        // Ignored when the position is negative or already at or past the end.
                        if (current < 0 || current >= total) {
                            return;
                        }
                        // 快进 5s
                        long newPos = (pendingSeek >= 0 ?
                                pendingSeek : current) + 5 * 1000;
                        // A step that reaches the end is pulled back by 1000 ms. With pending
                        // 55000 and total 60000 the step gives 60000, then 59000, which is kept;
                        // with current 57000 it gives 62000, then 61000, which is rejected below.
                        if (newPos >= total) {
                            newPos = newPos - 1000;
                        }
                        // A rejected step leaves the earlier pending target, or none, in place.
                        if (newPos > current && newPos < total) {
                            pendingSeek = newPos;
                        }
                        adjustProgressView.setVisibility(VISIBLE);
                        // Shows the pending target if one exists, otherwise the current position.
                        adjustProgressView.setText(DateUtils.formatElapsedTime(
                                (pendingSeek >= 0 ? pendingSeek : current) / 1000)
                                + "/" + DateUtils.formatElapsedTime(total / 1000));
                    }
                }));
    }

    // 速度
    private void setupSpeedMenu() {
        speedView.setOnClickListener(v -> {
            if (videoPlayManager == null) {
                return;
            }
            // The shared list is refilled here; this menu does not set optionPanelShowing.
            this.items.clear();
            // 变速选项
            float currentSpeed = videoPlayManager.getSpeed();
            for (PlaybackOption option : speedOptions) {
                // Exact float equality: a player speed of 1.5 marks the "1.5X" option, but a speed
                // such as 1.25 marks none.
                option.selected = currentSpeed == NumberUtils.parseFloat(
                        option.value, 0f);
            }
            this.items.addAll(Arrays.asList(speedOptions));
            adapter.notifyDataSetChanged();
            optionPanel.setVisibility(VISIBLE);
            playerView.hideController();
            optionSelector.setOnOptionCloseListener(option -> {
                hideOptionPanel();
                // Matches by name; selectedSpeed starts null, so the first pick is always applied.
                if (this.selectedSpeed != null && TextUtils.equals(
                        this.selectedSpeed.name,
                        option.name)) {
                    return;
                }
                this.selectedSpeed = option;
                float newSpeed = NumberUtils.parseFloat(
                        option.value, -1f);
                speedView.setText(option.name);
                // parseFloat is given -1f here, and the newSpeed > 0f guard keeps any non-positive
                // result from reaching setSpeed.
                if (videoPlayManager != null && newSpeed > 0f) {
                    videoPlayManager.setSpeed(newSpeed);
                }
            });
            optionPanel.setOnClickListener(v1 -> {
                hideOptionPanel();
            });
        });
    }

    public void updateDefinitions(List<PlaybackOption> definitionItems, boolean enabled) {
        this.definitionItems = definitionItems;
        // The button is hidden when the list is null or empty. If the panel is open, re-clicking
        // refills it with the new list, or it is closed when the list is null or empty; this
        // happens before the enabled flag is applied.
        definitionView.setVisibility(CollectionUtils.isEmpty(definitionItems) ? GONE : VISIBLE);
        if (optionPanelShowing) {
            if (CollectionUtils.isEmpty(definitionItems)) {
                hideOptionPanel();
            } else {
                definitionView.performClick();
            }
        }
        // Enabled is applied last and is independent of visibility, so a shown button can still be
        // disabled.
        definitionView.setEnabled(enabled);
    }

    /**
     * Shows the mapped name of the option whose value equals the current source; if several match,
     * the last one wins, and with no match the text is unchanged. videoPlayManager must be set
     * whenever definitionItems is non-null.
     */
    public void refreshDefinitionText() {
        if (definitionItems != null) {
            for (PlaybackOption option : definitionItems) {
                if (TextUtils.equals(option.value,
                        videoPlayManager.getCurrentSource())) {
                    definitionView.setText(
                            definitionNameMapper.map(
                                    option.name));
                }
            }
        }
    }

    private void hideOptionPanel() {
        optionPanelShowing = false;
        // The name mapper and close listener are cleared so the next panel starts without either
        // of them.
        optionSelector.setNameMapper((OptionSelector.DefinitionNameMapper) null);
        optionSelector.setOnOptionCloseListener((OptionSelector.OnOptionCloseListener) null);
        optionPanel.setVisibility(GONE);
        // Setting a click listener also makes a view clickable, so clickable is reset as well;
        // otherwise the hidden panel's state would not match its empty listener.
        optionPanel.setOnClickListener(null);
        optionPanel.setClickable(false);
    }

    /**
     * One row in the option panel; name is the label, value is either a speed string or a source
     * compared with getCurrentSource(), and selected is recomputed each time the panel opens.
     */
    public static class PlaybackOption {
        public String name;
        public String value;
        public boolean selected;

        public PlaybackOption(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Called only after a definition switch, with the position read before the new source was
     * prepared; speed changes do not call it.
     */
    public interface OnOptionSwitchListener {
        public void onOptionSwitch(PlaybackOption option, long position);
    }
}
