/*
 * A hold-to-record, tap-to-play voice control built from an AudioRecorder, an AudioPlayer and two
 * CountDownTimers. The status field drives everything: RecordTouchListener starts recording on
 * press and stops it on release, PlayClickListener toggles playback, and updateView redraws the
 * button, texts and delete button for each state. After a recording stops, the file path is handed
 * to the callback and loaded into the player. The helper listener and timer classes reach the
 * package-private fields directly, and detaching from the window releases the player and recorder,
 * which onAttachedToWindow rebuilds.
 */
package cn.callalin.android.media.audio.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.media.R;
import cn.callalin.android.media.audio.AudioPlayer;
import cn.callalin.android.media.audio.AudioRecordResult;
import cn.callalin.android.media.audio.AudioRecorder;
import cn.callalin.android.media.audio.listener.PlayerListener;
import cn.callalin.android.media.audio.listener.RecorderListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class AudioRecordView extends RelativeLayout {

    /**
     * RECORD means no file is loaded, RECORDING means the button is held down, PLAY means a file
     * is loaded and idle, and PLAYING means that file is being played.
     */
    enum Status {
        RECORD,
        RECORDING,
        PLAY,
        PLAYING
    }

    public interface AudioRecordCallback {
        void onResult(AudioRecordResult result);
    }

    private ImageView recordButton;
    private View deleteButton;
    TextView recordText;
    TextView playTimeText;

    private AudioRecordCallback audioRecordCallback;

    private AudioRecorder recorder = new AudioRecorder();
    private AudioPlayer player = new AudioPlayer();

    CountDownTimer recordTimer;
    private CountDownTimer playbackTimer;

    private String filePath;

    /**
     * Package-private because PlayClickListener, RecordTouchListener and PlayerStateListener read
     * it to choose their action.
     */
    Status status = Status.RECORD;

    public AudioRecordView(Context context) {
        super(context);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These fields keep the only strong references to the listeners, because the player and
     * recorder get them wrapped in WeakReference. Field initializers run before the constructor
     * body, so both exist by the time onFinishInflate wires them up.
     */
    private final RecorderListener recorderListener = new RecorderStateListener(this);

    private final PlayerListener playerListener = new PlayerStateListener(this);

    /**
     * Gives minutes and seconds, each padded to two digits; for example, 125 gives "02:05".
     */
    final String formatTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Stops any playback and its countdown before deleting the file, then returns the view to
     * RECORD with no path.
     */
    final void delete() {
        if (player.isPlaying()) {
            player.stop();
        }
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }

        File file = new File(filePath);
        FileUtils.deleteFile(file);
        filePath = null;
        updateView(Status.RECORD);
    }

    private void deliverResult() {
        if (audioRecordCallback != null) {
            AudioRecordResult result = new AudioRecordResult();
            // The recorder time is divided by 1000 with integer truncation, so 4999 gives 4.
            result.setAudioTime((int) (recorder.getAudioTime() / 1000L));
            result.setFilePah(filePath);

            // The size is set only when the file exists; otherwise the result carries no size.
            File file = new File(filePath);
            if (file.exists()) {
                result.setFileSize(file.length());
            }
            audioRecordCallback.onResult(result);
        }
    }

    /**
     * Returns false for an empty path or when the player cannot load the file; the second case
     * also shows a toast, so callers can fall back to RECORD.
     */
    private boolean loadFile() {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            player.load(filePath);
            return true;
        } catch (IOException ignored) {
            Toast.makeText(getContext(), "加载语音文件失败", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    /**
     * The countdown runs for the loaded duration and ticks once a second; when it finishes,
     * PlaybackCountDownTimer calls stopPlayback.
     */
    final void startPlayback() {
        updateView(Status.PLAYING);

        player.start(filePath);

        playbackTimer = new PlaybackCountDownTimer(this, player.getDuration(), 1000L);
        playbackTimer.start();
    }

    final void startRecording() {
        updateView(Status.RECORDING);

        // A 60-second countdown with one-second ticks. It only drives the elapsed-time text, and
        // RecordCountDownTimer restarts it whenever it finishes.
        recordTimer = new RecordCountDownTimer(this, 60000L, 1000L);
        recorder.start();
        recordTimer.start();
    }

    final void stopPlayback() {
        updateView(Status.PLAY);
        player.stop();
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
    }

    /**
     * The timer is cancelled before the recorder stops, so no tick overwrites the text after this
     * point.
     */
    final void stopRecording() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }

        filePath = recorder.stop();
        // An empty path from the recorder is treated as a recording that is too short, and the
        // view goes back to RECORD.
        if (StringUtils.isEmpty(filePath)) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_LONG).show();
            updateView(Status.RECORD);
            return;
        }

        // The callback receives the result before the player loads the file, so it still gets the
        // result if loading fails.
        deliverResult();

        updateView(loadFile() ? Status.PLAY : Status.RECORD);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the player and recorder tells onAttachedToWindow to build fresh ones when the
        // view is attached again.
        if (player != null) {
            player.stop();
            player = null;
        }
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates player and recorder released by a previous detach.
        if (player == null || recorder == null) {
            player = new AudioPlayer();
            recorder = new AudioRecorder();
            player.setPlayerListener(new WeakReference<>(playerListener));
            recorder.setRecorderListener(new WeakReference<>(recorderListener));
            updateView(loadFile() ? Status.PLAY : Status.RECORD);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        deleteButton = findViewById(R.id.delete);
        recordButton = (ImageView) findViewById(R.id.record_button);
        recordText = (TextView) findViewById(R.id.record_text);
        playTimeText = (TextView) findViewById(R.id.play_time);

        deleteButton.setVisibility(GONE);
        recordButton.setOnClickListener(new PlayClickListener(this));
        recordButton.setOnTouchListener(new RecordTouchListener(this));

        deleteButton.setOnClickListener(new DeleteClickListener(this));

        // Both views must already be found here, because updateView dereferences them; for the
        // same reason setFilePath must not be called before inflation finishes.
        player.setPlayerListener(new WeakReference<>(playerListener));
        recorder.setRecorderListener(new WeakReference<>(recorderListener));

        updateView(Status.RECORD);
    }

    public void setAudioRecordCallback(AudioRecordCallback audioRecordCallback) {
        this.audioRecordCallback = audioRecordCallback;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // A path that is empty or fails to load leaves the view in RECORD.
        updateView(loadFile() ? Status.PLAY : Status.RECORD);
    }

    private void updateView(Status status) {
        this.status = status;
        switch (status) {
            case PLAY:
                recordButton.setImageResource(R.drawable.media__microphone_play);
                deleteButton.setVisibility(VISIBLE);
                // Before the player has prepared, the duration may not be positive;
                // PlayerStateListener.onPrepared fills in the time later.
                if (player.getDuration() > 0) {
                    playTimeText.setText(formatTime(player.getDuration() / 1000));
                }
                recordText.setText("点击播放");
                break;
            case PLAYING:
                recordButton.setImageResource(R.drawable.media__microphone_stop);
                deleteButton.setVisibility(VISIBLE);
                recordText.setText("点击停止");
                break;
            case RECORD:
                recordButton.setImageResource(R.drawable.media__microphone);
                deleteButton.setVisibility(GONE);
                playTimeText.setText("");
                recordText.setText("按住录音");
                break;
            // Neither text is touched here: recordText is then driven by RecordCountDownTimer.
            case RECORDING:
                recordButton.setImageResource(R.drawable.media__microphone);
                deleteButton.setVisibility(GONE);
                break;
        }
    }

}
