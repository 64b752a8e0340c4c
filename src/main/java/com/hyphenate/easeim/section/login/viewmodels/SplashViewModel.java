package com.hyphenate.easeim.section.login.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.common.net.Resource;

/**
 * Start screen: whether an IM session lasts from an earlier run.
 */
public class SplashViewModel extends ViewModel {
    public LiveData<Resource<Boolean>> getLoginData() {
        return new MutableLiveData<>(Resource.success(DemoHelper.getInstance().isLoggedIn()));
    }
}
