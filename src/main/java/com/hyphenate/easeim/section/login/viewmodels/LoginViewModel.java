package com.hyphenate.easeim.section.login.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Registers an IM account. The result carries the user name, or the error code (203 when the name
 * is taken) and message.
 */
public class LoginViewModel extends ViewModel {
    private final MutableLiveData<Resource<String>> registerObservable = new MutableLiveData<>();

    public LiveData<Resource<String>> getRegisterObservable() {
        return registerObservable;
    }

    public void register(String userName, String pwd) {
        registerObservable.setValue(Resource.loading(null));
        try {
            EMClient.getInstance().createAccount(userName, pwd);
            registerObservable.setValue(Resource.success(userName));
        } catch (HyphenateException e) {
            registerObservable.setValue(Resource.error(e.getErrorCode(), e.getMessage()));
        }
    }

    /**
     * Drops the last result, so a new observer does not get the previous registration.
     */
    public void clearRegisterInfo() {
        registerObservable.setValue(null);
    }
}
