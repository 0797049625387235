/*
 * Lists the messages of an authorization chat, reusing row views through a holder kept in each
 * view's tag. Each message's timestamp is reformatted for display, and the row is aligned left or
 * right depending on who sent it.
 */
package br.com.rennevel.vmcard.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.ChatAutorizacaoViewHolder;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.Chat;

import java.util.ArrayList;
import java.util.List;

public class ChatAutorizacaoAdapter extends BaseAdapter {

    List<Chat> chats = new ArrayList<>();
    Context context;
    ContainerManager containerManager;


    public ChatAutorizacaoAdapter(Context context, List<Chat> chats, ContainerManager containerManager){
        this.context = context;
        this.chats = chats;
        this.containerManager = containerManager;

    }

    @Override
    public int getCount() {

        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChatAutorizacaoViewHolder chatAutorizacaoViewHolder = null;
        // Only a newly inflated row looks up its two text views; a recycled one takes the holder
        // from its tag.
        if(view == null){

            view = LayoutInflater.from(context).inflate(R.layout.list_chat, parent, false);
            chatAutorizacaoViewHolder = new ChatAutorizacaoViewHolder();

            chatAutorizacaoViewHolder.setData(view.findViewById(R.id.dataChat));
            chatAutorizacaoViewHolder.setMensagem(view.findViewById(R.id.mensagemChat));

            view.setTag(chatAutorizacaoViewHolder);
        }else{
            chatAutorizacaoViewHolder = (ChatAutorizacaoViewHolder) view.getTag();
        }

        Chat chat = chats.get(position);
        String chatData = "";

        // Messages whose origem contains ATEND go on the left and all others on the right. Both
        // branches set text and gravity every time, so recycled rows do not keep the previous
        // alignment.
        if(chat.origem.contains("ATEND")){
            // dataHora must hold a date part of at least eight characters, a space, then a time
            // part of at least four; a value shaped yyyyMMdd HHmm becomes dd/MM/yyyy HH:mm, and
            // shorter parts throw.
            String[] dataQuebra = chat.dataHora.split(" ");
            String dia = dataQuebra[0].substring(6,8);
            String mes = dataQuebra[0].substring(4,6);
            String ano = dataQuebra[0].substring(0,4);

            String data = dia + "/" + mes + "/" + ano;

            String hora = dataQuebra[1].substring(0,2);
            String min = dataQuebra[1].substring(2,4);

            String horario = hora + ":" + min;

            chatData = data + " " + horario;
            chatAutorizacaoViewHolder.getData().setText(chatData);
            chatAutorizacaoViewHolder.getMensagem().setGravity(Gravity.LEFT);
            chatAutorizacaoViewHolder.getData().setGravity(Gravity.LEFT);
            chatAutorizacaoViewHolder.getMensagem().setText(chat.mensagem);
        }else{

            // Same date and time reformatting as the branch above; only the gravity differs.
            String[] dataQuebra = chat.dataHora.split(" ");
            String dia = dataQuebra[0].substring(6,8);
            String mes = dataQuebra[0].substring(4,6);
            String ano = dataQuebra[0].substring(0,4);

            String data = dia + "/" + mes + "/" + ano;

            String hora = dataQuebra[1].substring(0,2);
            String min = dataQuebra[1].substring(2,4);

            String horario = hora + ":" + min;

            chatData = data + " " + horario;

            chatAutorizacaoViewHolder.getData().setText(chatData);
            chatAutorizacaoViewHolder.getMensagem().setGravity(Gravity.RIGHT);
            chatAutorizacaoViewHolder.getData().setGravity(Gravity.RIGHT);
            chatAutorizacaoViewHolder.getMensagem().setText(chat.mensagem);
        }

        return view;
    }
}
