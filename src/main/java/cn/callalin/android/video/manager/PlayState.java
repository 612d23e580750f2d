package cn.callalin.android.video.manager;

/**
 * Video播放状态
 */
public enum PlayState {
    /**
     * StopClickListener puts the view back to none when mobile playback is declined.
     */
    none,           // 无问题
    initializing,   // 初始化中
    playing,        // 正在播放
    pause,          // 暂停播放
    complete,       // 播放完毕
    error,          // 播放错误
    reset,          // 已重置播放
    released,       // 已释放资源
    locked,         // 锁定中
}
