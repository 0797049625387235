/*
 * Lists a beneficiary's event items, keeping only those with a non-blank nomeFantasia and ordering
 * them newest first by their realization date string. Each row shows the name, the procedure and
 * the date rewritten as day/month/year. The filtered and sorted copy is built once in the
 * constructor, so the caller's list is never reordered, and later changes to it do not show here.
 */
package br.com.rennevel.vmcard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.PinssViewHolder;
import br.com.rennevel.vmcard.model.PINSS.InformacoesBeneficiarioEventoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PinssAdapter extends BaseAdapter {

    List<InformacoesBeneficiarioEventoItem> info = new ArrayList<>();
    Context context;

    public PinssAdapter(Context context, List<InformacoesBeneficiarioEventoItem> info) {
        this.context = context;
        // A new list replaces the field initializer, so the caller's list is neither kept nor
        // sorted in place.
        this.info = new ArrayList<>();
        for(InformacoesBeneficiarioEventoItem i: info){
            // Items whose nomeFantasia is null, empty or only whitespace are dropped; for example,
            // "  " is skipped.
            if(i.getNomeFantasia() != null && !i.getNomeFantasia().trim().isEmpty()){
                this.info.add(i);
            }
        }
        Collections.sort(this.info, new Comparator<InformacoesBeneficiarioEventoItem>() {
            @Override
            public int compare(InformacoesBeneficiarioEventoItem o1, InformacoesBeneficiarioEventoItem o2) {
                // The negated string comparison sorts in descending order. This matches date order
                // only while every date uses one fixed-width, year-first format. A null date
                // throws during the sort.
                return -o1.getDataDaRealizacao().compareTo(o2.getDataDaRealizacao());
            }
        });
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PinssViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_pinss, parent, false);
            holder = new PinssViewHolder();
            holder.setNomeFantasia(convertView.findViewById(R.id.nomeFantasia));
            holder.setProcedimento(convertView.findViewById(R.id.procedimento));
            holder.setDataRealizacao(convertView.findViewById(R.id.dataRealizacao));
            convertView.setTag(holder);
        } else {
            holder = (PinssViewHolder) convertView.getTag();
        }
        final InformacoesBeneficiarioEventoItem informacoesBeneficiarioEventoItem = info.get(position);
        holder.getNomeFantasia().setText(informacoesBeneficiarioEventoItem.getNomeFantasia());
        holder.getProcedimento().setText(informacoesBeneficiarioEventoItem.getProcedimento());
        holder.getDataRealizacao().setText(formateDate(informacoesBeneficiarioEventoItem.getDataDaRealizacao()));
        return convertView;
    }

    private String formateDate(String data){
        // Drops everything from the first "T" and then reorders year-month-day, so
        // "YYYY-MM-DDThh:mm" gives "DD/MM/YYYY". Fewer than three hyphen parts throws
        // ArrayIndexOutOfBoundsException.
        String[] dt = data.split("T")[0].split("-");
        return dt[2]+"/"+dt[1]+"/"+dt[0];
    }
}
