/*
 * Adapts a list of strings to rows inflated from the layout id given to the constructor, writing
 * each string into the row's tv_state TextView. Rows are recycled through a holder stored in the
 * view's tag.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import java.util.ArrayList;

public class ApplyStateAdapter extends ArrayAdapter<String> {

    private Context context;
    private ArrayList<String> list;
    private int resourceId;

    public ApplyStateAdapter(Context ctx, int resourceId, ArrayList<String> list) {
        super(ctx, resourceId, list);
        context = ctx;
        this.list = list;
        this.resourceId = resourceId;
    }

    @Override
    public int getCount() {
        // Reads the list passed to the constructor, so that list must not be null.
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHoder hoder = null;

        if (convertView == null) {
            hoder = new ViewHoder();
            // The inflated layout must contain R.id.tv_state, since the holder looks it up by that
            // id.
            convertView = LayoutInflater.from(context).inflate(resourceId, null);
            hoder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);

            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        // A null entry skips setText, leaving the row's text as it was.
        if (getItem(position) != null) {
            hoder.tv_state.setText(getItem(position));
        }

        return convertView;

    }

    class ViewHoder {
        TextView tv_state;
    }
}
