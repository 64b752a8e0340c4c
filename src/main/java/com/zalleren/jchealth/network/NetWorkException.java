/*
 * A runtime exception that carries either a server result object or a plain message. The code and
 * message accessors read from the result when there is one and fall back otherwise.
 */
package com.zalleren.jchealth.network;

import com.zalleren.jchealth.model.publicmode.NetResultData;

public class NetWorkException extends RuntimeException {

    NetResultData netResultData;

    String message;


    public NetResultData getNetResultData() {
        return netResultData;
    }

    public NetWorkException(NetResultData netResultData) {
        this.netResultData = netResultData;
    }

    public NetWorkException(String message) {
             this.message=message;
    }

    public int getMsgCode(){
        // Without result data the code is the fixed value 1111, which is the case for exceptions
        // built from a message string.
        if (netResultData==null) return 1111;

        return netResultData.getMsgCode();
    }

    @Override
    public String getMessage() {
       if(netResultData==null){
           return  message;
       }
        return netResultData.getMsgInfo();
    }
}
