/*
 * Binds one VideoRecord row: its file name, and a delete control shown only while the owning
 * fragment is editing. The fragment field is set by that fragment when it creates the holder,
 * before bindViews runs.
 */
package cn.m4399.operate.video.record.videolist;

import android.view.View;
import android.widget.TextView;

import cn.m4399.operate.support.Res;
import cn.m4399.operate.support.adapter.AlViewHolder;
import cn.m4399.operate.video.record.storage.VideoRecord;

public class VideoItemHolder extends AlViewHolder<VideoRecord> {
    BaseVideoListFragment fragment;
    TextView nameView;
    View deleteView;

    @Override
    protected void bindViews(View convertView) {
        nameView = convertView.findViewById(Res.id("m4399_id_item_name"));
        deleteView = convertView.findViewById(Res.id("m4399_id_item_delete"));
    }

    @Override
    protected void bindItem(int position, final VideoRecord item) {
        nameView.setText(item.file.getName());
        deleteView.setVisibility(fragment.editing ? View.VISIBLE : View.GONE);
        // A new listener on each bind captures the current item, so a recycled row deletes what it
        // now shows.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.delete(item);
            }
        });
    }
}
