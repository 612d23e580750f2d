package video

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import watermark.WatermarkHelper
import java.io.File

/**
 * One ExoPlayer for a screen's videos: prepares a source (a URL or a downloaded file) into a
 * PlayerView, plays, pauses, seeks, changes speed and tells its listeners about the playback.
 */
class VideoPlayManager(private val context: Context) {

    interface VideoPlayListener {
        fun onPlayerStateChanged(playWhenReady: Boolean, state: Int)

        /**
         * currentPosition: where the failed playback was.
         */
        fun onPlayError(currentPosition: Long)

        fun onPlayCompleted()
    }

    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private val listeners = mutableListOf<VideoPlayListener>()
    private var savedSource: String? = null
    private var savedPosition = 0L

    /** The source last prepared. */
    var currentSource: String? = null
        private set

    private val playerListener = object : Player.Listener {
        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            listeners.toList().forEach { it.onPlayerStateChanged(playWhenReady, playbackState) }
            if (playbackState == Player.STATE_ENDED) {
                listeners.toList().forEach { it.onPlayCompleted() }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            val position = currentPosition
            listeners.toList().forEach { it.onPlayError(position) }
        }
    }

    fun addPlayListener(listener: VideoPlayListener) {
        listeners.add(listener)
    }

    /**
     * Loads the source into view; a source saved by savePlayPosition starts where it was left.
     */
    @JvmOverloads
    fun prepare(view: PlayerView, url: String, playWhenReady: Boolean = false, watermark: WatermarkHelper? = null) {
        val exo = player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(playerListener)
            player = it
        }
        switchPlayerView(view)
        watermark?.attach(view)
        val uri = if (url.startsWith("/")) Uri.fromFile(File(url)) else Uri.parse(url)
        exo.setMediaItem(MediaItem.fromUri(uri))
        exo.prepare()
        if (url == savedSource && savedPosition > 0) {
            exo.seekTo(savedPosition)
        }
        savedSource = null
        currentSource = url
        exo.playWhenReady = playWhenReady
    }

    /**
     * Shows the playback in another PlayerView.
     */
    fun switchPlayerView(view: PlayerView) {
        if (playerView !== view) {
            PlayerView.switchTargetView(player ?: return run { playerView = view }, playerView, view)
            playerView = view
        } else if (view.player !== player) {
            view.player = player
        }
    }

    fun play() {
        player?.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    fun setSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }

    fun getSpeed(): Float = player?.playbackParameters?.speed ?: 1f

    /** A source is loaded (it may be paused). */
    val isPlaying: Boolean
        get() = player?.let { it.playbackState != Player.STATE_IDLE && it.playbackState != Player.STATE_ENDED } ?: false

    fun isPrepared(): Boolean = player?.let { it.playbackState == Player.STATE_READY || it.playbackState == Player.STATE_BUFFERING } ?: false

    val currentPosition: Long
        get() = player?.currentPosition ?: 0L

    fun getDuration(): Long = player?.duration?.takeIf { it > 0 } ?: 0L

    /**
     * Remembers where the current source is, so preparing it again continues from there.
     */
    fun savePlayPosition() {
        savedSource = currentSource
        savedPosition = currentPosition
    }

    fun release() {
        player?.let {
            it.removeListener(playerListener)
            it.release()
        }
        player = null
        playerView?.player = null
        currentSource = null
    }
}
