/*
 * Lists requests, one row per Solicitacoes entry, showing the request number, its date reordered
 * to day/month/year, and a text color that greys out closed states. Rows use the holder pattern,
 * so recycled views skip the view lookups.
 */
package br.com.rennevel.vmcard.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.RequisicoesViewHolder;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.Solicitacoes;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RequisicoesAdapter extends BaseAdapter {

    /**
     * Also set by the constructor; member injection through the generated binding would overwrite
     * it with the graph's instance.
     */
    @Inject
    ContainerManager containerManager;
    List<Solicitacoes> requisicoes = new ArrayList<>();
    Context context;

    public RequisicoesAdapter(Context context, List<Solicitacoes> requisicoes, ContainerManager containerManager) {
        this.containerManager = containerManager;
        this.context = context;
        this.requisicoes = requisicoes;
    }

    @Override
    public int getCount() {
        return requisicoes.size();
    }

    @Override
    public Object getItem(int position) {
        return requisicoes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RequisicoesViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_autorizacoes_data, parent, false);
            holder = new RequisicoesViewHolder();
            holder.setImgEstadoSolicitacao(convertView.findViewById(R.id.imgEstadoSolicitacao));
            holder.setNumRequisicao(convertView.findViewById(R.id.numRequisicao));
            holder.setDataRequisicao(convertView.findViewById(R.id.dataRequisicao));

            convertView.setTag(holder);
        } else {
            holder = (RequisicoesViewHolder) convertView.getTag();
        }
        Solicitacoes solicitacoes = requisicoes.get(position);
        holder.getNumRequisicao().setText("Requisição: " + solicitacoes.numRequisicao);
        // dataRequisicao is expected as eight digits in year-month-day order, then a space and a
        // time, so "YYYYMMDD hh:mm" becomes "DD/MM/YYYY". A first part shorter than eight
        // characters throws StringIndexOutOfBoundsException, and a null value throws
        // NullPointerException.
        String[] dataHora = solicitacoes.dataRequisicao.split(" ");
        String dataRequisicao = dataHora[0].substring(6, 8) + "/" + dataHora[0].substring(4, 6) + "/" + dataHora[0].substring(0, 4);
        holder.getDataRequisicao().setText("Data: " + dataRequisicao);
        Log.i("Adapter", "ESTADO >>> " + solicitacoes.estadoSolicitacao);
        // Any state containing "FEC" turns the number grey. Null, empty or other states set it
        // back to black, which recycled rows need so an earlier grey does not carry over.
        if(solicitacoes.estadoSolicitacao != null && !solicitacoes.estadoSolicitacao.isEmpty() && solicitacoes.estadoSolicitacao.contains("FEC")){
            holder.getNumRequisicao().setTextColor(Color.GRAY);
        } else {
            holder.getNumRequisicao().setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
