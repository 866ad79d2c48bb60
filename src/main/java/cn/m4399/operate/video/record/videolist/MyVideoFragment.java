/*
 * Shows the user's recorded videos from the record store and links to the drafts list. initView
 * builds a navigation bar with an edit tool, a drafts tool that opens DraftsFragment and a back
 * action. It also registers an adapter observer so that each data change runs refreshDraftsButton,
 * and onResume runs it again after an 800 ms delay. refreshDraftsButton hides the drafts tool
 * while editing a non-empty list and sets its badge to 1 if any draft passes isDraft, else 0.
 * Going back resets the orientation from the operate config and finishes the fragment.
 */
package cn.m4399.operate.video.record.videolist;

import android.database.DataSetObserver;
import android.view.View;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.support.Res;
import cn.m4399.operate.support.adapter.AlViewHolder;
import cn.m4399.operate.support.app.Navigation;
import cn.m4399.operate.video.record.container.VideoContainer;
import cn.m4399.operate.video.record.storage.VideoRecord;

/**
 * 我的视频列表
 */
public class MyVideoFragment extends BaseVideoListFragment {

    @Override
    protected int getLayoutId() {
        return Res.layout("m4399_record_list_my_video_fragment");
    }

    @Override
    protected void initView() {
        super.initView();
        new Navigation(rootView).title(Res.string("m4399_record_menu_my_video"))
                .toolsLayout(Res
                                .layout("m4399_record_list_nav_right_multiple_text"),
                        new Navigation.ToolItem(
                                Res.id("m4399_record_id_nav_tv_edit"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        setEditing(true);
                                        // Reads the editing flag as it stands after
                                        // setEditing(true), so the drafts tool follows the new
                                        // edit state at once.
                                        setViewVisible(Res
                                                .id("m4399_record_id_nav_tv_drafts"), !editing);
                                    }
                                }),
                        new Navigation.ToolItem(
                                Res.id("m4399_record_id_nav_tv_drafts"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showFragment(new DraftsFragment(), true);
                                    }
                                }))
                .backAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // 列表数据变化时刷新草稿箱按钮
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Each change may alter items.size(), which decides whether the drafts tool shows
                // while editing.
                refreshDraftsButton();
            }
        });
        // Only the edit tool gets a count badge here; the drafts badge is set by
        // refreshDraftsButton.
        setBadge(items.size(), Res.id("m4399_record_id_nav_tv_edit"));
    }

    @Override
    public Class<? extends AlViewHolder<VideoRecord>> getViewHolderClass() {
        return VideoItemHolder.class;
    }

    @Override
    public boolean onBackPressed() {
        // restore interface orientation
        setOrientation(OperateCenter.getInstance().getConfig().getOrientation());
        // Returning true reports the back press as handled once the orientation is reset and the
        // fragment finished.
        finishFragment();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted with an 800 ms delay rather than run at once; each resume posts its own runnable,
        // so quick resumes can refresh more than once.
        getContainer().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDraftsButton();
            }
        }, 800L);
    }

    @Override
    public int getItemLayoutId() {
        return Res.layout("m4399_record_list_my_video_item");
    }

    @Override
    public VideoRecord[] getItems() {
        return VideoContainer.getInstance().recordStore.getMyVideos();
    }

    @Override
    public int getListType() {
        // 0 marks the my-videos list; DraftsFragment returns 1.
        return 0;
    }


    public void refreshDraftsButton() {
        // Visible when not editing, or when editing an empty list: editing with 3 items hides it,
        // editing with 0 items shows it.
        setViewVisible(Res.id("m4399_record_id_nav_tv_drafts"), !editing
                || items.size() == 0);
        // The badge is a 0 or 1 flag, not a count: the loop stops at the first draft isDraft
        // accepts, so 5 such drafts still give 1.
        int draftsBadge = 0;
        for (VideoRecord v : getContainer().recordStore.getDrafts()) {
            if (getContainer().recordStore.isDraft(v)) {
                draftsBadge = 1;
                break;
            }
        }
        setBadge(draftsBadge, Res.id("m4399_record_id_nav_tv_drafts"));

    }
}
