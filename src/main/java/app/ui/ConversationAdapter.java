/*
 * Binds chat conversations to rows that show the participant name with its info and the last
 * message. A click on a row goes to ConversationClickListener with this adapter and the row
 * position. Unread rows are bold on a tinted background, read rows are normal on white. The
 * adapter keeps the caller's own list object.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {

    public ArrayList<ChatStartItem> conversations = new ArrayList<>();
    public final Context con;


    public ConversationAdapter(Context context, ArrayList<ChatStartItem> conts) {

        this.con = context;
        this.conversations = conts;
    }


    @Override
    public final ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DialogUtils.inflate(parent, R.layout.conversation_layout, parent, false);
        return new ConversationViewHolder(view);
    }


    @Override
    public final void onBindViewHolder(ConversationViewHolder holder, int position) {

        // A name "A" with info "B" is shown as "A ( B )"; the spaces inside the parentheses come
        // from the literals.
        holder.name.setText(conversations.get(position).name + " ( " + conversations.get(position).info + " )");
        holder.lastMsg.setText(conversations.get(position).lastMessage);
        holder.chatLayout.setOnClickListener(new ConversationClickListener(this,position));
        String readStatus;
        // Unread conversations are shown in bold on a tinted background
        if (Boolean.valueOf(conversations.get(position).unread)) {
            holder.lastMsg.setTypeface(holder.lastMsg.getTypeface(), Typeface.BOLD);
            readStatus = "#ffecec";
        } else {
            // Normal weight is set explicitly because a recycled holder may still be bold from an
            // earlier unread row.
            holder.lastMsg.setTypeface(holder.lastMsg.getTypeface(), Typeface.NORMAL);
            readStatus = "#ffffff";
        }
        // parseColor takes the #RRGGBB string chosen above; both branches pick a value, so the
        // background is always reset.
        holder.chatLayout.setBackgroundColor(Color.parseColor(readStatus));

    }

    public static final class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView lastMsg;
        public final LinearLayout chatLayout;
        public ConversationViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            lastMsg = itemView.findViewById(R.id.lastmsg);
            chatLayout = itemView.findViewById(R.id.chat);
        }
    }

    @Override
    public final int getItemCount() {
        return conversations.size();
    }
}
