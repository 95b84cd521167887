/*
 * Shows two AnswerFragment pages in a ViewPager, with a tab button above each. A tap on a tab
 * moves the pager, and the pager's onPageSelected colours the tabs through setTab, so taps and
 * swipes end in the same state. initData sets the title and click listeners, then builds the
 * pager, which must come after the binding exists. The view model is taken from the shared
 * MainViewModelFactory.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.library.baseAdapters.BR;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.MainPagerAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityAnswerHistoryBinding;
import com.fenvenix.modulemain.fragment.AnswerFragment;
import com.fenvenix.modulemain.viewmodel.AnswerHistoryViewModel;

import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;

import java.util.ArrayList;

/**
 * 问答盒子历史回答: the answered questions (type 1) and the unanswered ones (type 2), one tab each.
 */
public class AnswerHistoryActivity extends BaseActivity<ActivityAnswerHistoryBinding, AnswerHistoryViewModel> {

    /**
     * Holds the two pages, which are built once in initViewPager.
     */
    private MainPagerAdapter mAdapter;

    /**
     * NoDoubleClickListener filters repeated taps, so one quick double tap on back or on a tab
     * acts once.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.tv_answered) {
                // The smooth move fires onPageSelected, which recolours the tabs, so the click
                // does not call setTab itself.
                binding.vpAnswer.setCurrentItem(0, true);
            } else if (v.getId() == R.id.tv_answering) {
                binding.vpAnswer.setCurrentItem(1, true);
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_answer_history;
    }

    @Override
    public int initVariableId() {
        // The layout's "viewmodel" variable (id 6) receives the view model.
        return BR.viewmodel;
    }

    @Override
    public AnswerHistoryViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        // ViewModelProviders keeps the same AnswerHistoryViewModel across configuration changes of
        // this activity.
        return ViewModelProviders.of(this, factory).get(AnswerHistoryViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("历史回答");
        binding.ivBack.setOnClickListener(listener);
        binding.tvAnswered.setOnClickListener(listener);
        binding.tvAnswering.setOnClickListener(listener);
        initViewPager();
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Type 1 is page 0 (answered) and type 2 is page 1 (unanswered); the indexes must stay in
        // step with the tab ids in the listener and in setTab.
        fragments.add(AnswerFragment.newInstance(1));
        fragments.add(AnswerFragment.newInstance(2));
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        binding.vpAnswer.setAdapter(mAdapter);
        // With two pages the limit is 1, so both stay alive and switching tabs does not rebuild
        // the other list.
        binding.vpAnswer.setOffscreenPageLimit(fragments.size() - 1);
        binding.vpAnswer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.vpAnswer.setCurrentItem(0);
        // setTab is called directly, so the initial colours do not depend on the pager reporting
        // the first selection.
        setTab(0);
    }

    /**
     * The selected tab is red with white text, the other grey.
     */
    private void setTab(int position) {
        // Position 0 lights the first tab and 1 the second; any other value would leave both grey.
        binding.tvAnswered.setBackgroundResource(position == 0 ? R.drawable.shape_red12 : R.drawable.shape_gray12);
        binding.tvAnswered.setTextColor(ContextCompat.getColor(mActivity, position == 0 ? R.color.white : R.color._2D275D));
        binding.tvAnswering.setBackgroundResource(position == 1 ? R.drawable.shape_red12 : R.drawable.shape_gray12);
        binding.tvAnswering.setTextColor(ContextCompat.getColor(mActivity, position == 1 ? R.color.white : R.color._2D275D));
    }
}
