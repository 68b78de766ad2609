/*
 * Lets Room store a list of ItemsBean in a single string column as Gson JSON and read it back as
 * an ArrayList. A null value maps to null in both directions.
 */
package com.drabeza.bookread.read.page.cache;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChapterConverter {

    @TypeConverter
    public static List<ItemsBean> fromString(String value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<ItemsBean>>() {}.getType();
        return gson.fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(List<ItemsBean> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
