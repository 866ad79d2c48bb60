/*
 * Shared base of the video list screens: it inflates the subclass layout, fills the list from a
 * mutable copy of getItems, and builds rows through the holder class the subclass names. Holders
 * read editing when rows bind, so setEditing refreshes every row, and delete removes the file
 * through the container's RecordStore before removing the row. Subclasses may override
 * onBackPressed to consume back before the container pops the stack.
 */
package cn.m4399.operate.video.record.videolist;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.m4399.operate.support.Res;
import cn.m4399.operate.support.adapter.AlViewHolder;
import cn.m4399.operate.video.record.container.VideoContainer;
import cn.m4399.operate.video.record.storage.VideoRecord;

public abstract class BaseVideoListFragment extends Fragment {
    protected View rootView;
    protected List<VideoRecord> items;
    protected ArrayAdapter<VideoRecord> adapter;
    protected boolean editing;

    protected abstract int getLayoutId();

    public abstract Class<? extends AlViewHolder<VideoRecord>> getViewHolderClass();

    public abstract int getItemLayoutId();

    public abstract VideoRecord[] getItems();

    public abstract int getListType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    protected void initView() {
        // Arrays.asList is fixed size, so this copy is what lets adapter.remove work.
        items = new ArrayList<VideoRecord>(Arrays.asList(getItems()));
        // Resource id 0 is unused because getView inflates rows itself.
        adapter = new ArrayAdapter<VideoRecord>(getActivity(), 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), parent, false);
                    // One holder per row view, kept in its tag, so recycled views reuse it.
                    convertView.setTag(newHolder(convertView));
                }
                VideoItemHolder holder = (VideoItemHolder) convertView.getTag();
                // Refreshed on every bind, since deletions change the count for rows already
                // built.
                holder.itemCount = getCount();
                holder.bindItem(position, getItem(position));
                return convertView;
            }
        };
        ((ListView) rootView.findViewById(Res.id("m4399_id_list"))).setAdapter(adapter);
    }

    private VideoItemHolder newHolder(View convertView) {
        try {
            // The holder class may be a private nested class
            Constructor<?> constructor = getViewHolderClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            // getViewHolderClass must name a VideoItemHolder subclass with a no-argument
            // constructor, or this lookup or cast fails.
            VideoItemHolder holder = (VideoItemHolder) constructor.newInstance();
            holder.fragment = this;
            holder.bindViews(convertView);
            return holder;
        } catch (Exception e) {
            // Reflection failures become unchecked and surface from getView.
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the refresh makes visible rows show or hide their delete controls.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        refreshList();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The row is removed whether or not the file delete succeeded.
     */
    void delete(VideoRecord record) {
        getContainer().recordStore.delete(record);
        adapter.remove(record);
    }

    // "label count", the bare label at 0
    public void setBadge(int count, int viewId) {
        TextView view = rootView.findViewById(viewId);
        // Only text before the first space is kept, e.g. 'X 2' with count 3 becomes 'X 3', so a
        // label must contain no space.
        String label = view.getText().toString().split(" ")[0];
        view.setText(count > 0 ? label + " " + count : label);
    }

    public void setViewVisible(int viewId, boolean visible) {
        rootView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * With addToBackStack, backToParent can later restore the replaced fragment.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void backToParent() {
        getFragmentManager().popBackStack();
    }

    public void finishFragment() {
        getActivity().finish();
    }

    /**
     * Anything but landscape, including undefined, requests portrait.
     */
    public void setOrientation(int orientation) {
        getActivity().setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Also there after the fragment is gone
    public VideoContainer getContainer() {
        return VideoContainer.getInstance();
    }

    /**
     * Returning false lets the container call backToParent.
     */
    public boolean onBackPressed() {
        return false;
    }
}
