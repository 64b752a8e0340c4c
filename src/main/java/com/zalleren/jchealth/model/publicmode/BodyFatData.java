/*
 * Holds one body-composition record as plain strings: the owning user id, an address, a date and
 * fourteen measurement values. All of them are kept exactly as given, with no parsing or unit
 * handling. Every field starts as "", and the getters return fields unchanged, so a getter returns
 * null only after an explicit null is passed to a setter or the constructor.
 */
package com.zalleren.jchealth.model.publicmode;

public class BodyFatData {


    /**
     * Identifies whose record this is; the full constructor takes it first, ahead of address and
     * date.
     */
    String userId="";

    String address="";
    String date="";
    String bfp="";
    String slm="";
    String bwp="";
    String bmc="";
    String pp="";
    String vfr="";
    String sbw="";
    String bmi="";
    String mc="";
    String fc="";
    String wc="";
    String bmr="";
    String body_age="";
    String sbc="";
    /**
     * Lets a caller build a record field by field through the setters.
     */
    public BodyFatData() {
    }
    /**
     * Takes seventeen String arguments in a fixed order: userId, address, date, then bfp, slm,
     * bwp, bmc, pp, vfr, sbw, bmi, mc, fc, wc, bmr, body_age and sbc. Because every parameter has
     * the same type, swapping two arguments compiles without error and silently stores a value in
     * the wrong field.
     */
    public BodyFatData(String userId, String address, String date, String bfp,
                       String slm, String bwp, String bmc, String pp, String vfr, String sbw, String bmi,
                       String mc,String fc,String wc,String bmr,String body_age,String sbc) {
        this.userId = userId;
        this.address = address;
        this.date = date;
        this.bfp = bfp;
        this.slm = slm;
        this.bwp = bwp;
        this.bmc = bmc;
        this.pp = pp;
        this.vfr = vfr;
        this.sbw = sbw;
        this.bmi = bmi;
        this.mc = mc;
        this.fc = fc;
        this.wc = wc;
        this.bmr = bmr;
        this.body_age = body_age;
        this.sbc = sbc;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getBfp() {
        return bfp;
    }
    public void setBfp(String bfp) {
        this.bfp = bfp;
    }
    public String getSlm() {
        return slm;
    }
    public void setSlm(String slm) {
        this.slm = slm;
    }
    public String getBwp() {
        return bwp;
    }
    public void setBwp(String bwp) {
        this.bwp = bwp;
    }
    public String getBmc() {
        return bmc;
    }
    public void setBmc(String bmc) {
        this.bmc = bmc;
    }
    public String getPp() {
        return pp;
    }
    public void setPp(String pp) {
        this.pp = pp;
    }
    public String getVfr() {
        return vfr;
    }
    public void setVfr(String vfr) {
        this.vfr = vfr;
    }
    public String getSbw() {
        return sbw;
    }
    public void setSbw(String sbw) {
        this.sbw = sbw;
    }
    public String getBmi() {
        return bmi;
    }
    public void setBmi(String bmi) {
        this.bmi = bmi;
    }
    public String getMc() {
        return mc;
    }
    public void setMc(String mc) {
        this.mc = mc;
    }
    public String getFc() {
        return fc;
    }
    public void setFc(String fc) {
        this.fc = fc;
    }
    public String getWc() {
        return wc;
    }
    public void setWc(String wc) {
        this.wc = wc;
    }
    public String getBmr() {
        return bmr;
    }
    public void setBmr(String bmr) {
        this.bmr = bmr;
    }
    public String getBody_age() {
        return body_age;
    }
    public void setBody_age(String body_age) {
        this.body_age = body_age;
    }
    public String getSbc() {
        return sbc;
    }
    public void setSbc(String sbc) {
        this.sbc = sbc;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }


}
