/*
 * Binds stored messages to list rows that show each message's title and date. Rows are inflated
 * once and reused through the MesssagesViewHolder kept in the view's tag. Taps on the delete
 * button and on the message body both become item clicks on the parent ListView for the same
 * position, so the list's item listener tells them apart by the view it receives.
 */
package br.com.rennevel.vmcard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.MesssagesViewHolder;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.MessageDB;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends BaseAdapter
{
    /**
     * Replaced by the constructor argument, which is kept by reference, so removals made by the
     * caller are read on the next getCount.
     */
    List<MessageDB> messages = new ArrayList<MessageDB>();
    Context context;
    ContainerManager containerManager;

    public MessagesAdapter(Context context, List<MessageDB> messages, ContainerManager containerManager)
    {
        this.containerManager = containerManager;
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount()
    {
        return messages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every message reports id 0, so the item listener must use the position to find it.
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent)
    {
        MesssagesViewHolder holder;
        // Only a fresh row is inflated and wired; a recycled row brings its holder as its tag.
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.lista_mensagens, parent, false);
            holder = new MesssagesViewHolder();
            holder.setTitleMessage(view.findViewById(R.id.titleMessage));
            holder.setLinearMessage(view.findViewById(R.id.linearMessage));
            holder.setDataMessage(view.findViewById(R.id.dataMessage));
            holder.setBtnDeleteMensagem(view.findViewById(R.id.btnDeleteMensagem));

            view.setTag(holder);
        }
        else
        {
            holder = (MesssagesViewHolder)view.getTag();
        }

        // Only title and date are shown; the message body is not bound here.
        final MessageDB message = messages.get(position);

        holder.getTitleMessage().setText(message.titulo);
        holder.getDataMessage().setText(message.datahora);


        // Listeners are set again on each bind so a recycled row reports its current position. The
        // cast requires the parent to be a ListView.
        holder.getBtnDeleteMensagem().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((ListView)parent).performItemClick(v, position, 0);
            }
        });

        // Uses the same item click as the delete button, but passes the body view instead of the
        // button.
        holder.getLinearMessage().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((ListView)parent).performItemClick(v, position, 0);
            }
        });

        return view;
    }
}
