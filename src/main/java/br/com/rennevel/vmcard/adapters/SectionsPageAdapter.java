/*
 * Supplies a four-page pager with a welcome page followed by three help pages, creating a new
 * fragment for each position requested.
 */
package br.com.rennevel.vmcard.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.rennevel.vmcard.views.fragments.HelpCarteiraFragment;
import br.com.rennevel.vmcard.views.fragments.HelpTokenFragment;
import br.com.rennevel.vmcard.views.fragments.HelpUseCarteiraFragment;
import br.com.rennevel.vmcard.views.fragments.WelcomeFragment;

public class SectionsPageAdapter extends FragmentPagerAdapter {

    //region Construtor

    public SectionsPageAdapter(FragmentManager fm) {
        super(fm);
    }

    //endregion

    //region Metodos

    @Override
    public Fragment getItem(int position) {
        // The welcome fragment is the preset default, so any position other than 1 to 3 also gets
        // it. A getCount of 4 keeps requests within 0 to 3.
        Fragment fragment = new WelcomeFragment();
        if (position == 0) {
            fragment = new WelcomeFragment();
        } else if (position == 1) {
            fragment = new HelpCarteiraFragment();
        } else if (position == 2) {
            fragment = new HelpUseCarteiraFragment();
        } else if (position == 3) {
            fragment = new HelpTokenFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    //endregion
}
