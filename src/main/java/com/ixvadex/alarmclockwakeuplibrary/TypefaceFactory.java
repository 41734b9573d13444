/*
 * Loads Typeface objects from the app's asset folder and keeps each one in a map keyed by its
 * asset path, so repeated requests for the same font reuse the first loaded object.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

public class TypefaceFactory {
	
	private static TypefaceFactory instance = new TypefaceFactory();
	public static TypefaceFactory getInstance() {return instance;}
	
	
    private HashMap<String, Typeface>    fontMap;

    public TypefaceFactory() {
    	
        fontMap = new HashMap<String, Typeface>();
    }

    /**
     * A cache miss reads the asset through the given context, and the result is stored before it
     * is returned.
     */
    public Typeface getFont(Context context, String name) {
        Typeface font = fontMap.get(name);
        if (font == null)
        {
        	Log.d("WidgetDesignCommonLibrary", "TypeFaceFactory getFont() font= "+name);
            font = Typeface.createFromAsset(context.getResources().getAssets(), name);
            
            fontMap.put(name, font);
        }
        return font;
    }
}
