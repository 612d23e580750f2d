/*
 * A four-state screen, tracked in recordStatus, that records with AudioRecorder, plays back with
 * AudioPlayer and returns the resulting file. onClick moves between NONE, RECORDING, STOP and
 * PLAYING, and it asks for the RECORD_AUDIO permission before a take when that permission is
 * missing. refreshRecordStatus applies the side effects of the new state and then redraws the
 * buttons and the time. Timer tasks for recording and playback tick every 50 ms. onDestroy cancels
 * the timers and stops both the recorder and the player.
 */
package cn.callalin.android.media.audio.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.PermissionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.media.R;
import cn.callalin.android.media.audio.AudioPlayer;
import cn.callalin.android.media.audio.AudioRecorder;
import cn.callalin.android.media.audio.listener.PlayerListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Records one voice clip for a topic: tap to record, tap to stop, tap to play. "完成" returns the
 * file in the extra "file_path"; an existing clip comes in the same extra.
 */
public class AudioRecordActivity extends CallalinActivity implements View.OnClickListener {

    /**
     * In RECORDING and PLAYING the button shows stop, and a click in either state returns to STOP.
     */
    enum RecordStatus {
        NONE,
        RECORDING,
        STOP,
        PLAYING
    }

    static class Config {
        int getMaxAudioTime() {
            return 60;
        }
    }

    final Config config = new Config();
    final AudioRecorder recorder = new AudioRecorder();
    private final AudioPlayer player = new AudioPlayer();
    /**
     * Kept in a field so the weak reference handed to player stays reachable for as long as the
     * activity lives.
     */
    private final PlayerListener playerListener = new ActivityRecorderListener(this);
    final List<Integer> voices = new ArrayList<>();
    RecordStatus recordStatus = RecordStatus.NONE;
    Timer recordTimer;
    private Timer playTimer;
    int recordMillis;
    int audioTime;
    private String filePath;

    TextView timeText;
    AudioWaveView waveView;
    private ImageView recordButton;
    private TextView recordText;
    private View deleteButton;
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media__audio_record_activity);
        timeText = findViewById(R.id.audio_time);
        waveView = findViewById(R.id.wave_view);
        recordButton = findViewById(R.id.record_button);
        recordText = findViewById(R.id.record_text);
        deleteButton = findViewById(R.id.delete);
        doneButton = findViewById(R.id.done);
        recordButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        player.setPlayerListener(new WeakReference<>(playerListener));

        // An existing clip is loaded to learn its length and put in STOP, so the first tap plays
        // it; e.g. a 12500 ms file gives an audioTime of 12 by integer division.
        String path = getIntent().getStringExtra("file_path");
        if (FileUtils.exists(path)) {
            try {
                player.load(path);
                filePath = path;
                audioTime = player.getDuration() / 1000;
                recordStatus = RecordStatus.STOP;
            } catch (IOException ignored) {
                // On failure recordStatus stays NONE and filePath stays null, so the screen opens
                // ready to record.
                ToastUtils.showToast("加载语音文件失败");
            }
        }
        refreshRecordStatus();
    }

    @Override
    public void onClick(View v) {
        if (v == deleteButton) {
            // Deletes the current file and returns to NONE; the refresh below then resets
            // audioTime to 0.
            FileUtils.deleteFile(new File(filePath));
            filePath = null;
            recordStatus = RecordStatus.NONE;
        } else if (v == doneButton) {
            // Done is shown only in STOP, which is where filePath holds the last take or the
            // loaded clip.
            setResult(RESULT_OK, new Intent().putExtra("file_path", filePath));
            finish();
            return;
        } else if (recordStatus == RecordStatus.NONE) {
            // Without the permission a request is made, and the take starts in the callback only
            // if everything was granted. A refusal leaves the state at NONE.
            if (!PermissionUtils.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                PermissionUtils.requestPermissions(this, result -> {
                    if (result.getGrantedAll()) {
                        startRecording();
                    }
                }, Manifest.permission.RECORD_AUDIO);
                return;
            }
            startRecording();
            return;
        } else if (recordStatus == RecordStatus.STOP) {
            // Entering STOP had released the player, so this reloads the file and plays it from
            // the start; a repeating 50 ms task then follows playback.
            player.start(filePath);
            playTimer = new Timer();
            playTimer.schedule(new PlaybackTimerTask(this), 50, 50);
            recordStatus = RecordStatus.PLAYING;
        } else {
            // Any click while RECORDING or PLAYING lands here, and refreshRecordStatus then does
            // the actual stopping.
            recordStatus = RecordStatus.STOP;
        }
        refreshRecordStatus();
    }

    private void startRecording() {
        // The counters and the wave samples are cleared before recorder.start, so a new take does
        // not carry over the last one's values.
        recordMillis = 0;
        audioTime = 0;
        voices.clear();
        recorder.start();
        recordTimer = new Timer();
        // The first tick runs 50 ms after the start and then every 50 ms until cancelTimers.
        recordTimer.schedule(new RecordingTimerTask(this), 50, 50);
        recordStatus = RecordStatus.RECORDING;
        refreshRecordStatus();
    }

    private void cancelTimers() {
        if (recordTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is nulled and the next
            // start creates a new one.
            recordTimer.cancel();
            recordTimer = null;
        }
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    /**
     * Shows recordStatus; entering STOP ends a take or a playback in progress.
     */
    final void refreshRecordStatus() {
        if (recordStatus == RecordStatus.STOP) {
            // Timers are cancelled first, then the player is released, and then any take still
            // running is finished.
            cancelTimers();
            player.stop();
            // Only a running take is stopped, so going from PLAYING to STOP keeps the existing
            // filePath.
            if (recorder.isRecording()) {
                filePath = recorder.stop();
                // The recorder's time is divided by 1000 and truncated, e.g. 3400 gives 3.
                audioTime = (int) (recorder.getAudioTime() / 1000);
                // An empty path from stop() means there is no usable file, so the state falls back
                // to NONE before the buttons are drawn.
                if (StringUtils.isEmpty(filePath)) {
                    ToastUtils.showToast("录音时间太短");
                    recordStatus = RecordStatus.NONE;
                }
            }
        }
        // The delete and done buttons appear only in STOP.
        deleteButton.setVisibility(recordStatus == RecordStatus.STOP ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(recordStatus == RecordStatus.STOP ? View.VISIBLE : View.GONE);
        switch (recordStatus) {
            case NONE:
                recordButton.setImageResource(R.drawable.media__microphone);
                recordText.setText("点击录音");
                // NONE always shows a time of zero.
                audioTime = 0;
                break;
            case RECORDING:
                recordButton.setImageResource(R.drawable.media__microphone_stop);
                recordText.setText("点击停止");
                break;
            case STOP:
                recordButton.setImageResource(R.drawable.media__microphone_play);
                recordText.setText("点击播放");
                break;
            // Reached only for PLAYING.
            default:
                recordButton.setImageResource(R.drawable.media__microphone_stop);
                recordText.setText("点击停止");
                break;
        }
        // Updates the time display synchronously on the calling thread.
        new ShowTimeRunnable(this).run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the recorder and the player are stopped, whatever the current state.
        cancelTimers();
        recorder.stop();
        player.stop();
    }

    @Override
    public String getStatName() {
        return "录音";
    }
}
