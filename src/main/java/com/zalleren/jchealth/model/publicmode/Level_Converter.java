/*
 * Lets greenDAO store a List<Device> column as a Gson JSON string and read it back. A null or
 * empty list is written as "". Gson reads "" back as null, so an empty list returns as null rather
 * than as an empty list.
 */
package com.zalleren.jchealth.model.publicmode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于转换数据库里的数据
 */

public class Level_Converter implements PropertyConverter<List<Device>, String> {
    //将数据库里的数据转化为List<Device>类型
    @Override
    public List<Device> convertToEntityProperty(String s) {
        if (s == null) {
            return null;
        }
        TypeToken<List<Device>> token = new TypeToken<List<Device>>() {
        };
        Gson gson = new Gson();
        return gson.fromJson(s, token.getType());
    }
    //将List<Device>转化为数据库里的数据
    @Override
    public String convertToDatabaseValue(List<Device> devices) {
        if (devices == null || devices.size() == 0 ) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(devices);
    }
}
