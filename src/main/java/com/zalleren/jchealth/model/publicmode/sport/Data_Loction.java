/*
 * Lets greenDAO store a list of Myloction as one JSON string column, with Gson converting in both
 * directions.
 */
package com.zalleren.jchealth.model.publicmode.sport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Data_Loction implements PropertyConverter<List<Myloction>, String> {
    @Override
    public List<Myloction> convertToEntityProperty(String s) {
        if (s == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds Myloction
        // elements.
        TypeToken<List<Myloction>> token = new TypeToken<List<Myloction>>() {
        };
        return new Gson().fromJson(s, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Myloction> myloctionList) {
        // Null and empty lists are both stored as an empty string, so the two cannot be told apart
        // once saved.
        if (myloctionList == null || myloctionList.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(myloctionList);
        }
    }
}
