/*
 * A concrete BaseViewModel that adds nothing, only passing the Application to the base
 * constructor.
 */
package com.zalravo.app.base;

import android.app.Application;

import androidx.annotation.NonNull;

public class NormalViewModel extends BaseViewModel {
    public NormalViewModel(@NonNull Application application) {
        super(application);
    }
}
