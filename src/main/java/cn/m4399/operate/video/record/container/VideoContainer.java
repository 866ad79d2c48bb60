/*
 * Hosts the video list fragments in the content area, starting with MyVideoFragment, and owns the
 * RecordStore they list and delete through. Each onCreate publishes itself as the static instance
 * that fragments reach via getContainer. A back press goes first to the top fragment, which may
 * consume it, and otherwise pops the back stack.
 */
package cn.m4399.operate.video.record.container;

import android.app.Activity;
import android.os.Bundle;

import cn.m4399.operate.video.record.storage.RecordStore;
import cn.m4399.operate.video.record.videolist.BaseVideoListFragment;
import cn.m4399.operate.video.record.videolist.MyVideoFragment;

public class VideoContainer extends Activity {
    private static VideoContainer instance;
    public RecordStore recordStore;

    public static VideoContainer getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        recordStore = new RecordStore(this);
        // Skipped on recreation because the fragment manager restores the earlier fragments
        // itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MyVideoFragment()).commit();
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        getWindow().getDecorView().postDelayed(runnable, delay);
    }

    @Override
    public void onBackPressed() {
        BaseVideoListFragment top = (BaseVideoListFragment) getFragmentManager().findFragmentById(android.R.id.content);
        if (!top.onBackPressed()) {
            top.backToParent();
        }
    }
}
