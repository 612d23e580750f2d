/*
 * A plain mutable bean with paired getters and setters and no checks on the values. Until a field
 * is set, the path is null and both numbers are zero.
 */
package cn.callalin.android.media.audio;

/**
 * One finished recording: its file, length in seconds and size in bytes.
 */
public class AudioRecordResult {
    private String filePah;
    private int audioTime;
    private long fileSize;

    public String getFilePah() {
        return filePah;
    }

    public void setFilePah(String filePah) {
        this.filePah = filePah;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
