/* Stand-in for the PullToRefresh library (com.handmark.pulltorefresh): a small working replacement written for this project. */
package com.handmark.pulltorefresh.library.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter made of sections: each section is one header row followed by its item rows.
 * Subclasses describe sections and items; this class maps list positions onto them.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /** Number of item row types; item rows are all type 0 unless overridden. */
    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public final int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getCountForSection(section);
        }
        return count;
    }

    /** The section holding a list position. */
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + 1 + getCountForSection(section);
            if (position < end) {
                return section;
            }
            start = end;
        }
        return -1;
    }

    /** The index inside its section of a list position; -1 for the section header. */
    public final int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + 1 + getCountForSection(section);
            if (position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return -1;
    }

    public final boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        int index = getPositionInSectionForPosition(position);
        return index < 0 ? null : getItem(section, index);
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        int index = getPositionInSectionForPosition(position);
        return index < 0 ? -1 : getItemId(section, index);
    }

    @Override
    public final int getViewTypeCount() {
        return getItemViewTypeCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Item rows are type 0; section headers take the last type.
        return isSectionHeader(position) ? getItemViewTypeCount() : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int index = getPositionInSectionForPosition(position);
        if (index < 0) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, index, convertView, parent);
    }
}
