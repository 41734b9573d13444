/*
 * Shows an in-app preview of one widget and edits that widget's style in memory. onCreate loads a
 * WidgetStyle for the widget type of the id passed through newInstance, and onCreateView inflates
 * a layout and draws the rendered style into imageViewForBackground. Each refresh method finds the
 * matching font or image object inside the style, changes a colour or opacity on it and re-renders
 * the whole bitmap. saveWidgetStyleJsonToSharedPreferences writes the edited style back under the
 * widget id. The refresh methods need onCreate (for widgetStyle) and onCreateView (for getView) to
 * have run first.
 */
package com.ixvadex.alarmclockwakeuplibrary.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.GenerateBitmap;
import com.ixvadex.alarmclockwakeuplibrary.Helper;
import com.ixvadex.alarmclockwakeuplibrary.TypefaceFactory;
import com.ixvadex.mobilerisecommonlibrary.Log;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.ImageObject;
import com.ixvadex.widgetdesign.pojo.LayerObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

public class WidgetAlarmClockMainFragment extends Fragment {
    WidgetLayoutOrganizer widgetLayoutOrganizer;

    Bitmap bitmapGlobal = null;

    /**
     * The style being edited; set in onCreate and changed in place by the refresh methods.
     */
    WidgetStyle widgetStyle = null;

    int appWidgetId;

    View viewLayout;

    private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
        }
    };

    TypefaceFactory typefaceFactory;

    public void refreshScreen(Context context, int appWidgetId, int mainColor, int glowColor, int baseColor,
            FontObject fontObjectNew) {
        View view = getView();

        if (fontObjectNew == null) {
            return;
        }

        // fontObjectNew serves only as a lookup key; the object changed is the style's own, so the
        // edit stays in widgetStyle until it is saved.
        FontObject fontObjectFromWidgetStyle = getFontObjectFromWidgetStyle(fontObjectNew);

        if (fontObjectFromWidgetStyle != null) {
            // Only the main and glow colours are set here; baseColor is left as it is.
            fontObjectFromWidgetStyle.setColorMain(mainColor);
            fontObjectFromWidgetStyle.setColorGlow(glowColor);
            // The whole style is rendered again, not just the edited font object.
            setFragmentLayoutClockNextGen(context, view, widgetStyle);
        }
    }

    /**
     * Same lookup as refreshScreen but changes only the main colour.
     */
    public void refreshScreenForMainColor(Context context, int appWidgetId, int mainColor, FontObject fontObjectNew) {
        View view = getView();

        if (fontObjectNew == null) {
            return;
        }

        FontObject fontObjectFromWidgetStyle = getFontObjectFromWidgetStyle(fontObjectNew);

        if (fontObjectFromWidgetStyle != null) {
            fontObjectFromWidgetStyle.setColorMain(mainColor);
            setFragmentLayoutClockNextGen(context, view, widgetStyle);
        }
    }

    /**
     * Changes only the glow colour of the matched font object.
     */
    public void refreshScreenForGlowColor(Context context, int appWidgetId, int glowColor,
            FontObject fontObjectNew) {
        View view = getView();

        if (fontObjectNew == null) {
            return;
        }

        FontObject fontObjectFromWidgetStyle = getFontObjectFromWidgetStyle(fontObjectNew);

        if (fontObjectFromWidgetStyle != null) {
            fontObjectFromWidgetStyle.setColorGlow(glowColor);
            setFragmentLayoutClockNextGen(context, view, widgetStyle);
        }
    }

    /**
     * Changes only the base colour, which refreshScreen leaves untouched.
     */
    public void refreshScreenForBaseColor(Context context, int appWidgetId, int baseColor,
            FontObject fontObjectNew) {
        View view = getView();

        if (fontObjectNew == null) {
            return;
        }

        FontObject fontObjectFromWidgetStyle = getFontObjectFromWidgetStyle(fontObjectNew);

        if (fontObjectFromWidgetStyle != null) {
            fontObjectFromWidgetStyle.setColorBase(baseColor);
            setFragmentLayoutClockNextGen(context, view, widgetStyle);
        }
    }

    /**
     * Image objects are matched by file name, not by position as font objects are.
     */
    public void refreshForOpacity(Context context, int appWidgetId, int opacity, ImageObject imageObject) {
        View view = getView();

        Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment refreshForOpacity appWidgetId= " + appWidgetId);
        if (imageObject == null) {
            return;
        }

        ImageObject imageObjectFromWidgetStyle = getImageObjectFromWidgetStyle(imageObject);

        if (imageObjectFromWidgetStyle != null) {
            imageObjectFromWidgetStyle.setOpacity(opacity);
            setFragmentLayoutClockNextGen(context, view, widgetStyle);
        }
    }

    /**
     * A font object matches on type and exact x and y; layers are searched in list order and the
     * first match wins, so two objects with the same type and position cannot be told apart. It
     * returns null when nothing matches.
     */
    public FontObject getFontObjectFromWidgetStyle(FontObject fontObjectNew) {
        for (LayerObject layerObject : widgetStyle.getListLayerObject()) {
            for (FontObject fontObjectFromWidgetStyle : layerObject.getListFontObject()) {
                if (fontObjectFromWidgetStyle.getTypeFontObject() == fontObjectNew.getTypeFontObject()
                        && fontObjectFromWidgetStyle.getX() == fontObjectNew.getX()
                        && fontObjectFromWidgetStyle.getY() == fontObjectNew.getY()) {
                    return fontObjectFromWidgetStyle;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first image object across all layers whose file name equals the given one, or
     * null when none does.
     */
    public ImageObject getImageObjectFromWidgetStyle(ImageObject imageObjectNew) {
        for (LayerObject layerObject : widgetStyle.getListLayerObject()) {
            for (ImageObject imageObjectFromWidgetStyle : layerObject.getListImageObject()) {
                if (imageObjectFromWidgetStyle.getFileName().equals(imageObjectNew.getFileName())) {
                    return imageObjectFromWidgetStyle;
                }
            }
        }

        return null;
    }

    /**
     * Persists the current in-memory style, with all edits made so far, under appWidgetId.
     */
    public void saveWidgetStyleJsonToSharedPreferences(Context context, int appWidgetId) {
        Helper helper = new Helper();
        helper.writeWidgetStyleStringIntoSharedPreferences(context, widgetStyle, appWidgetId);
    }

    int fragmentPageIdWidgetFragment;

    /**
     * Create a new instance of this fragment, providing "num" and "appWidgetId" as arguments.
     */
    static WidgetAlarmClockMainFragment newInstance(int num, int appWidgetId) {

        WidgetAlarmClockMainFragment f = new WidgetAlarmClockMainFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        // Values go into the arguments Bundle because the fragment can be recreated by the system,
        // and arguments survive that while fields do not.
        args.putInt("num", num);
        args.putInt("appWidgetId", appWidgetId);

        f.setArguments(args);

        return f;
    }

    /**
     * When creating, retrieve this instance's number from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both the page number and the widget id default to 1.
        fragmentPageIdWidgetFragment = getArguments() != null ? getArguments().getInt("num") : 1;
        appWidgetId = getArguments() != null ? getArguments().getInt("appWidgetId") : 1;

        widgetLayoutOrganizer = new WidgetLayoutOrganizer(
                getActivity().getApplicationContext());

        typefaceFactory = TypefaceFactory.getInstance();

        // The widget type is looked up from the id, and the style is then loaded for that type.
        int appWidgetType = WidgetAlarmClockConfigure.getAppWidgetTypeByAppWidgetId(
                getActivity().getApplicationContext(), appWidgetId);
        widgetStyle = WidgetAlarmClockConfigure.setWidgetStyleToGlobal(getActivity()
                .getApplicationContext(), appWidgetType);

        Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment onCreate");
    }

    /**
     * The Fragment's UI is an image of the widget drawn from its style.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return setFragmentScreenLayoutsForWidget(inflater, container, getActivity().getApplicationContext());
    }
    
    private View setFragmentScreenLayoutsForWidget(LayoutInflater inflater, ViewGroup container, Context context) {
        View view = null;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.widget_main_downloaded_base, container, false);

        setFragmentLayoutClockNextGen(context, view, widgetStyle);

        Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentScreenLayoutsForWidget NextGen");
        
        return view;
    }

    private void setFragmentLayoutClockNextGen(Context context, View view,
            WidgetStyle widgetStyle) {
        Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentLayoutClockNextGen");
        GenerateBitmap generateBitmap = new GenerateBitmap();

        // A fresh bitmap is generated from the full style on every call.
        Bitmap bitmap = generateBitmap.getBitmapByWidgetStyle(context, widgetStyle);

        // The inflated layout must contain imageViewForBackground, or findViewById returns null
        // and the next line throws.
        ImageView imageViewForBackground = (ImageView) view.findViewById(R.id.imageViewForBackground);
        imageViewForBackground.setImageBitmap(bitmap);
    }

    /**
     * Picks a one-character string by battery level; nextGen uses five bands of 20 and the older
     * set uses ten bands of 10, each with a mono and a colour variant. For level 45 the results
     * are "s" (nextGen mono), "~" (nextGen colour), "P" (mono) and "F" (colour).
     */
    static public String getBatteryLevelTypeFaceStringByBatteryLevel(int batteryLevel,
            boolean monoColor, boolean nextGen) {
        String stringResult = "";

        if (nextGen) {
            if (monoColor) {
                if (batteryLevel >= 0 && batteryLevel <= 19) {
                    stringResult = "u";
                } else if (batteryLevel > 19 && batteryLevel <= 39) {
                    stringResult = "t";
                } else if (batteryLevel > 39 && batteryLevel <= 59) {
                    stringResult = "s";
                } else if (batteryLevel > 59 && batteryLevel <= 79) {
                    stringResult = "r";
                } else {
                    // The final branch also catches levels below 0 or above 100, so -1 gives the
                    // same result as 95.
                    stringResult = "q";
                }
            } else {
                if (batteryLevel >= 0 && batteryLevel <= 19) {
                    stringResult = "]";
                } else if (batteryLevel > 19 && batteryLevel <= 39) {
                    stringResult = "[";
                } else if (batteryLevel > 39 && batteryLevel <= 59) {
                    stringResult = "~";
                } else if (batteryLevel > 59 && batteryLevel <= 79) {
                    stringResult = "}";
                } else {
                    stringResult = "{";
                }
            }
        } else {
            if (monoColor) {
                // In these ten bands, level 9 falls in the first and level 10 in the second; 90
                // and above reach the final branch.
                if (batteryLevel >= 0 && batteryLevel <= 9) {
                    stringResult = "T";
                } else if (batteryLevel > 9 && batteryLevel <= 19) {
                    stringResult = "S";
                } else if (batteryLevel > 19 && batteryLevel <= 29) {
                    stringResult = "R";
                } else if (batteryLevel > 29 && batteryLevel <= 39) {
                    stringResult = "Q";
                } else if (batteryLevel > 39 && batteryLevel <= 49) {
                    stringResult = "P";
                } else if (batteryLevel > 49 && batteryLevel <= 59) {
                    stringResult = "O";
                } else if (batteryLevel > 59 && batteryLevel <= 69) {
                    stringResult = "N";
                } else if (batteryLevel > 69 && batteryLevel <= 79) {
                    stringResult = "M";
                } else if (batteryLevel > 79 && batteryLevel <= 89) {
                    stringResult = "L";
                } else {
                    stringResult = "K";
                }
            } else {
                if (batteryLevel >= 0 && batteryLevel <= 9) {
                    stringResult = "J";
                } else if (batteryLevel > 9 && batteryLevel <= 19) {
                    stringResult = "I";
                } else if (batteryLevel > 19 && batteryLevel <= 29) {
                    stringResult = "H";
                } else if (batteryLevel > 29 && batteryLevel <= 39) {
                    stringResult = "G";
                } else if (batteryLevel > 39 && batteryLevel <= 49) {
                    stringResult = "F";
                } else if (batteryLevel > 49 && batteryLevel <= 59) {
                    stringResult = "E";
                } else if (batteryLevel > 59 && batteryLevel <= 69) {
                    stringResult = "D";
                } else if (batteryLevel > 69 && batteryLevel <= 79) {
                    stringResult = "C";
                } else if (batteryLevel > 79 && batteryLevel <= 89) {
                    stringResult = "B";
                } else {
                    stringResult = "A";
                }
            }
        }

        return stringResult;
    }
}
