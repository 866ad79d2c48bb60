/*
 * Treats the videos and drafts subfolders of app-private storage as the saved and draft lists, one
 * VideoRecord per file. Listing and deleting hit the file system on every call, with no cache.
 */
package cn.m4399.operate.video.record.storage;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class RecordStore {
    private final File filesDir;

    public RecordStore(Context context) {
        filesDir = context.getFilesDir();
    }

    public VideoRecord[] getMyVideos() {
        return list("videos");
    }

    public VideoRecord[] getDrafts() {
        return list("drafts");
    }

    /**
     * Draft status comes only from the parent folder name, so any file listed from drafts counts
     * as a draft.
     */
    public boolean isDraft(VideoRecord record) {
        return record.file.getParentFile().getName().equals("drafts");
    }

    public boolean delete(VideoRecord record) {
        return record.file.delete();
    }

    // Newest first
    private VideoRecord[] list(String dirName) {
        // listFiles returns null when the folder does not exist yet, which gives an empty array
        // instead.
        File[] files = new File(filesDir, dirName).listFiles();
        if (files == null) {
            return new VideoRecord[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Reversed comparison: of files modified at 1000 and 2000, the 2000 file sorts
                // first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        VideoRecord[] records = new VideoRecord[files.length];
        for (int i = 0; i < files.length; i++) {
            records[i] = new VideoRecord(files[i]);
        }
        return records;
    }
}
