/*
 * Feeds a three-page pager with the steps of a new request, creating a new step fragment for each
 * position the pager asks for.
 */
package br.com.rennevel.vmcard.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso1Fragment;
import br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso2Fragment;
import br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso3Fragment;

public class NovaRequisicaoAdapter extends FragmentPagerAdapter {

    //region Construtor

    public NovaRequisicaoAdapter(FragmentManager fm) {
        super(fm);
    }

    //endregion

    //region Metodos

    @Override
    public Fragment getItem(int position) {
        // Step one is the preset default, so any position outside 0 to 2 also gets it. Since
        // getCount returns 3, the pager only asks for 0, 1 and 2.
        Fragment fragment = new NovaRequisicaoPasso1Fragment();
        if (position == 0) {
            fragment = new NovaRequisicaoPasso1Fragment();
        } else if (position == 1) {
            fragment = new NovaRequisicaoPasso2Fragment();
        } else if (position == 2) {
            fragment = new NovaRequisicaoPasso3Fragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    //endregion
}
