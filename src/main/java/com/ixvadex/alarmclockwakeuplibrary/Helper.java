/*
 * Stores and loads WidgetStyle objects in the private "basit_clock_preferences" SharedPreferences
 * file. Each index gets its own entry under STRING_FROM_OBJECT_WIDGETSTYLE followed by the index,
 * so index 3 uses STRING_FROM_OBJECT_WIDGETSTYLE3. Each value is the Java serialization of the
 * style encoded with Base64Coder, so ObjectToString and ObjectFromString must stay paired and the
 * stored classes must remain deserializable. Read failures are logged or printed and become null
 * rather than exceptions.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import biz.source_code.base64Coder.Base64Coder;
import com.ixvadex.mobilerisecommonlibrary.Log;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Public methods to get datas and preferences
 */
public class Helper {

    public Helper() {
    }

    public static void main(String[] args) {
    }

    // flag for GPS status
    boolean isGPSEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;

    boolean canGetLocation = false;

    Location location;
    double latitude;
    double longitude;

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * @param context
     * @param index
     * @return the stored widget style or null
     */
    public WidgetStyle readWidgetStyleStringFromSharedPreferences(
            Context context, int index) {
        String jsonStringWidgetStyle = "";

        SharedPreferences prefs = context.getSharedPreferences(
                "basit_clock_preferences",
                Context.MODE_PRIVATE);

        // An absent key yields the "" default, so an index that was never written returns null
        // through the length check below.
        jsonStringWidgetStyle = prefs.getString(
                "STRING_FROM_OBJECT_WIDGETSTYLE"
                        + Integer.toString(index),
                "");

        if (jsonStringWidgetStyle == null) {
            Log.e("Wake Up Alarm Clock",
                    "Helper readWidgetStyleStringFromSharedPreferences jsonStringWidgetStyle is null");
            return null;
        }
        if (jsonStringWidgetStyle.length() == 0) {
            Log.e("Wake Up Alarm Clock",
                    "Helper readWidgetStyleStringFromSharedPreferences jsonStringWidgetStyle length is 0");
            return null;
        }

        // Decoding or class-lookup failures print a stack trace and fall through to return null.
        try {
            WidgetStyle widgetStyle = (WidgetStyle) ObjectFromString(jsonStringWidgetStyle);
            return widgetStyle;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param context
     * @param widgetStyle
     * @param index
     */
    public void writeWidgetStyleStringIntoSharedPreferences(Context context,
            WidgetStyle widgetStyle, int index) {
        String jsonStringWidgetStyle = "";

        // On a serialization failure the value becomes null. SharedPreferences treats putString
        // with null like remove, so the entry for this index is deleted.
        try {
            jsonStringWidgetStyle = ObjectToString(widgetStyle);
        } catch (IOException e) {
            e.printStackTrace();
            jsonStringWidgetStyle = null;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(
                "basit_clock_preferences",
                Context.MODE_PRIVATE).edit();
        editor.putString("STRING_FROM_OBJECT_WIDGETSTYLE"
                + Integer.toString(index), jsonStringWidgetStyle);

        // commit writes synchronously before returning.
        editor.commit();
    }

    /**
     * Read the object from Base64 string.
     */
    public static Object ObjectFromString(String s) throws IOException,
            ClassNotFoundException {
        byte[] data = Base64Coder.decode(s);
        // The bytes must have come from ObjectToString, and the classes inside must be loadable
        // with matching serial versions.
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
                data));
        Object o = ois.readObject();
        ois.close();
        return o;
    }

    public static String ObjectToString(Serializable o) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(o);
        // Closing flushes the stream's buffered bytes into baos; reading toByteArray before the
        // close could miss data.
        oos.close();
        return new String(Base64Coder.encode(baos.toByteArray()));
    }
}
