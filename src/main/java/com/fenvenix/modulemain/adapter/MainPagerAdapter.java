/*
 * Pages through a list of fragments given by the caller; a null list gives zero pages.
 */
package com.fenvenix.modulemain.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> myFragments;
    public MainPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> myFragments) {
        super(fm);
        this.myFragments=myFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return myFragments.get(position);
    }

    @Override
    public int getCount() {
        return this.myFragments == null ? 0 : this.myFragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the fragment's id as text, or an empty string when the list is null. A
        // fragment not yet attached to a container has id 0, giving "0".
        String title = "";
        if (this.myFragments != null) {
            title = title + this.myFragments.get(position).getId();
        }
        return title;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //必须实现此方法用来更新数据
        return POSITION_NONE;
    }

}
