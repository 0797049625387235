/*
 * Shows the cards offered for import as selectable rows, reusing inflated rows through a holder
 * kept in each view's tag. Each row's look follows the card's selected flag. A tap on the card
 * area is passed to the parent ListView as an item click, so the list's listener handles
 * selection, and the change is drawn on the next refresh.
 */
package br.com.rennevel.vmcard.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.ImportCardViewHolderNew;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.Cards;

import java.util.ArrayList;
import java.util.List;

public class CardsImportAdapter extends BaseAdapter {

    private Context context;
    private List<Cards> cards = new ArrayList<>();
    ContainerManager containerManager;

   public CardsImportAdapter(Context context, List<Cards> cards, ContainerManager containerManager){
       this.containerManager = containerManager;
       this.context = context;
       this.cards = cards;
   }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id; the click forwarded in
        // getView also passes 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
       ImportCardViewHolderNew viewHolder = null;
       // Only a freshly inflated row looks up its child views; a recycled row gets its holder back
       // from the tag set here.
       if (view == null){
           view = LayoutInflater.from(context).inflate(R.layout.lista_cards_imports, parent, false);
           viewHolder = new ImportCardViewHolderNew();

           viewHolder.setCard(view.findViewById(R.id.card));
           viewHolder.setNomeBeneficiário(view.findViewById(R.id.nomeBeneficiário));
           viewHolder.setValidade(view.findViewById(R.id.validade));
           viewHolder.setDataVencimento(view.findViewById(R.id.dataVencimento));
           viewHolder.setCheckBox(view.findViewById(R.id.checkBox));

           view.setTag(viewHolder);
       }else{
           viewHolder = (ImportCardViewHolderNew) view.getTag();
       }

       Cards cartao = cards.get(position);

       viewHolder.getNomeBeneficiário().setText(cartao.nomeBeneficiario);

       String validade = cartao.validade;
       // Expects a hyphen-separated value with at least three parts, as in yyyy-MM-dd, which is
       // shown as dd/MM/yyyy; fewer parts throw an index exception.
       String[] dataSeparada = validade.split("-");

       String dataCerta = dataSeparada[2] + "/" + dataSeparada[1] + "/" + dataSeparada[0];

        viewHolder.getDataVencimento().setText(dataCerta);

        // Both branches set every styled view, so a recycled row never keeps the colors or check
        // mark of the card it showed before.
        if(cartao.selected == false){
            Log.i("Imports", "FALSE");
            viewHolder.getCard().setBackgroundResource(R.drawable.background_my_card_import);
            viewHolder.getNomeBeneficiário().setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.getValidade().setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.getDataVencimento().setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.getCheckBox().setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_brackground));
        }else{
            Log.i("Imports", "true");
            viewHolder.getCard().setBackgroundResource(R.drawable.background_my_card_import_selected);
            viewHolder.getNomeBeneficiário().setTextColor(Color.WHITE);
            viewHolder.getValidade().setTextColor(Color.WHITE);
            viewHolder.getDataVencimento().setTextColor(Color.WHITE);
            viewHolder.getCheckBox().setImageResource(R.drawable.tick);
        }

       // The cast assumes the adapter backs a ListView; the click reaches the list's
       // OnItemClickListener with this row's position.
       viewHolder.getCard().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });

       return view;
    }
}
