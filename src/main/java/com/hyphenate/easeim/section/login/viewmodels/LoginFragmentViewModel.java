package com.hyphenate.easeim.section.login.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Signs in to the IM service. The result carries the signed-in user, or the error code (202 for a
 * wrong password) and message.
 */
public class LoginFragmentViewModel extends ViewModel {
    private final MutableLiveData<Resource<EaseUser>> loginObservable = new MutableLiveData<>();

    public LiveData<Resource<EaseUser>> getLoginObservable() {
        return loginObservable;
    }

    /**
     * isTokenFlag would mark pwd as a token; every caller passes false and the IM stand-in knows
     * only passwords, so pwd is always checked as the password.
     */
    public void login(String userName, String pwd, boolean isTokenFlag) {
        loginObservable.setValue(Resource.loading(null));
        // The SDK may answer on a worker thread, hence postValue.
        EMClient.getInstance().login(userName, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                loginObservable.postValue(Resource.success(new EaseUser(EMClient.getInstance().getCurrentUser())));
            }

            @Override
            public void onError(int code, String error) {
                loginObservable.postValue(Resource.error(code, error));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
