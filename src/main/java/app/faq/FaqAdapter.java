/*
 * Binds FaqItem question and answer text into inflated item_faq rows, with the base adapter
 * supplying the data list and holder plumbing.
 */
package app.faq;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.app.R;
import com.zalravo.app.base.adapter.BaseAdapter;
import com.zalravo.app.base.adapter.BaseViewHolder;
import com.zalravo.app.databinding.ItemFaqBinding;

public class FaqAdapter extends BaseAdapter<FaqItem> {
    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ItemFaqBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_faq, parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because getViewHolder always wraps an ItemFaqBinding.
        ItemFaqBinding binding = (ItemFaqBinding) ((BaseViewHolder) holder).getBinding();
        FaqItem item = getDataList().get(position);
        binding.questionText.setText(item.getQuestion());
        binding.answerText.setText(item.getAnswer());
    }
}
