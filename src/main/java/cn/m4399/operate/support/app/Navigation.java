/*
 * Wires the navigation bar found inside rootView: title text, a tools area inflated from a layout,
 * and a back button, each method returning this for chaining. Views are located by name through
 * Res, so Res.init must have run first.
 */
package cn.m4399.operate.support.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.m4399.operate.support.Res;

public class Navigation {
    private final View rootView;

    public Navigation(View rootView) {
        this.rootView = rootView;
    }

    public Navigation title(int stringId) {
        ((TextView) rootView.findViewById(Res.id("m4399_id_nav_title"))).setText(stringId);
        return this;
    }

    /**
     * The layout is inflated and attached into the tools group, so each ToolItem id must exist
     * inside it; calling this twice adds a second copy.
     */
    public Navigation toolsLayout(int layoutId, ToolItem... items) {
        ViewGroup tools = rootView.findViewById(Res.id("m4399_id_nav_tools"));
        LayoutInflater.from(rootView.getContext()).inflate(layoutId, tools);
        for (ToolItem item : items) {
            tools.findViewById(item.id).setOnClickListener(item.listener);
        }
        return this;
    }

    public Navigation backAction(View.OnClickListener listener) {
        rootView.findViewById(Res.id("m4399_id_nav_back")).setOnClickListener(listener);
        return this;
    }

    public static class ToolItem {
        final int id;
        final View.OnClickListener listener;

        public ToolItem(int id, View.OnClickListener listener) {
            this.id = id;
            this.listener = listener;
        }
    }
}
