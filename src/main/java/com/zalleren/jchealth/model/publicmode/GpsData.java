/*
 * Holds one GPS track record as strings: a user id, a date, latitude and longitude text, a path
 * line, a pace list and an address. Everything is stored exactly as given, with no parsing. Fields
 * start as "", so a getter returns null only after an explicit null is stored.
 */
package com.zalleren.jchealth.model.publicmode;

public class GpsData {

    String userd="";
    String date="";
    String LatitudeString="";
    String LongitudeString="";
    String pathLineString="";
    String paceList="";
    String address="";
    public GpsData() {
    }
    public GpsData(String userd,String date, String latitudeString, String longitudeString, String pathLineString, String paceList, String address) {
        // Calls Object's constructor explicitly, which Java would do anyway.
        super();
        this.userd=userd;
        this.date = date;
        // The parameter latitudeString differs from the field LatitudeString only by case, so no
        // this. prefix is needed. Renaming the parameter to match would shadow the field and turn
        // this line into a self-assignment.
        LatitudeString = latitudeString;
        LongitudeString = longitudeString;
        this.pathLineString = pathLineString;
        this.paceList = paceList;
        this.address = address;
    }

    public String getPathLineString() {
        return pathLineString;
    }

    public void setPathLineString(String pathLineString) {
        this.pathLineString = pathLineString;
    }

    public String getPaceList() {
        return paceList;
    }

    public void setPaceList(String paceList) {
        this.paceList = paceList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLatitudeString() {
        return LatitudeString;
    }

    public void setLatitudeString(String latitudeString) {
        LatitudeString = latitudeString;
    }

    public String getLongitudeString() {
        return LongitudeString;
    }

    public void setLongitudeString(String longitudeString) {
        LongitudeString = longitudeString;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserd() {
        return userd;
    }

    public void setUserd(String userd) {
        this.userd = userd;
    }
}
