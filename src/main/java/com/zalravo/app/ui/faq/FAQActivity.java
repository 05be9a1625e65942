/*
 * Shows FAQ entries in a list. processLogic sets up the adapter on an empty list and observes the
 * view model's FAQ LiveData, and onFaqsLoaded copies the delivered items in. Tapping an item does
 * nothing, and the back icon finishes the activity.
 */
package com.zalravo.app.ui.faq;

import app.faq.FaqAdapter;
import app.faq.FaqItem;

import android.view.View;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.base.adapter.BaseAdapter;
import com.zalravo.app.databinding.ActivityFaqBinding;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends BaseActivity<FAQViewModel, ActivityFaqBinding> implements View.OnClickListener, BaseAdapter.OnItemClickListener<FaqItem> {

    private FaqAdapter adapter;
    private ArrayList<FaqItem> faqList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_faq;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {
        binding.setOnclickListener(this);
        faqList = new ArrayList<>();
        adapter = new FaqAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataList(faqList);
        binding.setOnclickListener(this);
        loadFaqs();
    }

    private void loadFaqs() {
        mViewModel.getFaqs(this).observe(this, this::onFaqsLoaded);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Clearing first makes a repeat delivery replace the rows instead of duplicating them; a null
     * or empty list keeps what is already shown.
     */
    private void onFaqsLoaded(List list) {
        if (list != null && list.size() > 0) {
            faqList.clear();
            faqList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(FaqItem item, int position) {

    }
}
