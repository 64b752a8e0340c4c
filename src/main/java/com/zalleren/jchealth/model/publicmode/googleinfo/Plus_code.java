/*
 * Holds a compound code and a global code as a Serializable value. Both getters turn a null field
 * into an empty string, so callers never see null from them.
 */
package com.zalleren.jchealth.model.publicmode.googleinfo;

import java.io.Serializable;

public class Plus_code implements Serializable {

    private String compound_code;
    private String global_code;

    public void setCompound_code(String compound_code) {
        this.compound_code = compound_code;
    }

    public String getCompound_code() {
        if (compound_code == null) return "";
        return compound_code;
    }

    public void setGlobal_code(String global_code) {
        this.global_code = global_code;
    }

    public String getGlobal_code() {
        if (global_code == null) return "";
        return global_code;
    }
}
