/*
 * Binds a list of ListaSemestre entries to rows that show a semester with its start and end
 * periods. A row is inflated only when none is recycled, and its SemestresHolder is kept in the
 * view's tag so later binds only set the three texts.
 */
package br.com.rennevel.vmcard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.SemestresHolder;
import br.com.rennevel.vmcard.model.PINSS.ListaSemestre;

import java.util.ArrayList;
import java.util.List;

public class ListaSemestreAdapter extends BaseAdapter
{
    /**
     * Replaced by the constructor argument, which is kept by reference, not copied.
     */
    List<ListaSemestre> semestres = new ArrayList<ListaSemestre>();
    Context context;

    public ListaSemestreAdapter(Context context, List<ListaSemestre> semestres)
    {
        this.context = context;

        this.semestres = semestres;
    }

    @Override
    public int getCount()
    {
        return semestres.size();
    }

    @Override
    public Object getItem(int position)
    {
        return semestres.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // All rows share id 0, so only the position identifies a semester.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        SemestresHolder holder;
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.list_pinss_semestres, parent, false);
            holder = new SemestresHolder();

            holder.setSemestre(view.findViewById(R.id.semestre));
            holder.setPeridoInicial(view.findViewById(R.id.peridoInicial));
            holder.setPeriodoFinal(view.findViewById(R.id.periodoFinal));

            view.setTag(holder);
        }
        else
        {
            holder = (SemestresHolder)view.getTag();
        }

        // The three fields are copied as they are, so a recycled row shows only the current
        // entry's values.
        ListaSemestre semestre = semestres.get(position);
        holder.getSemestre().setText(semestre.semestre);
        holder.getPeridoInicial().setText(semestre.periodoInicial);
        holder.getPeriodoFinal().setText(semestre.periodoFinal);

        return view;
    }
}
