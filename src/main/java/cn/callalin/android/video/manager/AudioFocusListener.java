/*
 * Forwards platform focus changes to the callback of the helper that created it, looking up
 * helper.callback on every change instead of keeping its own copy.
 */
package cn.callalin.android.video.manager;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioFocusHelper helper;

    AudioFocusListener(AudioFocusHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // 只有获取到焦点才为true，其余变化都视为失去焦点
        helper.callback.onFocusChanged(focusChange == AudioManager.AUDIOFOCUS_GAIN);
    }
}
