/*
 * Wraps one stored video file; its create time is the file's last-modified time.
 */
package cn.m4399.operate.video.record.storage;

import java.io.File;

public class VideoRecord {
    public final File file;

    VideoRecord(File file) {
        this.file = file;
    }

    public long getCreateTime() {
        return file.lastModified();
    }
}
