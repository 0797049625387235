/*
 * Supplies a three-page pager for the re-registration steps, creating a new step fragment for each
 * position requested; positions outside 0 to 2 fall back to step one.
 */
package br.com.rennevel.vmcard.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.rennevel.vmcard.views.fragments.Passo1RecadastroFragment;
import br.com.rennevel.vmcard.views.fragments.Passo2RecadastroFragment;
import br.com.rennevel.vmcard.views.fragments.Passo3RecadastroFragment;

public class SectionsRecadastroAdapter extends FragmentPagerAdapter{
    public SectionsRecadastroAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new Passo1RecadastroFragment();
        if (position == 0) {
            fragment = new Passo1RecadastroFragment();
        } else if (position == 1) {
            fragment = new Passo2RecadastroFragment();
        } else if (position == 2) {
            fragment = new Passo3RecadastroFragment();
        }
        return fragment;
    }
    @Override
    public int getCount() {
        // Must match the positions handled in getItem; a larger count would only repeat step one.
        return 3;
    }
}
