/*
 * Turns two string-array resources into FAQ items by pairing entries at the same index.
 */
package com.zalravo.app.ui.faq;

import app.faq.FaqItem;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class FAQViewModel extends BaseViewModel {
    public FAQViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<FaqItem>> getFaqs(Context context) {
        MutableLiveData<List<FaqItem>> listMutableLiveData = new MutableLiveData<>();
        String[] faqQuestions = context.getResources().getStringArray(R.array.faq_question);
        String[] answers = context.getResources().getStringArray(R.array.faq_answer);
        List<FaqItem> items = new ArrayList<>();
        // answers needs at least as many entries as faqQuestions, or answers[i] throws; extra
        // answers are ignored.
        for (int i = 0; i < faqQuestions.length; i++) {
            String question = faqQuestions[i];
            String answer = answers[i];
            items.add(new FaqItem(question, answer));
        }

        // LiveData keeps the posted list, so the observer attached after this returns still
        // receives it.
        listMutableLiveData.postValue(items);
        return listMutableLiveData;
    }
}
