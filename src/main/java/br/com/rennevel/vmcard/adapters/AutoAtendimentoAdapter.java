/*
 * Supplies a view pager with a three-page self-service flow, creating a new step fragment for each
 * of positions 0, 1 and 2.
 */
package br.com.rennevel.vmcard.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.rennevel.vmcard.views.fragments.AutoAtendimentoPasso1Fragment;
import br.com.rennevel.vmcard.views.fragments.AutoAtendimentoPasso2Fragment;
import br.com.rennevel.vmcard.views.fragments.AutoAtendimentoPasso3Fragment;
import br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso1Fragment;

public class AutoAtendimentoAdapter extends FragmentPagerAdapter {

    public AutoAtendimentoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        NovaRequisicaoPasso1Fragment fragment = new NovaRequisicaoPasso1Fragment();

        // Because getCount returns 3, the pager only asks for positions 0 to 2; any other position
        // would fall through to the fragment created above.
        if (position == 0) {
            return new AutoAtendimentoPasso1Fragment();
        } else if (position == 1) {
            return new AutoAtendimentoPasso2Fragment();
        } else {
            if(position == 2){
                return new AutoAtendimentoPasso3Fragment();
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
