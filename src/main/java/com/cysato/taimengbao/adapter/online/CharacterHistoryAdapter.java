/*
 * Shows a list of history entries in a RecyclerView, one row per Character entry. Each row has the
 * operator, the text, the operation time, an avatar and up to nine attachment slots.
 * onCreateViewHolder inflates the row and MyViewHolder binds its views through ButterKnife;
 * onBindViewHolder then fills them from the entry at that position and loads the images with
 * Glide. The number of visible slots follows the entry's file list, capped at nine, and tapping a
 * slot passes that file's URL to the listener set through setOnItemClickListener. The list passed
 * to the constructor is read on every bind and on every tap.
 */
package com.cysato.taimengbao.adapter.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.Character;

import java.util.ArrayList;
import java.util.List;

/**
 * Attachment slot n (1 to 9) of a row is the trio linear0n, attachimg0n and attachtype0n. It shows
 * file n-1 of the entry's file list, and tapping it reports that same file.
 */
public class CharacterHistoryAdapter extends RecyclerView.Adapter<CharacterHistoryAdapter.MyViewHolder> {

    /**
     * Used to inflate rows and as the Glide context for every image load.
     */
    private Context context;
    /**
     * The entries shown, held by reference as given. Positions index straight into it, so the
     * caller should change it only together with RecyclerView's notify calls.
     */
    private List<Character> list;
    /**
     * Receives the URL of a tapped attachment. It stays null until setOnItemClickListener is
     * called.
     */
    private OnItemClickListener onItemClickListener;
    private List<Character.FileListBean> fileList = new ArrayList<>();

    /**
     * Only stores the context and the caller's list. Nothing is inflated or loaded until
     * RecyclerView asks for rows.
     */
    public CharacterHistoryAdapter(Context context, List<Character> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * viewType is ignored, so every row uses the same msghistoryitem layout. The row is inflated
     * without a parent view, and RecyclerView attaches it when it lays out the list. If any bound
     * id is missing from that layout, the holder's binding throws here.
     */
    @Override
    public CharacterHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CharacterHistoryAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.msghistoryitem, null));
    }

    /**
     * Fills a holder that may be recycled from another row, so each call sets everything that
     * depends on the entry. That covers the text fields, the avatar, the visibility of all nine
     * slots (through the empty check or the switch) and all nine tap handlers. position is
     * captured by the handlers and used again at tap time.
     */
    @Override
    public void onBindViewHolder(CharacterHistoryAdapter.MyViewHolder holder, final int position) {
        // The text fields are overwritten on every bind, so a recycled row never keeps the
        // previous entry's operator, text or time.
        holder.username.setText(list.get(position).getOperator());
        holder.content.setText(list.get(position).getText());
        holder.time.setText(list.get(position).getOperationTime());
        // The avatar is loaded when the entry carries a URL for it, and cleared otherwise.
        if (list.get(position).getTxUrl() != null) {
            Glide.with(context).load(list.get(position).getTxUrl()).into(holder.userphoto);
        } else {
            Glide.with(context).load((String) null).into(holder.userphoto);
        }
        // The switch below has no case for zero, so this block is what hides all nine slots when
        // the file list is null or empty. Without it, a recycled holder would keep showing the
        // slots of the row it last displayed.
        if (list.get(position).getFileList() == null || list.get(position).getFileList().isEmpty()) {
            holder.linear01.setVisibility(View.GONE);
            holder.linear02.setVisibility(View.GONE);
            holder.linear03.setVisibility(View.GONE);
            holder.linear04.setVisibility(View.GONE);
            holder.linear05.setVisibility(View.GONE);
            holder.linear06.setVisibility(View.GONE);
            holder.linear07.setVisibility(View.GONE);
            holder.linear08.setVisibility(View.GONE);
            holder.linear09.setVisibility(View.GONE);
        }
        // Each slot handler looks the entry up again in list at tap time and passes the URL of the
        // file at the slot's index. For example, a tap on linear03 sends
        // getFileList().get(2).getUrl(). The handler calls onItemClickListener directly, so
        // setOnItemClickListener has to have been called before any slot is tapped. Handlers are
        // set on all nine slots, and a slot that is GONE receives no taps.
        holder.linear01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 exists whenever this slot is visible, because slot one is shown only
                // when the count in the switch is 1 or more.
                onItemClickListener.onClick(list.get(position).getFileList().get(0).getUrl());
            }
        });
        holder.linear02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(list.get(position).getFileList().get(1).getUrl());
            }
        });
        holder.linear03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(list.get(position).getFileList().get(2).getUrl());
            }
        });
        holder.linear04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(list.get(position).getFileList().get(3).getUrl());
            }
        });
        holder.linear05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(list.get(position).getFileList().get(4).getUrl());
            }
        });
        holder.linear06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(list.get(position).getFileList().get(5).getUrl());
            }
        });
        holder.linear07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(list.get(position).getFileList().get(6).getUrl());
            }
        });
        holder.linear08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(list.get(position).getFileList().get(7).getUrl());
            }
        });
        holder.linear09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot nine maps to index 8, the last file a row can show.
                onItemClickListener.onClick(list.get(position).getFileList().get(8).getUrl());
            }
        });
        // The slot count is 0 for a null list and otherwise the list size capped at nine. For
        // example, 12 files give 9, so the tenth and later files are never shown. With 3 files,
        // case 3 shows slots 1 to 3, hides 4 to 9, and loads three images and three type labels. A
        // count of zero matches no case and leaves the hiding done above.
        switch (list.get(position).getFileList() == null ? 0 : Math.min(list.get(position).getFileList().size(), 9)) {
            // Each case sets all nine visibilities rather than only the visible ones, because a
            // recycled holder may have had more slots showing. It then loads the image and type
            // label for each visible slot. Glide's into replaces any earlier request on the same
            // view, so a load still running from the holder's previous row does not land in this
            // one.
            case 1:
                holder.linear01.setVisibility(View.VISIBLE);
                holder.linear02.setVisibility(View.GONE);
                holder.linear03.setVisibility(View.GONE);
                holder.linear04.setVisibility(View.GONE);
                holder.linear05.setVisibility(View.GONE);
                holder.linear06.setVisibility(View.GONE);
                holder.linear07.setVisibility(View.GONE);
                holder.linear08.setVisibility(View.GONE);
                holder.linear09.setVisibility(View.GONE);
                // The slot image is loaded from the file's URL, which is the same URL the slot's
                // tap handler passes on. The type label shows getType() as returned.
                Glide.with(context).load(list.get(position).getFileList().get(0).getUrl()).into(holder.attachimg01);
                holder.attachtype01.setText(list.get(position).getFileList().get(0).getType());
                break;
            // Case n differs from case n-1 only in making slot n visible and loading file n-1 into
            // it.
            case 2:
                holder.linear01.setVisibility(View.VISIBLE);
                holder.linear02.setVisibility(View.VISIBLE);
                holder.linear03.setVisibility(View.GONE);
                holder.linear04.setVisibility(View.GONE);
                holder.linear05.setVisibility(View.GONE);
                holder.linear06.setVisibility(View.GONE);
                holder.linear07.setVisibility(View.GONE);
                holder.linear08.setVisibility(View.GONE);
                holder.linear09.setVisibility(View.GONE);
                Glide.with(context).load(list.get(position).getFileList().get(0).getUrl()).into(holder.attachimg01);
                holder.attachtype01.setText(list.get(position).getFileList().get(0).getType());
                Glide.with(context).load(list.get(position).getFileList().get(1).getUrl()).into(holder.attachimg02);
                holder.attachtype02.setText(list.get(position).getFileList().get(1).getType());
                break;
            case 3:
                holder.linear01.setVisibility(View.VISIBLE);
                holder.linear02.setVisibility(View.VISIBLE);
                holder.linear03.setVisibility(View.VISIBLE);
                holder.linear04.setVisibility(View.GONE);
                holder.linear05.setVisibility(View.GONE);
                holder.linear06.setVisibility(View.GONE);
                holder.linear07.setVisibility(View.GONE);
                holder.linear08.setVisibility(View.GONE);
                holder.linear09.setVisibility(View.GONE);
                Glide.with(context).load(list.get(position).getFileList().get(0).getUrl()).into(holder.attachimg01);
                holder.attachtype01.setText(list.get(position).getFileList().get(0).getType());
                Glide.with(context).load(list.get(position).getFileList().get(1).getUrl()).into(holder.attachimg02);
                holder.attachtype02.setText(list.get(position).getFileList().get(1).getType());
                Glide.with(context).load(list.get(position).getFileList().get(2).getUrl()).into(holder.attachimg03);
                holder.attachtype03.setText(list.get(position).getFileList().get(2).getType());
                break;
            // The image views of slots hidden here are not cleared and simply stay GONE. Any later
            // bind that makes a slot visible also issues a new load into it.
            case 4:
                holder.linear01.setVisibility(View.VISIBLE);
                holder.linear02.setVisibility(View.VISIBLE);
                holder.linear03.setVisibility(View.VISIBLE);
                holder.linear04.setVisibility(View.VISIBLE);
                holder.linear05.setVisibility(View.GONE);
                holder.linear06.setVisibility(View.GONE);
                holder.linear07.setVisibility(View.GONE);
                holder.linear08.setVisibility(View.GONE);
                holder.linear09.setVisibility(View.GONE);

                Glide.with(context).load(list.get(position).getFileList().get(0).getUrl()).into(holder.attachimg01);
                holder.attachtype01.setText(list.get(position).getFileList().get(0).getType());
                Glide.with(context).load(list.get(position).getFileList().get(1).getUrl()).into(holder.attachimg02);
                holder.attachtype02.setText(list.get(position).getFileList().get(1).getType());
                Glide.with(context).load(list.get(position).getFileList().get(2).getUrl()).into(holder.attachimg03);
                holder.attachtype03.setText(list.get(position).getFileList().get(2).getType());
                Glide.with(context).load(list.get(position).getFileList().get(3).getUrl()).into(holder.attachimg04);
                holder.attachtype04.setText(list.get(position).getFileList().get(3).getType());
                break;
            case 5:
                holder.linear01.setVisibility(View.VISIBLE);
                holder.linear02.setVisibility(View.VISIBLE);
                holder.linear03.setVisibility(View.VISIBLE);
                holder.linear04.setVisibility(View.VISIBLE);
                holder.linear05.setVisibility(View.VISIBLE);
                holder.linear06.setVisibility(View.GONE);
                holder.linear07.setVisibility(View.GONE);
                holder.linear08.setVisibility(View.GONE);
                holder.linear09.setVisibility(View.GONE);
                Glide.with(context).load(list.get(position).getFileList().get(0).getUrl()).into(holder.attachimg01);
                holder.attachtype01.setText(list.get(position).getFileList().get(0).getType());
                Glide.with(context).load(list.get(position).getFileList().get(1).getUrl()).into(holder.attachimg02);
                holder.attachtype02.setText(list.get(position).getFileList().get(1).getType());
                Glide.with(context).load(list.get(position).getFileList().get(2).getUrl()).into(holder.attachimg03);
                holder.attachtype03.setText(list.get(position).getFileList().get(2).getType());
                Glide.with(context).load(list.get(position).getFileList().get(3).getUrl()).into(holder.attachimg04);
                holder.attachtype04.setText(list.get(position).getFileList().get(3).getType());
                Glide.with(context).load(list.get(position).getFileList().get(4).getUrl()).into(holder.attachimg05);
                holder.attachtype05.setText(list.get(position).getFileList().get(4).getType());
                break;
            case 6:
                holder.linear01.setVisibility(View.VISIBLE);
                holder.linear02.setVisibility(View.VISIBLE);
                holder.linear03.setVisibility(View.VISIBLE);
                holder.linear04.setVisibility(View.VISIBLE);
                holder.linear05.setVisibility(View.VISIBLE);
                holder.linear06.setVisibility(View.VISIBLE);
                holder.linear07.setVisibility(View.GONE);
                holder.linear08.setVisibility(View.GONE);
                holder.linear09.setVisibility(View.GONE);
                Glide.with(context).load(list.get(position).getFileList().get(0).getUrl()).into(holder.attachimg01);
                holder.attachtype01.setText(list.get(position).getFileList().get(0).getType());
                Glide.with(context).load(list.get(position).getFileList().get(1).getUrl()).into(holder.attachimg02);
                holder.attachtype02.setText(list.get(position).getFileList().get(1).getType());
                Glide.with(context).load(list.get(position).getFileList().get(2).getUrl()).into(holder.attachimg03);
                holder.attachtype03.setText(list.get(position).getFileList().get(2).getType());
                Glide.with(context).load(list.get(position).getFileList().get(3).getUrl()).into(holder.attachimg04);
                holder.attachtype04.setText(list.get(position).getFileList().get(3).getType());
                Glide.with(context).load(list.get(position).getFileList().get(4).getUrl()).into(holder.attachimg05);
                holder.attachtype05.setText(list.get(position).getFileList().get(4).getType());
                Glide.with(context).load(list.get(position).getFileList().get(5).getUrl()).into(holder.attachimg06);
                holder.attachtype06.setText(list.get(position).getFileList().get(5).getType());
                break;
            case 7:
                holder.linear01.setVisibility(View.VISIBLE);
                holder.linear02.setVisibility(View.VISIBLE);
                holder.linear03.setVisibility(View.VISIBLE);
                holder.linear04.setVisibility(View.VISIBLE);
                holder.linear05.setVisibility(View.VISIBLE);
                holder.linear06.setVisibility(View.VISIBLE);
                holder.linear07.setVisibility(View.VISIBLE);
                holder.linear08.setVisibility(View.GONE);
                holder.linear09.setVisibility(View.GONE);
                Glide.with(context).load(list.get(position).getFileList().get(0).getUrl()).into(holder.attachimg01);
                holder.attachtype01.setText(list.get(position).getFileList().get(0).getType());
                Glide.with(context).load(list.get(position).getFileList().get(1).getUrl()).into(holder.attachimg02);
                holder.attachtype02.setText(list.get(position).getFileList().get(1).getType());
                Glide.with(context).load(list.get(position).getFileList().get(2).getUrl()).into(holder.attachimg03);
                holder.attachtype03.setText(list.get(position).getFileList().get(2).getType());
                Glide.with(context).load(list.get(position).getFileList().get(3).getUrl()).into(holder.attachimg04);
                holder.attachtype04.setText(list.get(position).getFileList().get(3).getType());
                Glide.with(context).load(list.get(position).getFileList().get(4).getUrl()).into(holder.attachimg05);
                holder.attachtype05.setText(list.get(position).getFileList().get(4).getType());
                Glide.with(context).load(list.get(position).getFileList().get(5).getUrl()).into(holder.attachimg06);
                holder.attachtype06.setText(list.get(position).getFileList().get(5).getType());
                Glide.with(context).load(list.get(position).getFileList().get(6).getUrl()).into(holder.attachimg07);
                holder.attachtype07.setText(list.get(position).getFileList().get(6).getType());
                break;
            case 8:
                holder.linear01.setVisibility(View.VISIBLE);
                holder.linear02.setVisibility(View.VISIBLE);
                holder.linear03.setVisibility(View.VISIBLE);
                holder.linear04.setVisibility(View.VISIBLE);
                holder.linear05.setVisibility(View.VISIBLE);
                holder.linear06.setVisibility(View.VISIBLE);
                holder.linear07.setVisibility(View.VISIBLE);
                holder.linear08.setVisibility(View.VISIBLE);
                holder.linear09.setVisibility(View.GONE);
                Glide.with(context).load(list.get(position).getFileList().get(0).getUrl()).into(holder.attachimg01);
                holder.attachtype01.setText(list.get(position).getFileList().get(0).getType());
                Glide.with(context).load(list.get(position).getFileList().get(1).getUrl()).into(holder.attachimg02);
                holder.attachtype02.setText(list.get(position).getFileList().get(1).getType());
                Glide.with(context).load(list.get(position).getFileList().get(2).getUrl()).into(holder.attachimg03);
                holder.attachtype03.setText(list.get(position).getFileList().get(2).getType());
                Glide.with(context).load(list.get(position).getFileList().get(3).getUrl()).into(holder.attachimg04);
                holder.attachtype04.setText(list.get(position).getFileList().get(3).getType());
                Glide.with(context).load(list.get(position).getFileList().get(4).getUrl()).into(holder.attachimg05);
                holder.attachtype05.setText(list.get(position).getFileList().get(4).getType());
                Glide.with(context).load(list.get(position).getFileList().get(5).getUrl()).into(holder.attachimg06);
                holder.attachtype06.setText(list.get(position).getFileList().get(5).getType());
                Glide.with(context).load(list.get(position).getFileList().get(6).getUrl()).into(holder.attachimg07);
                holder.attachtype07.setText(list.get(position).getFileList().get(6).getType());
                Glide.with(context).load(list.get(position).getFileList().get(7).getUrl()).into(holder.attachimg08);
                holder.attachtype08.setText(list.get(position).getFileList().get(7).getType());
                break;
            // Nine is the highest value the switch can reach, so this case covers every list with
            // nine or more files.
            case 9:
                holder.linear01.setVisibility(View.VISIBLE);
                holder.linear02.setVisibility(View.VISIBLE);
                holder.linear03.setVisibility(View.VISIBLE);
                holder.linear04.setVisibility(View.VISIBLE);
                holder.linear05.setVisibility(View.VISIBLE);
                holder.linear06.setVisibility(View.VISIBLE);
                holder.linear07.setVisibility(View.VISIBLE);
                holder.linear08.setVisibility(View.VISIBLE);
                holder.linear09.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(position).getFileList().get(0).getUrl()).into(holder.attachimg01);
                holder.attachtype01.setText(list.get(position).getFileList().get(0).getType());
                Glide.with(context).load(list.get(position).getFileList().get(1).getUrl()).into(holder.attachimg02);
                holder.attachtype02.setText(list.get(position).getFileList().get(1).getType());
                Glide.with(context).load(list.get(position).getFileList().get(2).getUrl()).into(holder.attachimg03);
                holder.attachtype03.setText(list.get(position).getFileList().get(2).getType());
                Glide.with(context).load(list.get(position).getFileList().get(3).getUrl()).into(holder.attachimg04);
                holder.attachtype04.setText(list.get(position).getFileList().get(3).getType());
                Glide.with(context).load(list.get(position).getFileList().get(4).getUrl()).into(holder.attachimg05);
                holder.attachtype05.setText(list.get(position).getFileList().get(4).getType());
                Glide.with(context).load(list.get(position).getFileList().get(5).getUrl()).into(holder.attachimg06);
                holder.attachtype06.setText(list.get(position).getFileList().get(5).getType());
                Glide.with(context).load(list.get(position).getFileList().get(6).getUrl()).into(holder.attachimg07);
                holder.attachtype07.setText(list.get(position).getFileList().get(6).getType());
                Glide.with(context).load(list.get(position).getFileList().get(7).getUrl()).into(holder.attachimg08);
                holder.attachtype08.setText(list.get(position).getFileList().get(7).getType());
                // File index 8 is read only here and in the slot-nine tap handler, so nothing
                // beyond it is ever read.
                Glide.with(context).load(list.get(position).getFileList().get(8).getUrl()).into(holder.attachimg09);
                holder.attachtype09.setText(list.get(position).getFileList().get(8).getType());
                break;
        }
    }

    /**
     * Counts entries, not attachments, so each entry is one row whatever its number of files.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The handlers read this field at tap time, not at bind time, so a listener set after rows are
     * bound still receives their taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for attachment taps. url is the getUrl() value of the tapped file, passed on
     * unchanged.
     */
    public interface OnItemClickListener {
        void onClick(String url);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userphoto)
        ImageView userphoto;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.attachimg01)
        ImageView attachimg01;
        @BindView(R.id.attachimg02)
        ImageView attachimg02;
        @BindView(R.id.attachimg03)
        ImageView attachimg03;
        @BindView(R.id.attachimg04)
        ImageView attachimg04;
        @BindView(R.id.attachimg05)
        ImageView attachimg05;
        @BindView(R.id.attachimg06)
        ImageView attachimg06;
        @BindView(R.id.attachimg07)
        ImageView attachimg07;
        @BindView(R.id.attachimg08)
        ImageView attachimg08;
        @BindView(R.id.attachtype01)
        TextView attachtype01;
        @BindView(R.id.attachtype02)
        TextView attachtype02;
        @BindView(R.id.attachtype03)
        TextView attachtype03;
        @BindView(R.id.attachtype04)
        TextView attachtype04;
        @BindView(R.id.attachtype05)
        TextView attachtype05;
        @BindView(R.id.attachtype06)
        TextView attachtype06;
        @BindView(R.id.attachtype07)
        TextView attachtype07;
        @BindView(R.id.attachtype08)
        TextView attachtype08;
        ImageAdapter imgadapter;
        @BindView(R.id.linear01)
        LinearLayout linear01;
        @BindView(R.id.linear02)
        LinearLayout linear02;
        @BindView(R.id.linear03)
        LinearLayout linear03;
        @BindView(R.id.linear04)
        LinearLayout linear04;
        @BindView(R.id.linear05)
        LinearLayout linear05;
        @BindView(R.id.linear06)
        LinearLayout linear06;
        @BindView(R.id.linear07)
        LinearLayout linear07;
        @BindView(R.id.linear08)
        LinearLayout linear08;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.attachimg09)
        ImageView attachimg09;
        @BindView(R.id.attachtype09)
        TextView attachtype09;
        @BindView(R.id.linear09)
        LinearLayout linear09;

        /**
         * ButterKnife.bind runs before the holder is returned from onCreateViewHolder. It throws
         * if the row lacks any bound id, so a broken layout fails as soon as the first row is
         * created.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
