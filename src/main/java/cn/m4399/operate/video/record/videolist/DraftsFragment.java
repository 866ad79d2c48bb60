/*
 * Shows the drafts list: a fragment whose items come from the record store's drafts, drawn with
 * its own row holder that adds a formatted creation time and hides the divider under the last row.
 * initView builds a navigation bar with a title, an edit tool that calls setEditing(true) and a
 * back action that calls backToParent. It then sets the edit tool's badge from the current item
 * count and refreshes the list. getListType returns 1 here, against 0 for the my-videos list.
 */
package cn.m4399.operate.video.record.videolist;

import android.view.View;
import android.widget.TextView;

import cn.m4399.operate.support.AlText;
import cn.m4399.operate.support.Res;
import cn.m4399.operate.support.adapter.AlViewHolder;
import cn.m4399.operate.support.app.Navigation;
import cn.m4399.operate.video.record.container.VideoContainer;
import cn.m4399.operate.video.record.storage.VideoRecord;

/**
 * 草稿箱列表
 */
public class DraftsFragment extends BaseVideoListFragment {

    @Override
    protected int getLayoutId() {
        return Res.layout("m4399_record_list_drafts_fragment");
    }

    @Override
    protected void initView() {
        super.initView();
        new Navigation(rootView).title(Res.string("m4399_record_my_video_drafts"))
                .toolsLayout(Res
                                .layout("m4399_record_list_nav_right_multiple_text"),
                        new Navigation.ToolItem(
                                Res.id("m4399_record_id_nav_tv_edit"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        setEditing(true);
                                    }
                                }))
                .backAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backToParent();
                    }
                });
        // Runs after super.initView() because items and rootView are inherited and are read here;
        // the badge value is the plain item count.
        setBadge(items.size(), Res.id("m4399_record_id_nav_tv_edit"));
        refreshList();
    }

    @Override
    public Class<? extends AlViewHolder<VideoRecord>> getViewHolderClass() {
        return DraftsItemHolder.class;
    }

    @Override
    public int getItemLayoutId() {
        return Res.layout("m4399_record_list_drafts_item");
    }

    @Override
    public VideoRecord[] getItems() {
        return VideoContainer.getInstance().recordStore.getDrafts();
    }

    @Override
    public int getListType() {
        // 1 marks the drafts list; MyVideoFragment returns 0 for its own list.
        return 1;
    }


    // 草稿箱列表的 Item 的 view holder
    private static class DraftsItemHolder extends VideoItemHolder {
        TextView editTimeView;
        View dividerView;

        @Override
        protected void bindViews(View convertView) {
            super.bindViews(convertView);
            editTimeView = convertView.findViewById(Res.id("m4399_record_drafts_item_edit_time"));
            dividerView = convertView.findViewById(Res.id("m4399_id_divider_h"));
        }

        @Override
        protected void bindItem(int position, VideoRecord item) {
            super.bindItem(position, item);
            // The creation time is shown with a year-first, 24-hour pattern down to seconds.
            editTimeView.setText(AlText.toDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // 是最后一个 item 时隐藏 divider
            dividerView.setVisibility(position == itemCount - 1 ? View.GONE : View.VISIBLE);
        }
    }

}
