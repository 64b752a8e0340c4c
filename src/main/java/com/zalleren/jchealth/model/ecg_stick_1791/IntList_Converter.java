/*
 * A greenDAO PropertyConverter that stores an Integer list as JSON text and reads it back with
 * Gson, creating a new Gson for each call.
 */
package com.zalleren.jchealth.model.ecg_stick_1791;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于转换数据库里的数据: the ECG/PPG samples of a HistoryData are stored as JSON text.
 */
public class IntList_Converter implements PropertyConverter<List<Integer>, String> {
    @Override
    public List<Integer> convertToEntityProperty(String s) {
        // Null column text maps straight to a null list without parsing.
        if (s == null) {
            return null;
        }
        // The anonymous TypeToken keeps the List<Integer> element type, which a plain List.class
        // would lose.
        return new Gson().fromJson(s, new TypeToken<List<Integer>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Integer> list) {
        return new Gson().toJson(list);
    }
}
